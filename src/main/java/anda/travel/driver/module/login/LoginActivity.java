/*
 * Sets the login layout and, only on first creation, adds a LoginFragment to the fragment
 * container. All login behaviour lives in that fragment.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.os.Bundle;

/**
 * 登录页面的宿主，内容为 LoginFragment
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // 重建时 LoginFragment 由系统恢复
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, LoginFragment.newInstance());
        }
    }
}
