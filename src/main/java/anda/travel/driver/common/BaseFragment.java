package anda.travel.driver.common;

import anda.travel.base.LibBaseFragment;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.utils.ToastUtil;

import android.support.annotation.StringRes;
import android.view.View;

/**
 * Base of the app's fragments: the app's Dagger graph, toasts and the loading dialog of the host
 * activity.
 */
public class BaseFragment extends LibBaseFragment {

    /**
     * The root view, under the name some fragments assign; others assign LibBaseFragment's
     * rootView. getView answers whichever was set.
     */
    protected View mView;

    @Override
    public View getView() {
        return mView != null ? mView : super.getView();
    }

    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    public void showLoadingView(boolean cancelable) {
        showLoading(cancelable);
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
        return isAdded() && !isDetached();
    }
}
