/*
 * Fetches chart data by passing the caller's parameter map, unchanged, to the inherited api object
 * and returning its Observable typed as ChartResponse.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.ChartResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.ChartContract;

import java.util.Map;

import rx.Observable;

public class ChartApi extends InjectableBase implements ChartContract.Model {
    @Override
    public Observable<HttpResult<ChartResponse>> getChartData(Map<String, Object> params) {
        return api.getChartData(params);
    }
}
