package anda.travel.driver.common.impl;

import android.support.annotation.StringRes;

/**
 * What every MVP view offers its presenter; BaseActivity and BaseFragment implement it all.
 *
 * @param <P> the presenter of the screen
 */
public interface IBaseView<P> {

    /** Shows the loading dialog, unless the screen turned it off (shouldShowLoading). */
    void showLoadingView(boolean cancelable);

    void hideLoadingView();

    /** Shows the loading dialog whatever the screen's setting. */
    void showLoading(boolean cancelable);

    void hideLoading();

    void toast(String message);

    void toast(@StringRes int message);

    void showToast(String message);

    /** False once the screen is finishing or detached. */
    boolean isActive();
}
