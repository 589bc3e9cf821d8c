/*
 * Requests the join-company list and shows the raw result to a TextToastView as JSON text. The
 * view is attached through ViewAttachedPresenter, and each callback first checks that it is still
 * attached.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.JoinListApi;
import com.mirelia.yijiantong.mvp.view.ConfigContract;
import com.mirelia.yijiantong.mvp.view.TextToastView;

import com.google.gson.Gson;

public class ConfigPresenter extends ViewAttachedPresenter<TextToastView> implements ConfigContract {
    private JoinListApi model;

    public ConfigPresenter() {
        // Each presenter builds its own JoinListApi; nothing is shared between instances.
        this.model = new JoinListApi();
    }

    @Override
    public void loadConfig() {
        // Despite the loadConfig name, this calls loadJoinCompanyList and keeps the payload
        // untyped.
        model.loadJoinCompanyList().map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response can arrive after the view has detached, so both callbacks
                        // return early rather than touch a missing view.
                        if(!isViewAttached()) return;
                        // The untyped payload is turned back into JSON with a fresh Gson and shown
                        // as plain message text.
                        view.showMessageText(new Gson().toJson(o));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
