/*
 * Draws a horizontal track with one tick per step, a small A at the first step, a larger A at the
 * last, and a white shadowed thumb. While a finger is down the thumb follows it, clamped to the
 * track. On release or cancel the finger's spot is rounded to the nearest step and passed to
 * setDefaultPosition, which clamps it, redraws and calls the listener. position holds the step;
 * thumbX is a free pixel spot used only while dragging and -1 otherwise.
 */
package com.mirelia.yijiantong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mirelia.yijiantong.util.DisplayUtils;

/**
 * Slider of font-size steps: a line with a mark per step and a thumb that snaps to the nearest
 * step when released, reporting that step to the listener.
 */
public class FontSizeView extends View {

    /**
     * With 3 steps there are two gaps, so stepWidth divides the track by 2.
     */
    private static final int STEPS = 3;

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int position;

    /**
     * -1 means the thumb is drawn at position's step.
     */
    private float thumbX = -1;

    private float radius;

    private ChangeCallbackListener listener;

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumb radius; the tick length and label sizes are derived from it too.
        radius = DisplayUtils.dp2px(12, context);
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(DisplayUtils.dp2px(1, context));
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(4, 0, 2, Color.parseColor("#33000000"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A software layer is used so the thumb's shadow layer is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setChangeCallbackListener(ChangeCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb to a step and reports it like a user choice.
     */
    public void setDefaultPosition(int position) {
        // Clamped to 0..STEPS-1; for example 5 becomes 2 and -1 becomes 0.
        this.position = Math.max(0, Math.min(STEPS - 1, position));
        // Clears any drag spot so the thumb snaps to the step.
        thumbX = -1;
        invalidate();
        // Fires even when the step is unchanged, for programmatic calls as well as releases.
        if (listener != null) {
            listener.change(this.position);
        }
    }

    private float left() {
        // The track starts two radii inside the left padding, leaving room for the thumb and the
        // label.
        return getPaddingLeft() + radius * 2;
    }

    private float stepWidth() {
        // The track ends two radii inside the right padding. For example, width 400, no padding
        // and radius 30 give a track from 60 to 340 and a step of 140.
        return (getWidth() - getPaddingRight() - radius * 2 - left()) / (STEPS - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits at 60% of the height, leaving room above it for the labels.
        float y = getHeight() * 0.6f;
        float mark = radius / 2;
        canvas.drawLine(left(), y, left() + stepWidth() * (STEPS - 1), y, linePaint);
        for (int i = 0; i < STEPS; i++) {
            float x = left() + stepWidth() * i;
            canvas.drawLine(x, y - mark, x, y + mark, linePaint);
        }
        textPaint.setTextSize(radius);
        canvas.drawText("A", left(), y - radius * 1.5f, textPaint);
        textPaint.setTextSize(radius * 1.6f);
        canvas.drawText("A", left() + stepWidth() * (STEPS - 1), y - radius * 1.5f, textPaint);
        // While dragging, the thumb is drawn at the finger; otherwise at the step.
        float x = thumbX >= 0 ? thumbX : left() + stepWidth() * position;
        canvas.drawCircle(x, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to the track so the thumb never leaves it.
        float x = Math.max(left(), Math.min(left() + stepWidth() * (STEPS - 1), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                thumbX = x;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nearest step: with left 60 and step 140, a release at x 200 gives round(1.0) =
                // 1, and at x 120 it gives round(0.43) = 0.
                setDefaultPosition(Math.round((x - left()) / stepWidth()));
                return true;
        }
        // Any other action gets the default handling.
        return super.onTouchEvent(event);
    }

    public interface ChangeCallbackListener {
        void change(int position);
    }
}
