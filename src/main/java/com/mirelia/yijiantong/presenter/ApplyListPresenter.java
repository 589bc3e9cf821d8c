/*
 * Loads the list of applications and sends accept or reject decisions for single applications,
 * reporting results to an attached ApplyPageView. The context is kept only to build the
 * ProgressSubscriber that loadApplies uses, while handleApply uses a plain CallbackSubscriber. One
 * Gson instance, created with the presenter, turns each loaded result into typed ApplyBean
 * objects.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.ApplyBean;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.ApplyApi;
import com.mirelia.yijiantong.mvp.view.ApplyPageMarker;
import com.mirelia.yijiantong.mvp.view.ApplyPageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ApplyListPresenter extends ViewAttachedPresenter<ApplyPageView> implements
        ApplyPageMarker {

    private Context context;

    private ApplyApi model;

    private Gson gson;

    public ApplyListPresenter(Context context) {
        this.context = context;
        model = new ApplyApi();
        gson = new Gson();
    }

    /**
     * Sends the decision for the application with the given id. On success the same isAgree flag
     * is passed to view.setLoading, so the view learns which choice went through. A failure
     * becomes a message built by ErrorMessageHelper with no fallback text.
     */
    @Override
    public void handleApply(final boolean isAgree, long applyId) {
        model.handleApplyCompany(isAgree, applyId).map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (isViewAttached()) {
                            view.setLoading(isAgree);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                        }
                    }
                }));
    }

    @Override
    public void loadApplies() {
        model.loadApplyList().map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(context, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (isViewAttached()) {
                            // The callback is typed as Object, so the response is written back to
                            // JSON and read again with a TypeToken to get a List<ApplyBean>. If
                            // the data is null, Gson writes "null", reads it back as null, and
                            // showApplies receives null.
                            String strData = gson.toJson(data);
                            List<ApplyBean> list = gson.fromJson(strData,
                                    new TypeToken<List<ApplyBean>>() {
                                    }.getType());
                            view.showApplies(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                        }
                    }
                }));
    }
}
