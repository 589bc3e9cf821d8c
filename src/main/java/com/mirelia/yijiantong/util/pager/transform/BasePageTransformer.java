package com.mirelia.yijiantong.util.pager.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 按 position 所在区间把页面变换分派给对应的方法
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Each page gets exactly one callback. The two open ends both go to transformOutOfRange.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            transformOutOfRange(view, position);
        } else if (position <= 0) { // [-1,0]
            transformLeft(view, position);
        } else if (position <= 1) { // (0,1]
            transformRight(view, position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            transformOutOfRange(view, position);
        }
    }

    /**
     * view超出ViewPager可视或可切换区域
     */
    public abstract void transformOutOfRange(View view, float position);

    /**
     * 0>=position>=-1 表示page位于当前位置左侧
     */
    public abstract void transformLeft(View view, float position);

    /**
     * 1>=position>0 表示page位于当前位置右侧
     */
    public abstract void transformRight(View view, float position);

}
