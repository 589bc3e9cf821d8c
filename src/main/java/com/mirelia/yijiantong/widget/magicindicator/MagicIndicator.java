/*
 * Container that hosts one CircleNavigator and relays page selection to it.
 */
package com.mirelia.yijiantong.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mirelia.yijiantong.widget.magicindicator.navigator.circle.CircleNavigator;

/**
 * Page indicator: holds a navigator and passes it the selected page.
 */
public class MagicIndicator extends FrameLayout {

    private CircleNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CircleNavigator navigator) {
        this.navigator = navigator;
        // Any previous navigator is removed first, so only one is ever attached and it fills the
        // container.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        // Selections made before a navigator is set are dropped.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
