/*
 * Binds the fragment's three widgets and sends their clicks to DutyFragment.onClick. The
 * constructor looks up each view by id, casts it into the matching fragment field, and keeps the
 * raw view so unbind can later clear its listener. unbind nulls the fields, listeners and target,
 * and throws if it is called a second time.
 */
package anda.travel.driver.module.main.duty;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DutyFragment_ViewBinding<T extends DutyFragment> implements Unbinder {
  protected T target;

  private View dutySwitchView;

  private View squadView;

  private View routeView;

  @UiThread
  public DutyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_switch_duty, "field 'mCBSwitchDuty' and method 'onClick'");
    target.mCBSwitchDuty = Utils.castView(view, R.id.tv_switch_duty, "field 'mCBSwitchDuty'", AppCompatButton.class);
    dutySwitchView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly, so rapid double taps do not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_squad, "field 'mTvSquad' and method 'onClick'");
    target.mTvSquad = Utils.castView(view, R.id.tv_squad, "field 'mTvSquad'", AppCompatButton.class);
    squadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_route, "field 'tvSelectRoute' and method 'onClick'");
    target.tvSelectRoute = Utils.castView(view, R.id.tv_select_route, "field 'tvSelectRoute'", TextView.class);
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCBSwitchDuty = null;
    target.mTvSquad = null;
    target.tvSelectRoute = null;

    dutySwitchView.setOnClickListener(null);
    dutySwitchView = null;
    squadView.setOnClickListener(null);
    squadView = null;
    routeView.setOnClickListener(null);
    routeView = null;

    this.target = null;
  }
}
