/*
 * Connects the shift-setting fragment's layout to its fields and sends taps on seven views to its
 * onViewClicked. Six of those seven views are also stored in fields of the fragment; ll_pop only
 * gets the click handler. Every clickable view is also kept in a field here so that unbind can
 * detach its listener. unbind then clears the fragment's fields and the target, and a second call
 * throws.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShiftSettingFragment_ViewBinding<T extends ShiftSettingFragment> implements Unbinder {
    protected T target;

    /**
     * These references exist only so that unbind can remove the click listeners; the fragment
     * never sees them.
     */
    private View startPointView;
    private View endPointView;
    private View outsideView;
    private View timeLeftView;
    private View timeRightView;
    private View settingView;
    private View popView;

    @UiThread
    public ShiftSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once as a plain View, then cast for the
        // field and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_start_point, "field 'mTvStartPoint' and method 'onViewClicked'");
        // castView fails with the given description if the view under this id is not a TextView.
        target.mTvStartPoint = Utils.castView(view, R.id.tv_start_point, "field 'mTvStartPoint'", TextView.class);
        startPointView = view;
        // ButterKnife's DebouncingOnClickListener drops any click that arrives before the main
        // thread runs its re-enable step after the previous click, across all these views. The
        // fragment adds its own 400 ms check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method; onViewClicked tells the views apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_point, "field 'mTvEndPoint' and method 'onViewClicked'");
        target.mTvEndPoint = Utils.castView(view, R.id.tv_end_point, "field 'mTvEndPoint'", TextView.class);
        endPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRlShift, mTvCurrentTime, mLlDate and mRvTime are only displayed, so they are bound
        // without a listener.
        target.mRlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'mRlShift'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_outside, "field 'mRlOutside' and method 'onViewClicked'");
        target.mRlOutside = Utils.castView(view, R.id.rl_outside, "field 'mRlOutside'", RelativeLayout.class);
        outsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time_left, "field 'mTvTimeLeft' and method 'onViewClicked'");
        target.mTvTimeLeft = Utils.castView(view, R.id.tv_time_left, "field 'mTvTimeLeft'", TextView.class);
        timeLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_right, "field 'mTvTimeRight' and method 'onViewClicked'");
        target.mTvTimeRight = Utils.castView(view, R.id.tv_time_right, "field 'mTvTimeRight'", TextView.class);
        timeRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
        target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", Button.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_pop has no field in the fragment. Setting a listener makes it clickable, and in
        // onViewClicked its id falls to the default branch, so a tap on it is consumed without any
        // action.
        view = Utils.findRequiredView(source, R.id.ll_pop, "method 'onViewClicked'");
        popView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The fragment calls unbind once per view in onDestroyView; a repeated call ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvStartPoint = null;
        target.mTvEndPoint = null;
        target.mRlShift = null;
        target.mRlOutside = null;
        target.mTvCurrentTime = null;
        target.mTvTimeLeft = null;
        target.mTvTimeRight = null;
        target.mLlDate = null;
        target.mRvTime = null;
        target.mTvSetting = null;

        // Detaching the listeners drops their references to the fragment, so these views no longer
        // call into it after unbind.
        startPointView.setOnClickListener(null);
        startPointView = null;
        endPointView.setOnClickListener(null);
        endPointView = null;
        outsideView.setOnClickListener(null);
        outsideView = null;
        timeLeftView.setOnClickListener(null);
        timeLeftView = null;
        timeRightView.setOnClickListener(null);
        timeRightView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        popView.setOnClickListener(null);
        popView = null;

        // Cleared last; a later unbind sees null and throws.
        this.target = null;
    }
}
