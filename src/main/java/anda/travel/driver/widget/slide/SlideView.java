/*
 * Puts a full-size content text under a 56 dp thumb pinned to the left, and moves the thumb by
 * changing its translationX during a touch. A press counts only if it lands on the thumb. Moves
 * then follow the finger, held between 0 and maxOffset. On release the thumb either locks at the
 * end or goes back to 0. While confirmed or disabled, every touch is refused, so reset is the only
 * way to slide again.
 */
package anda.travel.driver.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Slide to confirm: the thumb at the left follows the finger; let go at the right end (at least
 * nine tenths of the way) and the listener is called once and the thumb stays there until reset;
 * let go earlier and it springs back.
 */
public class SlideView extends FrameLayout {

    public interface OnSlideListener {
        void onSlide();
    }

    private final TextView tvContent;
    private final TextView thumb;
    private OnSlideListener onSlideListener;
    /**
     * True only from a press on the thumb until that touch is released or cancelled.
     */
    private boolean dragging;
    private boolean confirmed;
    /**
     * Distance from the thumb's left edge to the press point, so the thumb keeps the same spot
     * under the finger and does not jump.
     */
    private float downX;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.CENTER);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new TextView(context);
        thumb.setText("》");
        thumb.setGravity(Gravity.CENTER);
        thumb.setBackgroundColor(0x33000000);
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        addView(thumb, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    /**
     * Puts the thumb back at the start, ready to be slid again.
     */
    public void reset() {
        confirmed = false;
        dragging = false;
        thumb.setTranslationX(0);
    }

    private float maxOffset() {
        // Never negative, so a view narrower than its thumb gives 0, and then no drag can confirm.
        return Math.max(0, getWidth() - thumb.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (confirmed || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = x >= thumb.getTranslationX() && x <= thumb.getTranslationX() + thumb.getWidth();
                downX = x - thumb.getTranslationX();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Example: after a press 20 px inside the thumb, a finger at x = 200 puts the
                    // thumb at 180, clamped to the range 0 to maxOffset.
                    thumb.setTranslationX(Math.max(0, Math.min(maxOffset(), x - downX)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float offset = Math.max(0, Math.min(maxOffset(), x - downX));
                // A cancel always springs back. With maxOffset at 300, a release confirms only at
                // an offset of at least 270.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && maxOffset() > 0
                        && offset >= maxOffset() * 0.9f) {
                    thumb.setTranslationX(maxOffset());
                    confirmed = true;
                    if (onSlideListener != null) {
                        onSlideListener.onSlide();
                    }
                } else {
                    thumb.setTranslationX(0);
                }
                return true;
            default:
                return dragging;
        }
    }
}
