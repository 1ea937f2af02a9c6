/*
 * Checks that the phone and password are non-empty, then sends them to userRepository.reqLogin. On
 * success it saves the phone as the remembered account and sends the view to first-login or the
 * main page, depending on the returned isFirst flag. Requests join the inherited subscriptions
 * collection, and errors go through handleError with network_error as the fallback text.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.config.LoginStatus;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * desc: Presenter for {@link LoginFragment}: phone + password login.
 */
public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    LoginContract.View view;
    UserRepository userRepository;

    @Inject
    public LoginPresenter(LoginContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void login(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            view.toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.toast("请输入密码");
            return;
        }
        // mobile and password are the keys the login request is given.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        subscriptions.add(userRepository.reqLogin(params)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showLoadingView(true))
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(entity -> onLogin(phone, entity),
                        e -> handleError(e, R.string.network_error, view, userRepository)));
    }

    private void onLogin(String phone, DriverEntity entity) {
        // 记住账号，下次打开登录页时填入
        userRepository.saveAccount(phone);
        // Only LoginStatus.IS_FIRST leads to first-login. Any other isFirst value counts as a
        // normal login.
        if (entity.isFirst == LoginStatus.IS_FIRST) {
            view.toFirstLogin();
        } else {
            view.loginSuccess();
        }
    }

    @Override
    public void loadSysConfig() {
        // The config result is dropped here, and a failure is only printed as a stack trace.
        subscriptions.add(userRepository.sysConfig()
                .compose(RxUtil.applySchedulers())
                .subscribe(config -> { }, Throwable::printStackTrace));
    }
}
