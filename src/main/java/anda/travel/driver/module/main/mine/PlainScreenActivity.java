package anda.travel.driver.module.main.mine;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.view.HeadView;

import android.os.Bundle;

/**
 * A screen that holds nothing but its title bar. Subclasses name the title.
 */
public abstract class PlainScreenActivity extends BaseActivity {

    private final int titleRes;

    protected PlainScreenActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((HeadView) findViewById(R.id.head_view)).setTitle(titleRes);
    }
}
