package anda.travel.driver.common;

import anda.travel.base.LibBaseActivity;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.utils.ToastUtil;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.View;

/**
 * Base of the app's activities: the app's Dagger graph, toasts, the loading dialog the presenters
 * ask for, and the look each screen may change by overriding a hook.
 */
public abstract class BaseActivity extends LibBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAnimationEnabled()) {
            overridePendingTransition(0, 0);
        }
        if (getBackgroundColor() != 0) {
            getWindow().setBackgroundDrawableResource(getBackgroundColor());
        }
        if (!hasToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    /** Whether the window opens with its transition animation. */
    public boolean isAnimationEnabled() {
        return true;
    }

    /** Window background colour resource; 0 keeps the theme's. */
    @ColorRes
    public int getBackgroundColor() {
        return 0;
    }

    /** Whether the action bar is shown. */
    public boolean hasToolbar() {
        return true;
    }

    /**
     * Whether the screen may be closed by a swipe. No swipe gesture is installed, so the answer
     * is only a declaration screens make (map screens say false).
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /** Whether showLoadingView shows the loading dialog; screens with their own spinner say false. */
    public boolean shouldShowLoading() {
        return true;
    }

    public boolean isLoadingShown() {
        return getLoadingDialog() != null && getLoadingDialog().isShowing();
    }

    public void showLoadingView(boolean cancelable) {
        if (shouldShowLoading()) {
            showLoading(cancelable);
        }
    }

    public void hideLoadingView() {
        dismissLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void toast(String message) {
        ToastUtil.getInstance().show(message);
    }

    public void toast(@StringRes int message) {
        ToastUtil.getInstance().show(message);
    }

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public void hideViews(View... views) {
        goneViews(views);
    }
}
