/*
 * Horizontal LinearLayout that setTabData fills with one vertical child per TabItem. Each child
 * holds an ImageView at index 0 and a TextView at index 1, and all children have equal weight.
 * setCurrentTab depends on that child order, and on tabs matching the child count, to swap icons
 * and text colours. After the children are drawn, dispatchDraw paints a 1 dp underline across the
 * bottom and, when the current tab has no selected icon, a 2 dp indicator under it.
 */
package com.mirelia.yijiantong.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.tablayout.listener.OnTabSelectListener;
import com.mirelia.yijiantong.widget.tablayout.listener.TabItem;

import java.util.ArrayList;

/**
 * Row of equal tabs, each an optional icon over a title. A click selects the tab and reports it;
 * the selected tab gets its selected icon, the highlight colour and an indicator under it.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#2A82E4");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private ArrayList<TabItem> tabs = new ArrayList<>();

    private int currentTab;

    private OnTabSelectListener listener;

    private Paint paint = new Paint();

    private int underlineColor = Color.parseColor("#EEEEEE");

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setTabData(ArrayList<TabItem> tabData) {
        tabs = tabData;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // The icon is fixed at 24 dp square. setCurrentTab hides it when the tab has no icon
            // for its current state.
            tab.addView(icon, DisplayUtils.dp2px(24, getContext()), DisplayUtils.dp2px(24, getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            // A tab with no selected icon is text-only and gets 15 sp text. Tabs with icons use 11
            // sp text under the icon.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabs.get(i).getTabSelectedIcon() == 0 ? 15 : 11);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the current tab reports a reselect and keeps the selection.
                    // Clicking another tab selects it first, so the listener already sees the new
                    // getCurrentTab.
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the previous selection when it still fits: a current tab of 3 with new data of 2
        // tabs gives 1, and empty data gives 0.
        setCurrentTab(Math.min(currentTab, Math.max(0, tabs.size() - 1)));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Any index is stored. Only a child at that index is highlighted, and every other child gets
     * its unselected icon and colour.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            int iconRes = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            ImageView icon = (ImageView) tab.getChildAt(0);
            icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
            if (iconRes != 0) icon.setImageResource(iconRes);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The underline is 1 dp high across the full width. The indicator below is twice as high
        // and is drawn on top of it.
        int lineHeight = DisplayUtils.dp2px(1, getContext());
        paint.setColor(underlineColor);
        canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), paint);
        // Tabs with icons show the selection by icon and colour only; text tabs get an indicator.
        if (currentTab < getChildCount() && tabs.get(currentTab).getTabSelectedIcon() == 0) {
            View tab = getChildAt(currentTab);
            // The indicator covers the middle half of the tab: a 200 px tab gets a 50 px inset on
            // each side, leaving a 100 px line.
            int inset = tab.getWidth() / 4;
            paint.setColor(SELECTED_COLOR);
            canvas.drawRect(tab.getLeft() + inset, getHeight() - lineHeight * 2, tab.getRight() - inset, getHeight(), paint);
        }
    }
}
