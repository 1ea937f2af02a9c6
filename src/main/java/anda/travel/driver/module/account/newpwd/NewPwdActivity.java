/*
 * Collects a new password twice. Once the first entry is non-empty and both entries match, it
 * calls userRepository.resetPwd with the phone, code and idCard carried in the launching intent.
 * On success it toasts, starts the login screen and finishes. On failure it toasts either the
 * server's message or a generic network error. One subscription field tracks the request, so a
 * repeated tap or onDestroy cancels the earlier request.
 */
package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.util.Navigate;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import rx.Subscription;

/**
 * 设置新密码：用验证码页面校验过的验证码重置密码，成功后回到登录页
 */
public class NewPwdActivity extends BaseActivity {

    UserRepository userRepository;

    private EditText mEtPwd;
    private EditText mEtPwdConfirm;
    private Subscription subscription;

    private String phone;
    private String idCard;
    private String code;

    /**
     * phone, idCard and code are read back by key in onCreate and passed to resetPwd unchanged,
     * including when they are null.
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard, String code) {
        Intent intent = new Intent(context, NewPwdActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("ISFIRSTLOGIN", isFirstLogin);
        intent.putExtra("IDCARD", idCard);
        intent.putExtra("CODE", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        // Taken from the app component instead of field injection, so it is set in onCreate before
        // the confirm button can call submit.
        userRepository = getAppComponent().userRepository();

        Intent intent = getIntent();
        phone = intent.getStringExtra("PHONE");
        idCard = intent.getStringExtra("IDCARD");
        code = intent.getStringExtra("CODE");

        mEtPwd = (EditText) findViewById(R.id.et_new_pwd);
        mEtPwdConfirm = (EditText) findViewById(R.id.et_new_pwd_confirm);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> submit());
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    private void submit() {
        String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            toast("请输入新密码");
            return;
        }
        // Only equality is tested for the confirmation. An empty confirmation cannot equal the
        // non-empty pwd already checked above.
        if (!pwd.equals(mEtPwdConfirm.getText().toString())) {
            toast("两次输入的密码不一致");
            return;
        }
        // Cancels any request still in flight, so a double tap leaves only one active reset and
        // one result.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = userRepository.resetPwd(phone, code, idCard, pwd)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoadingView(true))
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(s -> onReset(), this::onResetError);
    }

    private void onReset() {
        toast("密码设置成功，请重新登录");
        Navigate.startLogin(this);
        finish();
    }

    private void onResetError(Throwable e) {
        // Only a RequestError carries a server message. Any other throwable, or an empty message,
        // falls back to the network_error string.
        String msg = e instanceof RequestError ? ((RequestError) e).getMsg() : null;
        if (TextUtils.isEmpty(msg)) {
            toast(R.string.network_error);
        } else {
            toast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps onReset and onResetError from running against a destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
