package anda.travel.view.wheel.hh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Scrolling picker of one text item out of a list (a NumberPicker showing the item texts).
 * The listener hears of every change of the current item, scrolled by the user or set in code, and
 * of every new list given to setItems.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private OnWheelChangedListener changedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (oldVal != newVal) {
                notifyChanged(oldVal, newVal);
            }
        });
        setItems(null);
    }

    /**
     * Shows the given texts and selects the first; null or an empty list shows one blank item.
     */
    public void setItems(List<String> items) {
        int old = getValue();
        String[] values = items == null || items.isEmpty()
                ? new String[]{""} : items.toArray(new String[0]);
        // The displayed values must never be shorter than the range, so the range shrinks first.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
        setValue(0);
        notifyChanged(old, 0);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (old != getValue()) {
            notifyChanged(old, getValue());
        }
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.changedListener = listener;
    }

    private void notifyChanged(int oldValue, int newValue) {
        if (changedListener != null) {
            changedListener.onChanged(this, oldValue, newValue);
        }
    }
}
