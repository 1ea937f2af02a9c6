/*
 * Builds its children in code inside a RelativeLayout at least 48 dp high: the back text on the
 * left, the title centred over the whole bar, and the right text on the right, hidden at first.
 * The title starts from android:text, which is read once in the constructor, and setTitle replaces
 * it later. Back does something only when the view's context is an Activity. The right button
 * passes clicks to a listener that may be unset.
 */
package anda.travel.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back button that finishes the hosting activity, the title in the middle (android:text
 * in the layout, or setTitle) and a text button on the right that shows only when it has text.
 */
public class HeadView extends RelativeLayout {

    public interface OnRightClickListener {
        void onRightClick();
    }

    private final TextView tvTitle;
    private final TextView tvRight;
    private OnRightClickListener rightClickListener;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        TextView back = newText("‹", 28f);
        back.setPadding(dp(16), 0, dp(16), 0);
        back.setOnClickListener(this::onBackClick);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        tvTitle = newText(null, 18f);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title is centred in the whole bar, not between the buttons, so a long title may
        // overlap them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = newText(null, 15f);
        tvRight.setPadding(dp(16), 0, dp(16), 0);
        // Stays hidden until setRightTxt gives it some text.
        tvRight.setVisibility(GONE);
        tvRight.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, rightParams);

        // Reads only android:text from the layout attributes; if the layout does not set it, the
        // title starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    /**
     * Sets the right button's text; an empty text hides the button.
     */
    public void setRightTxt(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    private void onBackClick(View view) {
        // A HeadView created with a wrapping context, such as a ContextThemeWrapper, fails this
        // check, and then back does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private TextView newText(String text, float sp) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 48 dp at density 1.5 gives 72 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
