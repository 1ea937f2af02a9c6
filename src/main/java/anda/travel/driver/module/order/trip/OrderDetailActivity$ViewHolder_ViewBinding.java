/*
 * Binds the ten header views of OrderDetailActivity.ViewHolder by id and clears them again. The
 * constructor looks up each view in the given source view with Utils.findRequiredViewAsType. That
 * call throws when an id is missing or the view has another class, and its message names the
 * field. unbind() nulls the same fields and then its own target. Any field added to the ViewHolder
 * must be assigned here and cleared in unbind().
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderDetailActivity$ViewHolder_ViewBinding<T extends OrderDetailActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // source is the inflated header row handed to the ViewHolder constructor, not the activity
    // root, so every id below must exist in that header layout.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    target.rvPassenger = Utils.findRequiredViewAsType(source, R.id.rv_passenger, "field 'rvPassenger'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNumHint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'tvNumHint'", TextView.class);
    target.tvCarHint = Utils.findRequiredViewAsType(source, R.id.tv_car_hint, "field 'tvCarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks that unbind already ran, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStart = null;
    target.tvEnd = null;
    target.tvDuration = null;
    target.tvStartTime = null;
    target.tvAccount = null;
    target.tvPassengerNum = null;
    target.rvPassenger = null;
    target.tvDate = null;
    target.tvNumHint = null;
    target.tvCarHint = null;

    this.target = null;
  }
}
