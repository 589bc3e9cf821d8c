/*
 * Loads a patrol list for a map of query parameters and hands the InspectListResponse to the
 * PatrolListView. It uses a CallbackSubscriber, so no progress indicator appears. On failure, the
 * error text goes to showMessage.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectListResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;

import java.util.Map;

public class PatrolListPresenter extends BasePresenter {
    private PatrolListView view;

    /**
     * The context parameter is accepted but not stored, because this presenter builds no
     * ProgressSubscriber.
     */
    public PatrolListPresenter(Context context, PatrolListView view) {
        this.view = view;
    }


    public void loadPatrolList(Map<String, Object> params) {
        // The params map is passed to patrolList as given, so paging or filter keys are entirely
        // up to the caller.
        api2.patrolList(params).map(new ApiClient.ResultFunc<InspectListResponse>())
                .compose(new ApiClient.SchedulerTransformer<InspectListResponse>())
                .subscribe(new CallbackSubscriber<>(new Callback<InspectListResponse>() {

                    @Override
                    public void onSuccess(InspectListResponse response) {
                        view.onPatrolListLoaded(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    public interface PatrolListView extends BaseView {

        void onPatrolListLoaded(InspectListResponse response);
    }

}
