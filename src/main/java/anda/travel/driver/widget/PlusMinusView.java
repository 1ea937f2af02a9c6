/*
 * Stepper widget that shows an integer amount with a "元" suffix and changes it by one through
 * minus and plus buttons. Stepping keeps the value between 0 and 999. The click handler and
 * setCurrentValue both redraw and notify the ChangeListener, while increment and decrement called
 * directly only redraw. Selected states on the text and buttons let the layout's drawables show
 * whether further steps are possible.
 */
package anda.travel.driver.widget;

import anda.travel.driver.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PlusMinusView extends LinearLayout {

  public final static int MIN_VALUE = 0;
  public final static int MAX_VALUE = 999;

  @BindView(R.id.imgMinus)
  ImageView mImgMinus;
  @BindView(R.id.imgPlus)
  ImageView mImgPlus;
  @BindView(R.id.tvInput)
  TextView mTvInput;

  private int value = MIN_VALUE;
  ChangeListener changeListener;

  public PlusMinusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public void init(Context context) {
    // Inflated without attaching, then bound and added by hand, so the Butter Knife views exist
    // before updateView first reads them.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_plus_minus, this, false);
    ButterKnife.bind(this, view);
    addView(view);
    updateView();
  }

  /**
   * Only taps notify the listener; calling increment or decrement from code only updates the
   * display.
   */
  @OnClick({R.id.imgMinus, R.id.imgPlus})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgMinus:
        decrement();
        notifyChange();
        break;
      case R.id.imgPlus:
        increment();
        notifyChange();
        break;
      default:
        break;
    }
  }

  public void increment() {
    // Clamps instead of failing: at 999, a plus tap leaves the value at 999 and still notifies the
    // listener with that value.
    if (value >= MAX_VALUE) {
      value = MAX_VALUE;
    } else {
      value++;
    }
    updateView();
  }

  public void decrement() {
    if (value <= MIN_VALUE) {
      value = MIN_VALUE;
    } else {
      value--;
    }
    updateView();
  }

  public void updateView() {
    mTvInput.setText(value + "元");
    // At 0 the text and minus button are unselected, and at 999 plus is unselected, so the
    // drawables show which direction is used up.
    mTvInput.setSelected(value > 0);
    mImgMinus.setSelected(value > 0);
    mImgPlus.setSelected(value < MAX_VALUE);
  }

  public void setCenterListener(View.OnClickListener listener) {
    mTvInput.setOnClickListener(listener);
  }

  /**
   * Stores the value as given, with no clamping, and tells the listener at once.
   */
  public void setCurrentValue(int valueAdd) {
    value = valueAdd;
    updateView();
    notifyChange();
  }

  public void notifyChange() {
    if (changeListener != null) {
      changeListener.onValueChanged(value);
    }
  }


  public void setChangeListener(ChangeListener changeListener) {
    this.changeListener = changeListener;
  }


  public interface ChangeListener {
    void onValueChanged(int value);
  }


}
