/*
 * Scales pages horizontally as they leave the centre: a left page shrinks toward its right edge
 * and a right page toward its left edge, e.g. position -0.25 gives scaleX 0.75.
 */
package com.mirelia.yijiantong.util.pager.transform;

import android.view.View;

/**
 * 左侧页以右边缘、右侧页以左边缘为轴做水平缩放
 */
public class ZoomOutPageTransformer extends BasePageTransformer {

    /**
     * Pages beyond one page width away keep whatever scale they last had.
     */
    @Override
    public void transformOutOfRange(View view, float position) {


    }


    @Override
    public void transformLeft(View view, float position) {
        view.setPivotX(view.getWidth());
        view.setScaleX(position+ 1);
    }

    @Override
    public void transformRight(View view, float position) {
        view.setPivotX(0);
        view.setScaleX(1- position);
        view.setAlpha(1);
    }

}
