/*
 * Contract between the code-entry screen and its presenter. The presenter sends and checks the
 * code; the view shows the sent notice and the resend countdown, clears the input, and learns of
 * success through onVerified.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

import android.content.Context;

/**
 * desc: 验证码契约
 */
public interface CodeContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 验证码已发送，显示提示
         */
        void showNotice();

        /**
         * 重发倒计时，0 表示可以重发
         */
        void showResendCountdown(int countdown);

        /**
         * 验证码校验通过
         */
        void onVerified(String code);

        void clearCodeInput();

        Context getViewContext();
    }

    interface Presenter extends IBasePresenter {

        void sendCode(String phone);

        /**
         * idCard 随后用于设置新密码，这里不校验
         */
        void verifyCode(String phone, String code, String idCard);
    }
}
