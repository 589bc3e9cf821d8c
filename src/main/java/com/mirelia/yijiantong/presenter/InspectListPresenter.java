/*
 * Loads a list of inspections with caller-supplied query options through api2.loadInspectList and
 * sends the InspectListResponse to the nested InspectListCallback. Unlike the other BasePresenter
 * subclasses here, it subscribes with a CallbackSubscriber, which takes no context, so the
 * constructor stores only the callback. Errors reach showMessage as ErrorMessageHelper text.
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

public class InspectListPresenter extends BasePresenter {
    private InspectListCallback callback;

    public InspectListPresenter(Context context, InspectListCallback callback) {
        this.callback = callback;
    }

    /**
     * The options map is forwarded as is, so its keys and values must match what loadInspectList
     * expects; the presenter adds or removes nothing.
     */
    public void loadInspectList(Map<String, Object> options) {
        api2.loadInspectList(options)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<InspectListResponse>() {
                                    @Override
                                    public void onSuccess(InspectListResponse data) {
                                        callback.showList(data);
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
     * Screen contract: showList receives the whole response object, and showMessage comes from
     * BaseView.
     */
    public interface InspectListCallback extends BaseView {
        void showList(InspectListResponse data);
    }
}
