/*
 * Title-only screen; PlainScreenActivity does the inflating and sets the setting string as its
 * title.
 */
package anda.travel.driver.module.main.mine.setting;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.PlainScreenActivity;

public class SettingActivity extends PlainScreenActivity {

    public SettingActivity() {
        super(R.string.plain_title_setting);
    }
}
