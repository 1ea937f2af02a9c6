/*
 * Binds the activity's layout views to its fields and sends clicks on the previous-day,
 * select-date and next-day labels to onViewClicked. The constructor looks up each required view
 * and throws if one is missing or has the wrong type. The three clickable views are kept so unbind
 * can detach their listeners. unbind clears every bound field and listener and can run only once.
 */
package anda.travel.driver.module.main.home.apply.squad;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplySquadActivity_ViewBinding<T extends ApplySquadActivity> implements Unbinder {

    protected T target;
    /**
     * Held only so unbind can remove the listeners after the target's fields are cleared.
     */
    private View viewLastDay;
    private View viewNextDay;
    private View viewSelectDate;

    @UiThread
    public ApplySquadActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // Each lookup names the field in its message, so a missing view reports which binding
        // failed.
        target.headView = Utils.findRequiredViewAsType(view, R.id.head_view, "field 'headView'", HeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_last_day, "field 'tvLastDay' and method 'onViewClicked'");
        target.tvLastDay = Utils.castView(view2, R.id.tv_last_day, "field 'tvLastDay'", TextView.class);
        viewLastDay = view2;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // cannot trigger two day changes.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
        target.tvSelectDate = Utils.castView(view3, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        viewSelectDate = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_next_day, "field 'tvNextDay' and method 'onViewClicked'");
        target.tvNextDay = Utils.castView(view4, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
        viewNextDay = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplySquadActivity target = this.target;
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.headView = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvLastDay = null;
        target.tvSelectDate = null;
        target.tvNextDay = null;
        target.tvEmpty = null;


        // Listeners are removed so the views no longer hold references back to the activity
        // through the click handlers.
        viewLastDay.setOnClickListener(null);
        viewLastDay = null;
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewNextDay.setOnClickListener(null);
        viewNextDay = null;

        this.target = null;
    }
}
