// Stand-in for MNImageBrowser's MNGestureView: a layout whose content can be dragged vertically to close a screen.
package com.maning.imagebrowserlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class MNGestureView extends RelativeLayout {
    private OnGestureListener gestureListener;
    private OnSwipeListener swipeListener;
    private float downX, downY;
    private final int touchSlop;

    public MNGestureView(Context context) {
        this(context, null);
    }

    public MNGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGestureListener(OnGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            return Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                    && gestureListener != null && gestureListener.canSwipe();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveChildren(dy);
                if (swipeListener != null) swipeListener.onSwipeOffset(Math.abs(dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag over a quarter of the height closes; a shorter one springs back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 4f) {
                    if (swipeListener != null) swipeListener.onSwipeExit();
                } else {
                    moveChildren(0);
                    if (swipeListener != null) swipeListener.onSwipeReset();
                }
                return true;
        }
        return false;
    }

    private void moveChildren(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(dy);
        }
    }

    public interface OnGestureListener {
        boolean canSwipe();
    }

    public interface OnSwipeListener {
        void onSwipeOffset(float offset);

        void onSwipeExit();

        void onSwipeReset();
    }
}
