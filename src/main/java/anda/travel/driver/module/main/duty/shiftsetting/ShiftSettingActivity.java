/*
 * Hosts the shift-setting fragment in a container and plays a fade animation both when the screen
 * starts and when it finishes. The fragment field is filled either by onCreate on a fresh start or
 * by onAttachFragment when the system restores the fragment.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class ShiftSettingActivity extends BaseActivity {

    private ShiftSettingFragment fragment;

    public static void start(Activity context) {
        Intent intent = new Intent(context, ShiftSettingActivity.class);
        context.startActivity(intent);
        // This must follow startActivity so the fade replaces the default transition for this
        // launch.
        context.overridePendingTransition(R.anim.pay_fade_in, R.anim.pay_fade_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_setting);

        // Create the fragment
        if (fragment == null) {
            // On recreation the restored fragment attaches during super.onCreate, so
            // onAttachFragment has already set the field and no second copy is added.
            fragment = ShiftSettingFragment.newInstance();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();

        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ShiftSettingFragment) {
            this.fragment = (ShiftSettingFragment) fragment;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default exit transition.
        overridePendingTransition(R.anim.pay_fade_in, R.anim.pay_fade_out);
    }
}
