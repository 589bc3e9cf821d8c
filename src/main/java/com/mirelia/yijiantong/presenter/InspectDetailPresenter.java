/*
 * Fetches one inspection detail by id and type through api2.loadInspectDetail and delivers it to
 * the nested InspectDetailCallback. The request uses the shared ResultFunc and
 * SchedulerTransformer chain with a ProgressSubscriber that gets no message. Success hands the
 * InspectDetailResponse to showDetail, and failure hands ErrorMessageHelper's text to showMessage.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectDetailResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class InspectDetailPresenter extends BasePresenter {

    private Context context;
    private InspectDetailCallback callback;

    public InspectDetailPresenter(Context context, InspectDetailCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Both arguments reach the endpoint unchanged and in this order, with no checks, so for
     * example loadDetail(7, 2) requests id 7 with type 2.
     */
    public void loadDetail(long id, int type) {

        api2.loadInspectDetail(
                id, type
        )
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new ProgressSubscriber<>(
                                context,
                                new Callback<InspectDetailResponse>() {
                                    @Override
                                    public void onSuccess(InspectDetailResponse data) {

                                        callback.showDetail(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {

                                        callback.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );

    }

    /**
     * Screen contract: showDetail receives the parsed response, and showMessage comes from
     * BaseView.
     */
    public interface InspectDetailCallback extends BaseView {
        void showDetail(InspectDetailResponse data);
    }
}
