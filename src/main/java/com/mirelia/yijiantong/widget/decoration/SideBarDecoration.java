/*
 * Item decoration for an indexed list. It asks the provider for each row's tag and reserves room
 * above rows in getItemOffsets. It paints headers and dividers beneath the rows in onDraw, and
 * paints the pinned header over them in onDrawOver. Rows whose tag is null or empty get neither a
 * header nor a divider.
 */
package com.mirelia.yijiantong.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mirelia.yijiantong.widget.decoration.provider.IndexTagProvider;

/**
 * Draws a header with the index tag above the first row of each tag, and a divider between rows
 * of the same tag; the header of the top group stays pinned until the next one pushes it up.
 */
public class SideBarDecoration extends RecyclerView.ItemDecoration {

    private IndexTagProvider provider;
    private int headerHeight;
    private int headerBackgroundColor;
    private int headerTextColor;
    private int headerTextSize;
    private int headerTextLeftMargin;
    private int dividerColor;
    private float dividerHeight;
    private int dividerLeftMargin;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SideBarDecoration() {
    }

    /**
     * Maps negative positions and null tags to the empty string, so TextUtils.equals and isEmpty
     * never see null here.
     */
    private String tag(int position) {
        String tag = position >= 0 ? provider.getIndexTag(position) : null;
        return tag == null ? "" : tag;
    }

    /**
     * A row opens a group when it is the first row or its tag differs from the row above. For
     * example, tags A, A, B make positions 0 and 2 group starts.
     */
    private boolean isGroupStart(int position) {
        return position == 0 || !TextUtils.equals(tag(position), tag(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The result is -1 (RecyclerView.NO_POSITION) for views being removed; those views keep a
        // zero offset.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || TextUtils.isEmpty(tag(position))) {
            return;
        }
        // Group starts get the full header height. Other rows get the divider height rounded up,
        // so 0.5f becomes 1 px and the divider never overlaps the row.
        outRect.top = isGroupStart(position) ? headerHeight : (int) Math.ceil(dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || TextUtils.isEmpty(tag(position))) {
                continue;
            }
            if (isGroupStart(position)) {
                // The header is drawn into the gap that getItemOffsets reserved, directly above
                // the child.
                drawHeader(c, parent, tag(position), child.getTop() - headerHeight);
            } else {
                paint.setColor(dividerColor);
                c.drawRect(parent.getPaddingLeft() + dividerLeftMargin, child.getTop() - dividerHeight,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Only the first attached child decides the pinned header, because its tag is the group
        // now at the top.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || TextUtils.isEmpty(tag(position))) {
            return;
        }
        int top = 0;
        // The last row of a group pushes the pinned header up as it leaves.
        if (!TextUtils.equals(tag(position), tag(position + 1)) && first.getBottom() < headerHeight) {
            // Example: with headerHeight 40 and the last row's bottom at 25, top is -15. The
            // header is drawn 15 px higher and slides out as the row leaves.
            top = first.getBottom() - headerHeight;
        }
        // Because it is drawn over the rows, below the top padding, the pinned header covers
        // whatever row scrolls under it.
        drawHeader(c, parent, tag(position), parent.getPaddingTop() + top);
    }

    private void drawHeader(Canvas c, RecyclerView parent, String tag, int top) {
        paint.setColor(headerBackgroundColor);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, paint);
        paint.setColor(headerTextColor);
        paint.setTextSize(headerTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically; ascent is negative. With headerHeight 40, ascent -30 and
        // descent 8, the baseline is top + 20 + 11 = top + 31.
        float baseline = top + headerHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(tag, parent.getPaddingLeft() + headerTextLeftMargin, baseline, paint);
    }

    /**
     * The setters return nothing, so calls cannot be chained. Unset values stay 0, so a header
     * height of 0 reserves no room for headers.
     */
    public static class SideBarDecorationBuilder {

        private SideBarDecoration decoration = new SideBarDecoration();

        public static SideBarDecorationBuilder create(IndexTagProvider provider) {
            SideBarDecorationBuilder builder = new SideBarDecorationBuilder();
            builder.decoration.provider = provider;
            return builder;
        }

        public void setHeaderHeight(int headerHeight) {
            decoration.headerHeight = headerHeight;
        }

        public void setHeaderBackgroundColor(int color) {
            decoration.headerBackgroundColor = color;
        }

        public void setHeaderTextColor(int color) {
            decoration.headerTextColor = color;
        }

        public void setHeaderTextSize(int size) {
            decoration.headerTextSize = size;
        }

        public void setHeaderTextLeftMargin(int margin) {
            decoration.headerTextLeftMargin = margin;
        }

        public void setDividerColor(int color) {
            decoration.dividerColor = color;
        }

        public void setDividerHeight(float height) {
            decoration.dividerHeight = height;
        }

        public void setDividerLeftMargin(int margin) {
            decoration.dividerLeftMargin = margin;
        }

        /**
         * Always returns the same instance, so setters called after build still change the
         * attached decoration.
         */
        public SideBarDecoration build() {
            return decoration;
        }
    }
}
