/*
 * Posts a caller-built request body to NotificationApi.readNotification and, if the view is still
 * attached, passes the raw Object response to RefreshView.onRefreshed. The response runs through
 * ResultFunc and SchedulerTransformer and is subscribed with a CallbackSubscriber, which takes no
 * context. The onFailure override has an empty body, so no view method is called on error.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.NotificationApi;
import com.mirelia.yijiantong.mvp.view.ContractMarker26;
import com.mirelia.yijiantong.mvp.view.RefreshView;

import okhttp3.RequestBody;

public class RemarkPresenter extends ViewAttachedPresenter<RefreshView> implements ContractMarker26 {

    /**
     * One NotificationApi per presenter, created along with it.
     */
    private NotificationApi model = new NotificationApi();

    @Override
    public void submitForm(RequestBody requestBody) {

        model.readNotification(requestBody)
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        if (!isViewAttached()) return;
                                        view.onRefreshed(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {

                                    }
                                }
                        )
                );

    }
}
