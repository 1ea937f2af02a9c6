/*
 * Screen for checking the SMS code. start passes the phone, first-login flag and ID card through
 * Intent extras. onCreate binds the views, injects the presenter, reads the extras and requests a
 * code at once. The presenter reports back through showNotice, showResendCountdown, clearCodeInput
 * and onVerified. On success it posts UserEvent(4), opens the new-password screen with the
 * verified code and closes itself. A UserEvent of type 3 also closes it. The presenter is
 * subscribed in onResume, unsubscribed in onStop and destroyed in onDestroy.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.module.account.code.dagger.CodeModule;
import anda.travel.driver.module.account.code.dagger.DaggerCodeComponent;
import anda.travel.driver.module.account.newpwd.NewPwdActivity;
import anda.travel.driver.widget.code.CodeInput;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码
 */

public class CodeActivity extends BaseActivity implements CodeContract.View {

    @Inject CodePresenter presenter;

    @BindView(R.id.code_input) CodeInput mCodeInput;
    @BindView(R.id.img_head_left) ImageView mImgHeadLeft;
    @BindView(R.id.tv_notice) TextView mTvNotice;
    @BindView(R.id.tv_resend) TextView mTvResend;
    @BindView(R.id.tv_title) TextView mTvTitle;

    /**
     * These three fields are filled from the Intent in onCreate and passed unchanged to the
     * presenter and to NewPwdActivity.
     */
    String phone;
    boolean isFirstLogin;
    String idCard;

    /**
     * 启动验证码页面
     *
     * @param context 上下文
     * @param phone   手机号
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard) {
        // The extra keys here must match the ones read in onCreate, or the fields come back null
        // or false.
        Intent intent = new Intent(context, CodeActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("ISFIRSTLOGIN", isFirstLogin);
        intent.putExtra("IDCARD", idCard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);

        // Views are bound before anything else touches them, including the title and listeners set
        // below.
        ButterKnife.bind(this);

        DaggerCodeComponent.builder()
                .appComponent(getAppComponent())
                .codeModule(new CodeModule(this))
                .build()
                .inject(this);

        // The extras are read before sendCode below, which needs phone. A missing ISFIRSTLOGIN
        // extra defaults to false, which shows the forgot-password title.
        Intent intent = getIntent();
        phone = intent.getStringExtra("PHONE");
        isFirstLogin = intent.getBooleanExtra("ISFIRSTLOGIN", false);
        idCard = intent.getStringExtra("IDCARD");

        if (isFirstLogin) {
            mTvTitle.setText(R.string.first_login);
        } else {
            mTvTitle.setText(R.string.forget_pwd_title);
        }

        // submitCode runs whenever CodeInput calls its listener and sends the current code with
        // the phone and ID card for checking.
        mCodeInput.setCodeInputListener(this::submitCode);

        mImgHeadLeft.setOnClickListener(this::onBackClick);

        // Registered once here and unregistered in onDestroy, so events can close this screen even
        // while it is stopped.
        EventBus.getDefault().register(this);

        // A code is requested as soon as the screen opens, so calling start is enough to send the
        // first SMS.
        presenter.sendCode(phone);
    }

    private void submitCode() {
        // 校验验证码
        presenter.verifyCode(phone, mCodeInput.getCode(), idCard);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // subscribe and unsubscribe pair onResume with onStop, so returning to the screen
        // subscribes again.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Only type 3 closes the screen. All other UserEvent types are ignored.
        if (event.type == 3) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super and before presenter.destroy stops events from arriving
        // during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.main_bg;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @OnClick(R.id.tv_resend)
    public void onClick() {
        // Repeated quick taps are dropped, so each tap that passes sends exactly one request.
        if (isFastClick()) {
            return;
        }
        presenter.sendCode(phone);
    }

    @Override
    public void showNotice() {
        mTvNotice.setText(getString(R.string.code_notice, phone));
    }

    @Override
    public void showResendCountdown(int countdown) {
        // 等待重发验证码
        if (countdown > 0) {
            // A positive countdown, say 30, shows the code_time text with "30" and disables
            // resend. Zero or below shows the resend label and enables it again.
            mTvResend.setText(getString(R.string.code_time, String.valueOf(countdown)));
            mTvResend.setEnabled(false);
        } else {
            mTvResend.setText(R.string.code_resend);
            mTvResend.setEnabled(true);
        }
    }

    @Override
    public void onVerified(String code) {
        // The event is posted before the next screen starts. finish then removes this screen, so
        // pressing back from the new-password screen does not return here.
        EventBus.getDefault().post(new UserEvent(4));
        NewPwdActivity.start(this, phone, isFirstLogin, idCard, code);
        finish();
    }

    @Override
    public void clearCodeInput() {
        mCodeInput.clear();
    }
}
