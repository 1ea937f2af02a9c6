/*
 * Binds the wallet screen's views into fields of a MyWalletActivity and sends clicks on five of
 * them to the activity's single onClick method. The constructor looks up each view by id in
 * source. Utils fails at once if a required id is missing or has the wrong type, so a layout
 * change surfaces while the screen is being built. The clickable views use
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind undoes all of this and must be
 * called at most once per binding.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the binding is already
   * released.
   */
  protected T target;

  /**
   * Each clickable view is held here so unbind can detach its listener. img_head_left has no field
   * on the activity, so this is its only reference.
   */
  private View imgHeadLeftView;
  private View rlBillView;
  private View rlWithdrawalRecordView;
  private View rlSpecificationView;
  private View btnWithdrawalView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mTvWalletTag = Utils.findRequiredViewAsType(source, R.id.tv_wallet_tag, "field 'mTvWalletTag'", TextView.class);
    // img_head_left is only a click source, so it is looked up but never assigned to a field on
    // the target.
    view = Utils.findRequiredView(source, R.id.img_head_left, "method 'onClick'");
    imgHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining four views are both activity fields and click sources: the view is found once,
    // cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rl_bill' and method 'onClick'");
    target.rl_bill = Utils.castView(view, R.id.rl_bill, "field 'rl_bill'", View.class);
    rlBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_record, "field 'rl_withdrawal_record' and method 'onClick'");
    target.rl_withdrawal_record = Utils.castView(view, R.id.rl_withdrawal_record, "field 'rl_withdrawal_record'", View.class);
    rlWithdrawalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specification, "field 'rl_specification' and method 'onClick'");
    target.rl_specification = Utils.castView(view, R.id.rl_specification, "field 'rl_specification'", View.class);
    rlSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btn_withdrawal' and method 'onClick'");
    target.btn_withdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btn_withdrawal'", Button.class);
    btnWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the null check and all the clearing act on the same
    // reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_balance = null;
    target.swipe_refresh_layout = null;
    target.mTvNotice = null;
    target.mTvWalletTag = null;
    target.rl_bill = null;
    target.rl_withdrawal_record = null;
    target.rl_specification = null;
    target.btn_withdrawal = null;

    // Each listener is an anonymous class that holds target, so removing it stops the views from
    // keeping the activity reachable.
    imgHeadLeftView.setOnClickListener(null);
    imgHeadLeftView = null;
    rlBillView.setOnClickListener(null);
    rlBillView = null;
    rlWithdrawalRecordView.setOnClickListener(null);
    rlWithdrawalRecordView = null;
    rlSpecificationView.setOnClickListener(null);
    rlSpecificationView = null;
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;

    // Cleared last, so a repeated unbind is caught by the check above.
    this.target = null;
  }
}
