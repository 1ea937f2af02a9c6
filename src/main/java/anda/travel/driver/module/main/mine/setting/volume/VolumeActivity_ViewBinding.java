/*
 * Binds the volume screen's seek bar and two text views into a VolumeActivity, routes clicks on
 * both text views to its onClick, and undoes all of this in unbind(). The binding keeps its own
 * references to the clicked views, so unbind can detach their listeners even after the activity's
 * fields are cleared.
 */
package anda.travel.driver.module.main.mine.setting.volume;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VolumeActivity_ViewBinding<T extends VolumeActivity> implements Unbinder {
  protected T target;

  private View tvImmobilizationVolumeView;
  private View tvSystemVolumeView;

  @UiThread
  public VolumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_immobilization_volume, "field 'mTvImmobilizationVolume' and method 'onClick'");
    target.mTvImmobilizationVolume = Utils.castView(view, R.id.tv_immobilization_volume, "field 'mTvImmobilizationVolume'", TextView.class);
    tvImmobilizationVolumeView = view;
    // The debouncing listener drops a click that arrives before the previous one was dispatched.
    // Both views share target.onClick, which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_volume, "field 'mTvSystemVolume' and method 'onClick'");
    target.mTvSystemVolume = Utils.castView(view, R.id.tv_system_volume, "field 'mTvSystemVolume'", TextView.class);
    tvSystemVolumeView = view;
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
    T target = this.target;
    // A second unbind() fails here, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeekBar = null;
    target.mTvImmobilizationVolume = null;
    target.mTvSystemVolume = null;

    tvImmobilizationVolumeView.setOnClickListener(null);
    tvImmobilizationVolumeView = null;
    tvSystemVolumeView.setOnClickListener(null);
    tvSystemVolumeView = null;

    this.target = null;
  }
}
