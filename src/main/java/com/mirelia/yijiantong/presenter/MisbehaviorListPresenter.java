/*
 * Fetches the violation record list for the given query options and shows it in the
 * MisbehaviorListView given at construction. The options map goes to api2 from BasePresenter
 * unchanged. A plain CallbackSubscriber delivers either the MisbehaviorListResponse or an error
 * message, and the constructor keeps only the view.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.MisbehaviorListResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;

import java.util.Map;

/**
 * 违规行为的列表获取
 */
public class MisbehaviorListPresenter extends BasePresenter {

    private MisbehaviorListView view;

    public MisbehaviorListPresenter(Context context, MisbehaviorListView view) {
        this.view = view;
    }

    /**
     * Each call starts a separate request, so the results of overlapping calls reach the view in
     * whatever order they finish.
     */
    public void loadMisbehaviorList(Map<String, Object> options) {
        api2.loadBehaviorList(options)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<MisbehaviorListResponse>() {
                    @Override
                    public void onSuccess(MisbehaviorListResponse data) {
                        view.showMisbehaviorList(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    public interface MisbehaviorListView extends BaseView {
        void showMisbehaviorList(MisbehaviorListResponse data);
    }
}
