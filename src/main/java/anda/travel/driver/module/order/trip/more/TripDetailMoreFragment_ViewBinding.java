/*
 * Connects the more-actions dialog layout to TripDetailMoreFragment. It finds the three text views
 * by id and stores them in the fragment's fields. It routes clicks on those views and on the
 * navigation view to onViewClicked through debouncing listeners, and it keeps the view references
 * so that unbind can detach those listeners.
 */
package anda.travel.driver.module.order.trip.more;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripDetailMoreFragment_ViewBinding<T extends TripDetailMoreFragment> implements Unbinder {
    /**
     * Becomes null in unbind, and unbind uses that to detect a second call.
     */
    protected T target;
    /**
     * These four references exist only so unbind can remove the listeners set in the constructor.
     */
    private View phoneView;
    private View complaintsView;
    private View cancelView;
    private View navigationView;

    @UiThread
    public TripDetailMoreFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted
        // description names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        phoneView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first
        // one's re-enable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complaints, "field 'mTvComplaints' and method 'onViewClicked'");
        target.mTvComplaints = Utils.castView(view, R.id.tv_complaints, "field 'mTvComplaints'", TextView.class);
        complaintsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The navigation view gets a listener but no fragment field, so its description names only
        // the method.
        view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
        navigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPhone = null;
        target.mTvComplaints = null;
        target.mTvCancel = null;

        // Removing each listener stops the views from keeping the fragment reachable through the
        // anonymous classes.
        phoneView.setOnClickListener(null);
        phoneView = null;
        complaintsView.setOnClickListener(null);
        complaintsView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;

        this.target = null;
    }
}
