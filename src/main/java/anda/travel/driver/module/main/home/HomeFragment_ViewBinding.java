/*
 * Wires the five views that HomeFragment declares with @BindView, looking each one up by id in
 * source. This is the view tree ButterKnife.bind(this, mView) hands over in onCreateView. Each
 * lookup is required, so a missing id or a wrong view type throws and names the field. unbind
 * nulls all five fields and then target. A second call finds target already null and throws
 * IllegalStateException.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        // The RecyclerView and SwipeRefreshLayout set here must be present before onCreateView
        // configures the adapter and refresh listener.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", LinearLayout.class);
        target.mFlMainDuty = Utils.findRequiredViewAsType(source, R.id.fl_main_duty, "field 'mFlMainDuty'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvNotice = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLayoutNotice = null;
        target.mFlMainDuty = null;

        this.target = null;
    }
}
