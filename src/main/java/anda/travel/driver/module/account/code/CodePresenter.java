/*
 * Runs the verification-code screen. sendCode requests a reset code and, on success, shows the
 * notice and starts a 60-second resend countdown. verifyCode checks the typed code with a loading
 * view shown around the request. Both requests go into the base class's subscriptions, but the
 * countdown has its own Subscription, which is stopped before a new one starts and in onDestroy.
 * On a failed check the input is cleared before the error is handled.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * desc: Presenter for {@link CodeActivity}: sends the code, counts down to resend, checks the code.
 */
public class CodePresenter extends BasePresenter implements CodeContract.Presenter {

    /**
     * 重发间隔（秒）
     */
    static final int RESEND_SECONDS = 60;

    CodeContract.View view;
    UserRepository userRepository;
    private Subscription countdown;

    @Inject
    public CodePresenter(CodeContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void sendCode(String phone) {
        subscriptions.add(userRepository.sendCode(phone)
                .compose(RxUtil.applySchedulers())
                .subscribe(s -> onCodeSent(), this::showError));
    }

    /**
     * With RESEND_SECONDS at 60, ticks 0 to 60 map to 60, 59 and so on down to 0. That is 61
     * values: the first appears at once and 0 arrives after 60 seconds.
     */
    private void onCodeSent() {
        view.showNotice();
        // Any running countdown is stopped first, so a resend never leaves two timers writing to
        // the view.
        stopCountdown();
        // Counts RESEND_SECONDS down to 0, one step a second; 0 enables resend again. Kept apart
        // from subscriptions so that unsubscribe() in onStop does not leave resend disabled.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(RESEND_SECONDS + 1)
                .map(t -> RESEND_SECONDS - t.intValue())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showResendCountdown, Throwable::printStackTrace);
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.unsubscribe();
            countdown = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is needed because the countdown is outside subscriptions. Without it, the timer
        // would keep calling the view after the screen is gone.
        stopCountdown();
    }

    @Override
    public void verifyCode(String phone, String code, String idCard) {
        // idCard is not sent. On success, onVerified receives the code the user typed, not the
        // server's reply.
        subscriptions.add(userRepository.verifyCode(phone, code)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showLoadingView(true))
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(s -> view.onVerified(code), this::onVerifyError));
    }

    private void onVerifyError(Throwable throwable) {
        // The input is cleared first so the user can retype at once. The error is then passed to
        // the shared handler.
        view.clearCodeInput();
        showError(throwable);
    }

    private void showError(Throwable throwable) {
        // Both requests use this handler. handleError receives the view, the repository and
        // R.string.network_error.
        handleError(throwable, R.string.network_error, view, userRepository);
    }
}
