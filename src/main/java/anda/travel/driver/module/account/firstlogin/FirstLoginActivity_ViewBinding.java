/*
 * Binds FirstLoginActivity's avatar, text views and relogin view to views looked up in a source
 * view, and routes relogin clicks through a debouncing listener to target.onClick(). The
 * constructor fills the target's fields. unbind() reverses this once: it nulls each field,
 * detaches the listener and drops the target, so a second unbind throws IllegalStateException.
 */
package anda.travel.driver.module.account.firstlogin;

import anda.travel.driver.R;
import anda.travel.driver.widget.CircleImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for FirstLoginActivity. tv_relogin is wired to onClick.
 */
public class FirstLoginActivity_ViewBinding<T extends FirstLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mTvRelogin so that unbind can still remove the click listener after
   * that field has been nulled.
   */
  private View reloginView;

  @UiThread
  public FirstLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvCatTag = Utils.findRequiredViewAsType(source, R.id.tv_cat_tag, "field 'mTvCatTag'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    // Looked up as a plain View first because the same view is both cast into the field and used
    // to host the listener. A missing id makes the lookup throw, and the quoted description
    // appears in the message.
    view = Utils.findRequiredView(source, R.id.tv_relogin, "field 'mTvRelogin' and method 'onClick'");
    target.mTvRelogin = Utils.castView(view, R.id.tv_relogin, "field 'mTvRelogin'", TextView.class);
    reloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Failing here stops a second call from reaching
    // reloginView, which is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvCarInfo = null;
    target.mTvCarNumber = null;
    target.mTvCatTag = null;
    target.mTvName = null;
    target.mTvNotice = null;
    target.mTvRelogin = null;
    target.mTvTitle = null;

    reloginView.setOnClickListener(null);
    reloginView = null;

    this.target = null;
  }
}
