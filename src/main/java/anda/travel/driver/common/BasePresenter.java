package anda.travel.driver.common;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.util.Navigate;
import anda.travel.network.RequestError;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps their running requests, the lifecycle hooks screens call, and the
 * shared error handling.
 */
public class BasePresenter implements IBasePresenter {

    /** The presenter's running requests; mSubscriptions is the same object under its other name. */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    protected final CompositeSubscription mSubscriptions = subscriptions;

    /** True during the first subscribe() only. */
    protected boolean mFirstSubscribe = true;
    private boolean subscribed;

    @Override
    public void subscribe() {
        mFirstSubscribe = !subscribed;
        subscribed = true;
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void start() {
        onStart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    /**
     * Shows the server's message of a failed reply, or resId when there is none (network
     * failures included). A token that is no longer valid (code 401) also logs out and opens the
     * login screen.
     */
    protected void handleError(Throwable throwable, @StringRes int resId, IBaseView view, UserRepository userRepository) {
        String message = null;
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;
            message = error.getMsg();
            if (error.getCode() == RequestError.CODE_TOKEN_INVALID) {
                userRepository.logout();
                Navigate.startLogin(Application.getInstance());
            }
        }
        if (TextUtils.isEmpty(message)) {
            view.toast(resId);
        } else {
            view.toast(message);
        }
    }
}
