/*
 * Asks the server for the current app version and hands the result to an attached VersionView.
 * checkVersion builds the request from VersionApi and passes it through ApiClient.ResultFunc and
 * ApiClient.SchedulerTransformer. A CallbackSubscriber then sends the outcome either to the
 * version-update display or to an error message.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.AppVersionModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.VersionApi;
import com.mirelia.yijiantong.mvp.view.AppVersionMarker;
import com.mirelia.yijiantong.mvp.view.VersionView;

public class AppVersionPresenter extends ViewAttachedPresenter<VersionView> implements
        AppVersionMarker {
    private VersionApi model;

    public AppVersionPresenter() {
        model = new VersionApi();
    }

    @Override
    public void checkVersion() {
        // Each call subscribes a fresh request chain, so nothing here merges or cancels calls made
        // close together.
        model.getAppVersion().map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<AppVersionModel>() {
                    @Override
                    public void onSuccess(AppVersionModel model) {
                        // The view can be detached before the response arrives. In that case both
                        // callbacks return without touching it.
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showVersionUpdate(model);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }
}
