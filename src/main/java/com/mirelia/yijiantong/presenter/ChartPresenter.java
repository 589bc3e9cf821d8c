/*
 * Fetches chart data for a map of query parameters through a ChartApi the presenter creates
 * itself, and shows the result on a ChartView. Both success and failure are dropped when
 * isViewAttached is false, so a response that arrives after the view detaches touches nothing.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.ChartResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.ChartApi;
import com.mirelia.yijiantong.mvp.view.ChartContract;
import com.mirelia.yijiantong.mvp.view.ChartView;

import java.util.Map;

public class ChartPresenter extends ViewAttachedPresenter<ChartView> implements ChartContract.Presenter {

    private Context context;

    private ChartApi repository;

    public ChartPresenter(Context context) {
        this.context = context;
        // Each presenter owns its own ChartApi instance, and nothing outside the class can replace
        // it.
        this.repository = new ChartApi();
    }

    @Override
    public void loadChart(Map<String, Object> params) {
        // The params map goes to getChartData unchanged, and no key is added or checked here. The
        // ProgressSubscriber is built with the context only, without the custom progress text that
        // other presenters pass.
        repository.getChartData(params)
                .map(new ApiClient.ResultFunc<ChartResponse>())
                .compose(new ApiClient.SchedulerTransformer<ChartResponse>())
                .subscribe(new ProgressSubscriber<ChartResponse>(context, new Callback<ChartResponse>() {
                    @Override
                    public void onSuccess(ChartResponse response) {
                        if (isViewAttached())
                            view.showChart(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached())
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

}
