/*
 * Binds the order-list layout's refresh layout, recycler view and empty-notice text to the
 * activity's fields by id. Lookup fails at construction if a view is missing or has the wrong
 * type. There are no click listeners, so unbind only nulls the three fields and marks the binding
 * released, and a second unbind throws IllegalStateException.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These three fields are used in OrderListActivity.onCreate right after bind, so all of them
    // must be set by the time the constructor returns.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
