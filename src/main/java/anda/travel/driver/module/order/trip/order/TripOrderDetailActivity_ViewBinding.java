/*
 * Binds the trip detail layout to TripOrderDetailActivity's fields. Views that are only displayed
 * are found and cast in one step. The five clickable views (phone, cancel rule, customer service,
 * complaints, navigate) are also kept here and given debouncing listeners that forward to
 * onViewClicked. unbind reverses all of this: it nulls every field, detaches the five listeners
 * and clears target, so a second call throws.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.R;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.view.HeadView;
import anda.travel.view.TextViewPlus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripOrderDetailActivity_ViewBinding<T extends TripOrderDetailActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind, which is what makes a second unbind fail.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View phoneView;
  private View cancelRuleView;
  private View customerView;
  private View complaintsView;
  private View navigateView;

  @UiThread
  public TripOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    // Clickable views are looked up with findRequiredView and cast separately, because the same
    // view is needed both as the activity field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    phoneView = view;
    // Every listener forwards to the one onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusNotice = Utils.findRequiredViewAsType(source, R.id.tv_status_notice, "field 'mTvStatusNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_rule, "field 'mTvCancelRule' and method 'onViewClicked'");
    target.mTvCancelRule = Utils.castView(view, R.id.tv_cancel_rule, "field 'mTvCancelRule'", TextView.class);
    cancelRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer' and method 'onViewClicked'");
    target.mTvCustomer = Utils.castView(view, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    customerView = view;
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
    // These must be TextViewPlus in the layout, otherwise the typed lookup fails when the binding
    // is created.
    target.mTvMore1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'mTvMore1'", TextViewPlus.class);
    target.mTvMore2 = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'mTvMore2'", TextViewPlus.class);
    target.layout_more = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layout_more'", LinearLayout.class);
    // The navigate view is bound as a field too, because refreshUi makes it visible for trips in
    // progress.
    view = Utils.findRequiredView(source, R.id.iv_navigate, "field 'mIvNavigate' and method 'onViewClicked'");
    target.mIvNavigate = Utils.castView(view, R.id.iv_navigate, "field 'mIvNavigate'", ImageView.class);
    navigateView = view;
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
    // Guards against a repeated unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views after unbinding. A later refreshUi
    // would then find these fields null.
    target.mHeadView = null;
    target.mTvTime = null;
    target.mIvAvatar = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mLayoutInfo = null;
    target.mIvPhone = null;
    target.mTvStatus = null;
    target.mTvStatusNotice = null;
    target.mTvCancelRule = null;
    target.mTvCustomer = null;
    target.mTvComplaints = null;
    target.mTvMore1 = null;
    target.mTvMore2 = null;
    target.layout_more = null;
    target.mIvNavigate = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    phoneView.setOnClickListener(null);
    phoneView = null;
    cancelRuleView.setOnClickListener(null);
    cancelRuleView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    complaintsView.setOnClickListener(null);
    complaintsView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;

    this.target = null;
  }
}
