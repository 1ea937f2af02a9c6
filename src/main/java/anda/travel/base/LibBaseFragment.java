/*
 * Base fragment that passes loading-dialog and fast-click calls to its host when the host is a
 * LibBaseActivity, and adds toast and visibility helpers. onCreateView and getView both return
 * rootView as it is, so the fragment has a view only once rootView has been assigned.
 */
package anda.travel.base;

import anda.travel.utils.ToastUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class LibBaseFragment extends Fragment {
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    @VisibleForTesting
    public View getView() {
        return rootView;
    }

    /**
     * Casts the host without checking, so it needs a LibBaseActivity host; with no host attached,
     * the call on the null activity throws.
     */
    public SweetAlertDialog getLoadingDialog() {
        return ((LibBaseActivity) getActivity()).getLoadingDialog();
    }

    /**
     * Returns false for any other host, including none, so taps are never throttled there.
     */
    public boolean isFastClick() {
        if (getActivity() instanceof LibBaseActivity) {
            return ((LibBaseActivity) getActivity()).isFastClick();
        }
        return false;
    }

    public void showLoading(boolean cancelable) {
        showLoading(cancelable, 0L);
    }

    /**
     * Does nothing if the fragment is not added or the host is not a LibBaseActivity; otherwise
     * the delay works as in the activity.
     */
    public void showLoading(boolean cancelable, long delayed) {
        if (!isAdded()) {
            return;
        }
        if (getActivity() instanceof LibBaseActivity) {
            ((LibBaseActivity) getActivity()).showLoading(cancelable, delayed);
        }
    }

    public void showLoadingDelayed(boolean cancelable) {
        showLoading(cancelable, 400L);
    }

    /**
     * There is no isAdded check here; the instanceof test also fails for a null host, so this is a
     * no-op after detach.
     */
    public void dismissLoading() {
        if (getActivity() instanceof LibBaseActivity) {
            ((LibBaseActivity) getActivity()).dismissLoading();
        }
    }

    public void showToast(String message) {
        ToastUtil.getInstance().showToast(message);
    }

    public void showToast(@StringRes int message) {
        ToastUtil.getInstance().showToast(message);
    }

    public void showViews(View ... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    public void invisibleViews(View ... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    public void goneViews(View ... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }
}
