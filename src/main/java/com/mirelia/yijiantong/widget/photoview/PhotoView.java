/*
 * Zoomable image view built on three matrices. baseMatrix fits the image to the view, suppMatrix
 * holds the user's zoom and pan, and drawMatrix is their product applied to the image. Gestures
 * change only suppMatrix and then call refresh, which recombines the matrices and shifts
 * suppMatrix so the image stays centred or covers the view. A new image or a size change resets
 * the zoom.
 */
package com.mirelia.yijiantong.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its image and lets the user zoom it (pinch or double tap, 1x to 4x) and move
 * the zoomed image.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private Matrix baseMatrix = new Matrix();

    private Matrix suppMatrix = new Matrix();

    private Matrix drawMatrix = new Matrix();

    private ScaleGestureDetector scaleDetector;

    private GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set on super because the image matrix is only honoured in the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale() * factor;
                // Clamps the step so the scale ends in range. Scale 3.5 with factor 1.5 would give
                // 5.25, so the factor becomes 4 / 3.5 and the scale lands on 4.
                if (scale > MAX_SCALE) factor = MAX_SCALE / getScale();
                if (scale < 1f) factor = 1f / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                refresh();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the finger's movement reversed, hence the negation.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                refresh();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, returns to 1x; at 1x, zooms 2x around the tapped point.
                float factor = getScale() > 1f ? 1f / getScale() : 2f;
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                refresh();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /**
     * Reads the scale of suppMatrix only, so 1 means the fitted size whatever the image's pixel
     * size.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Back to the fitted image, unzoomed.
     */
    public void reset() {
        suppMatrix.reset();
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Until the view is laid out, or for images without an intrinsic width, baseMatrix stays
        // the identity.
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        refresh();
    }

    /**
     * Applies the zoom, keeping the image over the view where it is larger than the view.
     */
    public void refresh() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // An image smaller than the view is centred. A larger one shifts only as far as needed
            // to close a gap: view width 100 and an image spanning 10 to 210 give dx = max(-110,
            // -10) = -10, which moves the left edge to 0.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.max(getWidth() - rect.right, Math.min(0, -rect.left));
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.max(getHeight() - rect.bottom, Math.min(0, -rect.top));
            // The correction is stored in suppMatrix too, so the next gesture starts from the
            // clamped position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While the image is zoomed, the parent, such as a pager, is told not to take over moves,
        // so panning does not change the page.
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every touch is consumed, so the view keeps receiving the whole gesture.
        return true;
    }
}
