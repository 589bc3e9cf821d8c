/*
 * Links a pager to an indicator by adding a page-change listener. Each bind call adds another
 * listener, and none is ever removed.
 */
package com.mirelia.yijiantong.widget.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Keeps a MagicIndicator on the page a ViewPager shows.
 */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only settled page selections are relayed, not scroll offsets.
                indicator.onPageSelected(position);
            }
        });
    }
}
