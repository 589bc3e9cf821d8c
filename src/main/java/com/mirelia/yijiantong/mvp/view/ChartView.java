/*
 * Receives one ChartResponse to display; the only callback beyond BaseView.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.ChartResponse;

public interface ChartView extends BaseView {

    void showChart(ChartResponse chart);
}
