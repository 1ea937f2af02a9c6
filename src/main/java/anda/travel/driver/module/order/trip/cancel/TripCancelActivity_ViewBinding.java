/*
 * Assigns the activity's head view and RecyclerView from the inflated layout by id and nulls them
 * on unbind; ButterKnife.bind(this) in TripCancelActivity.onCreate reaches this class by its name.
 * A missing or wrongly typed view makes the constructor fail rather than leave a null field.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripCancelActivity_ViewBinding<T extends TripCancelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TripCancelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
