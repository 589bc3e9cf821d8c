/*
 * Draws an animated pie or ring chart with leader-lined labels and reports which slice a tap lands
 * on. setData stores the slices and starts SweepAnimation, whose frames rebuild sweepAngles from
 * each value (value / maxValue × 360, scaled by animation progress) and invalidate the view.
 * onDraw then paints the arcs clockwise from twelve o'clock, and drawLabel places each label and
 * records its hit rectangle in labelBounds. onMeasure must run before drawing or touch handling
 * because it fills radius, centre and pieBounds. On ACTION_UP, handleTouch maps the tap to a
 * slice, either by its angle in the ring or by the recorded label rectangles.
 */
package com.mirelia.yijiantong.widget.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mirelia.yijiantong.util.DisplayUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图
 **/
public class PieChartView extends View {

    private Context context;
    /**
     * Tag passed to Logger for every touch-debug message in this view.
     */
    private static String TAG = PieChartView.class.getSimpleName();
    private Paint slicePaint, centerPaint, strokePaint, leaderLinePaint, centerTextPaint;
    private TextPaint labelPaint;
    private Paint highlightPaint;
    /**
     * Filled by onMeasure in pixels and shared by drawing and hit testing.
     */
    private float radius, centerX, centerY;
    private RectF pieBounds;
    private SliceSelectListener listener;
    /**
     * One rectangle per label, in slice order, rebuilt on every draw; the index equals the slice
     * index.
     */
    private List<RectF> labelBounds = new ArrayList<>();
    /**
     * Value that fills the whole circle, so a slice of 25 sweeps 25 / 100 × 360 = 90°.
     */
    private float maxValue = 100F;
    private List<PieSlice> slices;
    /**
     * lastSweep, labelShifted and lastLabelY carry state from one drawLabel call to the next
     * within a single draw so that labels of neighbouring thin slices can be staggered.
     */
    private float lastSweep;
    private boolean labelShifted;
    private float lastLabelY;
    /**
     * Current sweep per slice in degrees, replaced with a new array on each animation frame.
     */
    private Float[] sweepAngles;
    private SweepAnimation sweepAnimation;
    private boolean hideCenter;
    private String centerText;
    private boolean showStroke;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    /**
     * dp2px
     */
    private int dpToPx(float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel: at density 1.5, 5dp gives 7.5
        // + 0.5 = 8 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initPaints() {
        highlightPaint = new Paint();
        // This colour constant has no alpha byte, so the setAlpha(110) after it is what makes the
        // paint visible.
        highlightPaint.setColor(0xED3535);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setAlpha(110);
        highlightPaint.setStyle(Paint.Style.FILL);

        slicePaint = new Paint();
        slicePaint.setStyle(Paint.Style.FILL);
        slicePaint.setAntiAlias(true);
        slicePaint.setAlpha(255);

        centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.WHITE);

        centerTextPaint = new Paint();
        centerTextPaint.setTextSize(DisplayUtils.sp2px(context, 24));
        centerTextPaint.setColor(Color.parseColor("#333333"));
        centerTextPaint.setAntiAlias(true);

        // White outline drawn over each slice when showStroke is set, which separates adjacent
        // slices.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setAlpha(255);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.WHITE);

        pieBounds = new RectF();

        leaderLinePaint = new Paint();
        leaderLinePaint.setAntiAlias(true);
        leaderLinePaint.setStrokeWidth(4);

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(20);
        labelPaint.setTextSize(DisplayUtils.sp2px(context, 10));

