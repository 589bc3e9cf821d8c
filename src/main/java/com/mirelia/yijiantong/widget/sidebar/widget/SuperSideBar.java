/*
 * Draws a column of index letters and maps the vertical touch position to one of them.
 * setIndexData stores the list and builds the letters to show, so drawing reflects the data only
 * after it is called. The layout manager and hint view are optional, and their steps are skipped
 * while they are null. On down or move, the touched letter is highlighted, shown in the hint if
 * enabled, and the list is scrolled so its first item with that tag is at the top. Lifting or
 * cancelling clears the highlight and hides the hint.
 */
package com.mirelia.yijiantong.widget.sidebar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.indexbar.bean.IndexEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical letter index. Touching a letter shows it in the hint view and scrolls the list to the
 * first item with that index tag.
 */
public class SuperSideBar extends View {

    /**
     * Fixed order of every letter, with # last. indexes is always a subsequence of this list in
     * the same order.
     */
    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    /**
     * Letters currently drawn. It starts as the full alphabet so the bar shows letters before
     * setIndexData is called.
     */
    private List<String> indexes = new ArrayList<>(ALL_INDEXES);

    private List<? extends IndexEntity> data = new ArrayList<>();

    private TextView hintView;

    private boolean hintEnabled;

    private LinearLayoutManager layoutManager;

    /**
     * Position in indexes of the highlighted letter, or -1 when nothing is touched.
     */
    private int touchedIndex = -1;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuperSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtils.dp2px(11, context));
    }

    /**
     * @param realIndex true shows only the tags present in data, false the whole alphabet
     */
    public SuperSideBar setIndexData(List<? extends IndexEntity> data, boolean realIndex) {
        this.data = data;
        indexes = new ArrayList<>();
        for (String index : ALL_INDEXES) {
            // With realIndex true, a letter is kept only if some item carries that tag: data
            // tagged A and C gives just A and C. This scans the data once per letter.
            if (!realIndex || firstPosition(index) >= 0) {
                indexes.add(index);
            }
        }
        return this;
    }

    public SuperSideBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    public SuperSideBar setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
        return this;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Linear search for the first item whose tag equals index. It returns -1 when there is none,
     * and onIndexTouched then skips scrolling.
     */
    private int firstPosition(String index) {
        for (int i = 0; i < data.size(); i++) {
            if (index.equals(data.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) {
            return;
        }
        // Each letter gets an equal share of the height: 540 px with 27 letters gives 20 px rows.
        float itemHeight = (float) getHeight() / indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#2A82E4") : Color.parseColor("#666666"));
            // Centres the text in its row. ascent is negative, so subtracting the mean of ascent
            // and descent moves the baseline down by half the glyph height.
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return false;
        }
        // Maps y to a row: y 95 on a 540 px view with 27 letters gives 4, which is E. The clamp
        // keeps drags above or below the view on the first or last letter.
        int index = (int) (event.getY() / getHeight() * indexes.size());
        index = Math.max(0, Math.min(indexes.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of letter triggers the hint and the scroll, so moving within one
                // row does nothing.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    onIndexTouched(indexes.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset to -1 so that the next touch on the same letter counts as a change again.
                touchedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onIndexTouched(String index) {
        // The hint is only filled and shown when it is enabled, but lifting the finger hides it
        // either way.
        if (hintEnabled && hintView != null) {
            hintView.setText(index);
            hintView.setVisibility(VISIBLE);
        }
        int position = firstPosition(index);
        if (layoutManager != null && position >= 0) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
