/*
 * Custom view that draws one circle per page and highlights the selected one. Every setter
 * triggers a redraw.
 */
package com.mirelia.yijiantong.widget.magicindicator.navigator.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A row of dots, one per page, centred; the dot of the selected page is filled, the others are
 * outlined.
 */
public class CircleNavigator extends View {

    private int circleCount;

    private int radius;

    private int selected;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        // The stroke width only shows on the outlined, unselected dots.
        paint.setStrokeWidth(2);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Positions past the count wrap around, for pagers that repeat their pages.
     */
    public void onPageSelected(int position) {
        // Example: with 3 circles, position 7 selects circle 1. With no circles, the selection
        // falls back to 0.
        selected = circleCount > 0 ? position % circleCount : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres sit three radii apart, leaving a one-radius gap. Width 200, radius 5 and 3
        // circles give spacing 15, startX 85 and centres at 85, 100 and 115.
        float spacing = radius * 3;
        float startX = getWidth() / 2f - spacing * (circleCount - 1) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(startX + spacing * i, y, radius, paint);
        }
    }
}
