/*
 * Shows the phone and password login form, prefilled with the last saved account, and handles
 * taps. Login goes to the injected LoginPresenter, forgot-password opens the code screen, terms
 * open a web page, and the apply and customer-service buttons both contact the service number.
 * Dependencies are injected in onAttach, so presenter and userRepository are set before
 * onCreateView uses them. The presenter calls back loginSuccess or toFirstLogin, and each one
 * starts the next screen and then finishes the host activity.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.login.dagger.DaggerLoginComponent;
import anda.travel.driver.module.login.dagger.LoginModule;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SysConfigUtils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

/**
 * 登录页面：手机号 + 密码
 */
public class LoginFragment extends BaseFragment implements LoginContract.View {

    @BindView(R.id.scroll_parent)
    ScrollView scrollParent;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.tv_apply)
    TextView mTvApply;

    /**
     * Built by DaggerLoginComponent with this fragment as its view, and a new presenter is built
     * for each injection.
     */
    @Inject
    LoginPresenter presenter;
    @Inject
    UserRepository userRepository;

    // 密码是否明文显示
    private boolean pwdVisible;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, which reads both injected fields. A new component and a new
        // presenter are built on every attach.
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, mView);

        // 填入上次登录的账号
        String account = userRepository.getAccount();
        if (!TextUtils.isEmpty(account)) {
            mEtLoginPhone.setText(account);
            // Moves the cursor to the end of the prefilled number so that typing continues after
            // it.
            mEtLoginPhone.setSelection(account.length());
        }
        // Requests the system config as soon as the view exists. The presenter itself does nothing
        // with the result.
        presenter.loadSysConfig();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @OnClick({R.id.iv_switch, R.id.btn_login, R.id.tv_apply, R.id.tv_login_forget, R.id.tv_terms, R.id.callCustomerIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                switchPasswordVisible();
                break;
            case R.id.btn_login:
                // The phone is trimmed but the password is not, so spaces in the password count.
                // The presenter does the empty checks.
                presenter.login(mEtLoginPhone.getText().toString().trim(), mEtLoginPwd.getText().toString());
                break;
            case R.id.tv_login_forget:
                // The phone is needed before the code screen can start, so an empty field only
                // shows a toast and stops.
                String phone = mEtLoginPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                CodeActivity.start(getContext(), phone, false, null);
                break;
            case R.id.tv_terms:
                WebActivity.start(getContext(), ParseUtils.getInstance().getConfig().getTerms(), getString(R.string.login_terms));
                break;
            case R.id.tv_apply:
            case R.id.callCustomerIv:
                // 申请成为司机和联系客服都拨打客服电话
                SysConfigUtils.get().contactService(getContext());
                break;
        }
    }

    /**
     * 切换密码明文/密文显示，光标留在末尾
     */
    private void switchPasswordVisible() {
        pwdVisible = !pwdVisible;
        // HideReturnsTransformationMethod shows the password as plain text and
        // PasswordTransformationMethod masks it. The icon's selected state follows the same flag.
        mEtLoginPwd.setTransformationMethod(pwdVisible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mIvSwitch.setSelected(pwdVisible);
        mEtLoginPwd.setSelection(mEtLoginPwd.getText().length());
    }

    @Override
    public void loginSuccess() {
        // Finishing the host activity removes login from the back stack, so Back does not return
        // to it.
        Navigate.startMain(getActivity());
        getActivity().finish();
    }

    @Override
    public void toFirstLogin() {
        // Same pattern as loginSuccess, but it opens the first-login page.
        FirstLoginActivity.start(getActivity());
        getActivity().finish();
    }
}
