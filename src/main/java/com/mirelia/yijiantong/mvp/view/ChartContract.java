/*
 * Pairs a presenter action and a model call that pass the same map of query parameters. The model
 * returns the chart data wrapped in HttpResult as an Rx Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.ChartResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;

import java.util.Map;

import rx.Observable;

/**
 * Chart statistics: the presenter's actions and the model's calls.
 */
public interface ChartContract {
    interface Presenter {
        void loadChart(Map<String, Object> params);
    }

    interface Model {
        Observable<HttpResult<ChartResponse>> getChartData(Map<String, Object> params);
    }
}
