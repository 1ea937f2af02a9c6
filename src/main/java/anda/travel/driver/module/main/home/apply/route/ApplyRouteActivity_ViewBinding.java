/*
 * ButterKnife binding for ApplyRouteActivity: the constructor finds each bound view by id in
 * source, casts it and assigns it to the activity's field, and routes apply-button clicks to
 * onViewClicked. findRequiredView throws when an id is missing from the layout. unbind() nulls
 * every field and detaches the click listener, and it may run only once.
 */
package anda.travel.driver.module.main.home.apply.route;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyRouteActivity_ViewBinding<T extends ApplyRouteActivity> implements Unbinder {
  protected T target;

  private View btnApplyView;

  @UiThread
  public ApplyRouteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", AppCompatButton.class);
    btnApplyView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnApply = null;
    target.tvEmpty = null;
    target.mHeadView = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    this.target = null;
  }
}
