/*
 * Pairs the login screen's view with its presenter. The presenter checks and submits the
 * credentials, then tells the view to open either the main page or the first-login page.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

/**
 * desc: 登录契约
 */
public interface LoginContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 登录成功，进入首页
         */
        void loginSuccess();

        /**
         * 首次登录，进入首次登录页面
         */
        void toFirstLogin();
    }

    interface Presenter extends IBasePresenter {

        void login(String phone, String password);

        /**
         * 获取系统配置（客服电话）
         */
        void loadSysConfig();
    }
}
