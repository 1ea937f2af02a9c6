/*
 * Binds TripDetailActivity's views with ButterKnife. The constructor looks up each annotated view
 * in the source hierarchy, assigns it to the activity's field, and wires the cancel-trip text to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * removing the listener, and it may be called only once.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripDetailActivity_ViewBinding<T extends TripDetailActivity> implements Unbinder {
  protected T target;

  private View cancelTripView;

  @UiThread
  public TripDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type and
    // names the field in the message, so a layout change breaks the screen at bind time rather
    // than later.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_trip, "field 'mTvCancelTrip' and method 'onViewClicked'");
    target.mTvCancelTrip = Utils.castView(view, R.id.tv_cancel_trip, "field 'mTvCancelTrip'", TextView.class);
    // The view is kept so that unbind can detach its click listener.
    cancelTripView = view;
    // DebouncingOnClickListener ignores a click that follows right after one it has already
    // handled, so a quick double tap does not open the cancel screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvWayOrder = Utils.findRequiredViewAsType(source, R.id.rv_way_order, "field 'mRvWayOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvCancelTrip = null;
    target.mRvWayOrder = null;

    cancelTripView.setOnClickListener(null);
    cancelTripView = null;

    this.target = null;
  }
}
