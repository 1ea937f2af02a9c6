/*
 * Looks up the three TextViews of a TripCancelActivity.ViewHolder inside a row view and assigns
 * them to its fields, then clears them again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class through its name, so the ids here must match the @BindView ids on
 * the holder.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripCancelActivity$ViewHolder_ViewBinding<T extends TripCancelActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TripCancelActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDetail = null;
    target.mTvTag = null;

    this.target = null;
  }
}