        sweepAnimation = new SweepAnimation();
        sweepAnimation.setDuration(1000);
    }

    private void drawPie(Canvas canvas) {
        if (slices == null) return;

        int len = slices.size();

        // Resets the label staggering state so each frame lays out labels from the first slice
        // again.
        labelShifted = false;
        lastSweep = 0;
        labelBounds.clear();

        if (len > 0) {
            if (sweepAngles == null)
                sweepAngles = new Float[slices.size()];
            // Canvas angles run clockwise from three o'clock, so -90 starts the first slice at
            // twelve o'clock.
            float start = -90F;
            for (int i = 0; i < len; i++) {
                slicePaint.setColor(slices.get(i).getColor());
                canvas.drawArc(pieBounds, start, sweepAngles[i], true, slicePaint);
                if (showStroke) {
                    canvas.drawArc(pieBounds, start, sweepAngles[i], true, strokePaint);
                }
                drawLabel(canvas, start, sweepAngles[i], slices.get(i).getColor(), slices.get(i).getLabel(), (i % 2 == 0));
                start = start + sweepAngles[i];
            }
            if (!hideCenter) {
                // The hole has 3/5 of the radius, the same 0.6 × radius inner edge that
                // handleTouch uses for the ring.
                canvas.drawCircle(centerX, centerY, (radius / 5F) * 3F, centerPaint);
            }
            if (!TextUtils.isEmpty(centerText)) {
                Rect bounds = new Rect();
                centerTextPaint.getTextBounds(centerText, 0, centerText.length(), bounds);
                // The x value is shifted left by half the text width, and the baseline is moved
                // down by half its height, which roughly centres the text on the pie centre.
                canvas.drawText(centerText, (int) (centerX - bounds.width() / 2), (int) (centerY + bounds.height() / 2), centerTextPaint);
            }
        }
    }

    private void drawLabel(Canvas canvas, float start, float sweep, int color, String label, boolean shifted) {
        final float xAdjCenter = (getMeasuredWidth() / 2);
        final float yAdjCenter = (getMeasuredHeight() / 2);

        leaderLinePaint.setColor(color);
        labelPaint.setColor(color);

        // Mid-angle of the slice, equal to start + sweep / 2: start -90 with sweep 90 gives -45°,
        // which points to the upper right.
        final float cDegrees = ((start * 2F) + sweep) / 2F;
        final double radians = (cDegrees * (Math.PI / 180));
        float xC1 = (float) Math.cos(radians);
        float yC1 = (float) Math.sin(radians);

        float x, y;
        // If both this slice and the previous one are under 30° and the previous label was not
        // pushed out, this label tries a farther anchor at radius + 20dp. It keeps the near anchor
        // when the previous label sat farther from the horizontal axis.
        if (lastSweep > 0F && (Math.max(lastSweep, sweep) < 30F) && !labelShifted) {
            x = xC1 * (radius + dpToPx(20));
            y = yC1 * (radius + dpToPx(20));
            if (Math.abs(lastLabelY) > Math.abs(y)) {
                x = xC1 * (radius + dpToPx(5));
                y = yC1 * (radius + dpToPx(5));
                labelShifted = false;
            } else {
                labelShifted = true;
            }
        } else {
            x = xC1 * (radius + dpToPx(5));
            y = yC1 * (radius + dpToPx(5));
            labelShifted = false;
        }
        lastLabelY = y;
        lastSweep = sweep;

        // The leader line starts 5dp inside the slice edge, so it appears to come out of the
        // slice.
        xC1 = (radius - dpToPx(5)) * xC1;
        yC1 = (radius - dpToPx(5)) * yC1;
        final float xl1 = xAdjCenter + xC1;
        final float yl1 = yAdjCenter + yC1;
        float xl2 = x + xAdjCenter;
        float yl2 = y + yAdjCenter;

        canvas.drawLine(xl1, yl1, xl2, yl2, leaderLinePaint);

        Rect bound = new Rect();
        labelPaint.getTextBounds(label, 0, label.length(), bound);
        int labelHeight = bound.height();
        int labelWidth = bound.width();

        StaticLayout labelLayout;
        canvas.save();

        RectF rectF = new RectF();
        if (x > 0) {
            // Labels right of centre get a 15dp horizontal tick to the right, and their top is
            // moved up by half the text height, clamped at the top edge.
            canvas.drawLine(xl2, yl2, xl2 + dpToPx(15), yl2, leaderLinePaint);
            yl2 = ((yl2 - (labelHeight / 2)) < 0) ? 0 : (yl2 - (labelHeight / 2));
            // If the text plus 25dp fits before the right edge, it gets the full view width.
            // Otherwise the layout width shrinks to labelWidth - 25dp, which makes StaticLayout
            // wrap the text.
            if (((x + labelWidth) + dpToPx(25)) < xAdjCenter) {
                labelLayout = new StaticLayout(label, labelPaint, this.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                // The canvas is translated so the StaticLayout draws at its origin; save and
                // restore undo the translation.
                canvas.translate(xl2 + dpToPx(20), yl2);

                // The hit rectangle reaches one text height above the anchor and two below it,
                // which gives a larger tap target than the text itself.
                rectF.left = (xl2 + dpToPx(20));
                rectF.top = (yl2 - bound.height());
                rectF.right = rectF.left + bound.width();
                rectF.bottom = (yl2 + (bound.height() * 2));
            } else {
                labelLayout = new StaticLayout(label, labelPaint, labelWidth - dpToPx(25), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                canvas.translate(xl2 + dpToPx(15), yl2);

                rectF.left = (xl2 + dpToPx(15));
                rectF.top = (yl2 - bound.height());
                rectF.right = rectF.left + bound.width();
                rectF.bottom = (yl2 + (bound.height() * 2));
            }
        } else {
            canvas.drawLine(xl2, yl2, xl2 - dpToPx(15), yl2, leaderLinePaint);
            // Labels left of centre get a tick to the left and are clamped at the bottom edge,
            // twice yAdjCenter.
            yl2 = ((yl2 - (labelHeight / 2)) > (yAdjCenter * 2F)) ? (yAdjCenter * 2F) : (yl2 - (labelHeight / 2));
            if (((x - labelWidth) - dpToPx(15)) < -xAdjCenter) {
                labelLayout = new StaticLayout(label, labelPaint, labelWidth - dpToPx(20), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                // Moving the anchor left by the text width makes the label end near the tick
                // instead of starting there.
                xl2 = (xl2 - labelWidth);
                canvas.translate(xl2 + dpToPx(15), yl2);

                rectF.left = (xl2 + dpToPx(15));
                rectF.top = yl2;
                rectF.right = rectF.left + bound.width();
                rectF.bottom = yl2;
            } else {
                labelLayout = new StaticLayout(label, labelPaint, this.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                xl2 = (xl2 - labelWidth);
                canvas.translate((xl2 - dpToPx(15)), yl2);

                rectF.left = (xl2 - dpToPx(15));
                rectF.top = (yl2 - bound.height());
                rectF.right = rectF.left + bound.width();
                rectF.bottom = (yl2 + (bound.height() * 2));
            }
        }

        labelBounds.add(rectF);
        labelLayout.draw(canvas);
        canvas.restore();
    }

    private void handleTouch(MotionEvent event) {
        if (slices == null || slices.isEmpty()) return;

        float eventX = event.getX();
        float eventY = event.getY();
        Logger.t(TAG).d("eventX=" + eventX);
        Logger.t(TAG).d("eventX=" + eventY);

        // Squared distances are compared with squared radii, which avoids a square root.
        double distance = Math.pow(eventX - centerX, 2) + Math.pow(eventY - centerY, 2);
        int which = quadrantOf(event);
        Logger.t(TAG).d("which=" + which);

        float startArc = 0;
        // 注意象限不同情况不同
        if (distance <= Math.pow(radius, 2) && distance >= Math.pow(radius * 0.6, 2)) {
            double alfa = 0;
            // Each case gives the angle clockwise from twelve o'clock for its quadrant: dx = 10,
            // dy = 10 (lower right, quadrant 2) gives 90 + atan2(10, 10) = 135°.
            switch (which) {
                case 1:// 第1象限
                    alfa = Math.atan2(eventX - centerX, centerY - eventY) * 180 / Math.PI;
                    break;
                case 2:// 第2象限
                    alfa = 90.0 + Math.atan2(eventY - centerY, eventX - centerX) * 180 / Math.PI;
                    break;
                case 3:// 第3象限
                    alfa = 180.0 + Math.atan2(centerX - eventX, eventY - centerY) * 180 / Math.PI;
                    break;
                case 4:// 第4象限
                    alfa = 270.0 + Math.atan2(centerY - eventY, centerX - eventX) * 180 / Math.PI;
                    break;
            }
            for (int i = 0; i < slices.size(); i++) {
                // Cumulative end angle of each slice, with 3.6 equal to 360 / maxValue for the
                // default of 100. For values 50, 30 and 20 the ends are 180, 288 and 360, so 135°
                // selects slice 0.
                startArc += (slices.get(i).getValue()) * 3.6f;
                Logger.t(TAG).d("alfa=" + alfa);
                Logger.t(TAG).d("startArc=" + startArc);
                if ((alfa > 0 && alfa < startArc) || (alfa < 0 && Math.abs(alfa) > Math.abs(360f - startArc))) {
                    if (listener != null) {
                        listener.onSliceSelected(i);
                    }
                    return;
                }
            }
        } else {
            for (int i = 0; i < labelBounds.size(); i++) {
                RectF rectF = labelBounds.get(i);
                Logger.t(TAG).d("rect=" + rectF.toString());
                if (rectF.contains((int) eventX, (int) eventY)) {
                    // The size check covers rectangles recorded before a setData call with fewer
                    // slices.
                    if (listener != null && slices.size() > i) {
                        listener.onSliceSelected(i);
                    }
                    return;
                }
            }
        }
    }

    // 1时针第一象限，2时针第二象限
    private int quadrantOf(MotionEvent event) {
        float xc = centerX;
        float yc = centerY;
        float xTouch = event.getX();
        float yTouch = event.getY();

        // Screen y grows downward, so quadrants are numbered clockwise from the upper right. A tap
        // exactly on the vertical axis counts as left, and one on the horizontal axis counts as
        // upper.
        if (xTouch > xc)
            if (yTouch > yc) return 2; else return 1;
        else
        if (yTouch > yc) return 3; else return 4;
    }

    public void setData(List<PieSlice> data, String centerText, boolean hideCenter, boolean showStroke) {
        this.hideCenter = hideCenter;
        this.centerText = centerText;
        this.showStroke = showStroke;
        this.slices = data;

        // The array is only allocated when null; the animation replaces it each frame with one
        // sized to the current slices.
        if (sweepAngles == null)
            sweepAngles = new Float[data.size()];

        // Every call restarts the sweep from zero, and the animation reads slices, so they are
        // assigned before this.
        if (sweepAnimation != null) this.startAnimation(sweepAnimation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPie(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the shorter side minus a 25dp margin for labels: a 1080×800 px view at density 3
        // gives 400 - 75 = 325 px.
        radius = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight()) / 2 - DisplayUtils.dp2px(25, context);
        // Integer division drops the half pixel of odd sizes before the value becomes a float.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        pieBounds.left = centerX - radius;
        pieBounds.top = centerY - radius;
        pieBounds.right = centerX + radius;
        pieBounds.bottom = centerY + radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the gesture coming to this view, and only the
        // release point picks a slice.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                handleTouch(event);
                break;
        }
        return true;
    }

    public void setListener(SliceSelectListener listener) {
        this.listener = listener;
    }

    private class SweepAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            sweepAngles = new Float[slices.size()];
            if (interpolatedTime < 1.0f) {
                for (int i = 0; i < slices.size(); i++) {
                    sweepAngles[i] = ((slices.get(i).getValue() * interpolatedTime) / maxValue) * 360f;
                }
            } else {
                for (int i = 0; i < slices.size(); i++) {
                    sweepAngles[i] = (slices.get(i).getValue() / maxValue) * 360f;
                }
            }
            PieChartView.this.invalidate();
        }
    }

    /**
     * Receives the index in the list passed to setData of a slice tapped in the ring or by its
     * label.
     */
    public interface SliceSelectListener {
        void onSliceSelected(int slicePosition);
    }
}
