/*
 * Draws a horizontal bar split into colored segments whose widths are proportional to integer
 * weights, with each weight's number above its segment and the sum drawn after the bar. setData
 * turns a list of counts and color strings into the color and weight arrays through setSegments
 * and measures the total label. The caller must then call updateUnitWidth to set how many pixels
 * one weight unit takes, because onDraw multiplies each weight by that value. Calling setData
 * before updateUnitWidth lets the total label's width be kept free at the right end.
 */
package com.mirelia.yijiantong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mirelia.yijiantong.bean.PieChartCount;
import com.mirelia.yijiantong.util.DisplayUtils;

import java.util.List;

public class MultistageProgress extends View {

    private Context context;
    private Paint fillPaint;
    private Paint labelPaint;
    private Paint totalPaint;

    private Rect[] segmentRects;
    private int[] weights;
    private int[] colors;
    private int total;
    private float unitWidth;
    private boolean showLabels = true;
    private Rect textBounds;

    public MultistageProgress(Context context) {
        this(context, null);
    }

    public MultistageProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultistageProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public void initPaints() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.RED);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(20);
        labelPaint.setTextSize(DisplayUtils.sp2px(context, 12));
        labelPaint.setColor(Color.parseColor("#333333"));

        totalPaint = new Paint();
        totalPaint.setAntiAlias(true);
        totalPaint.setStrokeWidth(20);
        totalPaint.setTextSize(DisplayUtils.sp2px(context, 12));
        totalPaint.setColor(Color.parseColor("#333333"));

        int height = DisplayUtils.dp2px(200, context);
    }

    /**
     * Example: w=500, a total label 40px wide and total=10 give (500-40-10)/10 = 45px per unit. A
     * non-positive total leaves the previous unitWidth unchanged.
     */
    public void updateUnitWidth(int w, int total){
        if(total > 0){
            if(textBounds != null)w -= textBounds.width();
            w -= 10;//左右各预留5
            unitWidth = w *  1f / total;
        }
    }

    /**
     * Each list entry yields one color and one weight at the same index; Color.parseColor throws
     * IllegalArgumentException for a color string it cannot parse.
     */
    public void setData(List<PieChartCount.PieCount> pieList, boolean showLabels) {
        this.showLabels = showLabels;
        int[] colors = new int[pieList.size()];
        int[] weights = new int[pieList.size()];
        for (int i = 0; i < pieList.size(); i++) {
            PieChartCount.PieCount pie = pieList.get(i);
            colors[i] = Color.parseColor(pie.getStatusColor());
            weights[i] = pie.count;
        }
        setSegments(colors, weights);
        // The total is measured with a space on each side, so the width kept free in
        // updateUnitWidth includes a small gap around the number.
        textBounds = new Rect();
        String center = " " + total + " ";
        totalPaint.getTextBounds(center, 0, center.length(), textBounds);
    }

    /**
     * 设置每个阶段的颜色和权重,个数必须一直
     *
     * @param colors  颜色
     * @param weights 权重
     */
    public void setSegments(int[] colors, int[] weights) {
        if (colors == null || weights == null) {
            throw new NullPointerException("colors And weights must be not null");
        }
        if (colors.length != weights.length) {
            throw new IllegalArgumentException("colors And weights length must be same");
        }
        // One Rect is created per segment here and reused on every draw; total is reset first, so
        // calling this again recomputes it from the new weights alone.
        segmentRects = new Rect[colors.length];
        this.colors = colors;
        this.weights = weights;
        total = 0;
        for (int i = 0, length = weights.length; i < length; i++) {
            total += weights[i];
            segmentRects[i] = new Rect();

        }


    }

    @Override

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (segmentRects == null) {
            return;
        }

        // The bar fills the vertical band from h to 2h, with h being 20dp in pixels; the labels
        // sit in the space above it.
        int h = DisplayUtils.dp2px(20, context);

        int startX = 0;
        int labelX = 0;
        for (int i = 0; i < colors.length; ++i) {
            Rect rect = segmentRects[i];
            fillPaint.setColor(colors[i]);

            // Widths are cut to whole pixels, so the drawn bar can fall short of the computed
            // width by under one pixel per segment.
            int width = (int) (unitWidth * weights[i]);
            int h2 = h * 2;
            rect.set(startX, h, startX + width, h2);
            canvas.drawRect(rect, fillPaint);

            if (showLabels) {
                Rect rect2 = new Rect();
                String label = String.valueOf(weights[i]);
                if (label.length() > 0) {
                    labelPaint.getTextBounds(label, 0, label.length(), rect2);
                    // The label rect spans from 10 to h, so its height is h-10 and the baseline
                    // used below is h-20; at h=60px the labels sit on y=40.
                    rect2.set(labelX, 10, labelX + rect2.width(), h);
                    int offset = 3;
                    if (width > rect2.width()) {
                        // For a segment 90px wide starting at 0 with a 20px label, the text starts
                        // at (90-20)/2 + 0 - 3 = 32, which centers it over the segment.
                        offset = (width - rect2.width()) / 2 + labelX - offset;
                    } else {
                        offset = (rect2.width() - width) / 2 + labelX - offset;
                    }
                    canvas.drawText(label, offset, rect2.height()-10, labelPaint);
                }
                labelX += width;
            }
            startX += width;
        }
        // The total starts where the last segment ends and sits lower inside the bar band by half
        // its own height.
        canvas.drawText(String.valueOf(total), startX, h * 2 - textBounds.height()/2, totalPaint);
    }
}
