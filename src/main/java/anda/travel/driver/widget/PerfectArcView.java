package anda.travel.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header background: a rectangle whose bottom edge bulges down in an arc, filled with a left to
 * right gradient between the two colours given to setColors.
 */
public class PerfectArcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = 0xFF333333;
    private int endColor = 0xFF333333;

    public PerfectArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The straight sides end at 4/5 of the height; the arc reaches the bottom in the middle.
        float side = h * 0.8f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, side);
        path.quadTo(w / 2f, h + (h - side), 0, side);
        path.close();
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}
