/*
 * Drives three requests for an attached CountView through LogApi. loadStatistics sends the stored
 * access token to logoutApp, loadUnreadCount fetches an Integer from loadLogStatus, and
 * loadBanners calls switchLogStatus and shows its raw result. The requests are independent and
 * share only the model and the inherited view and dataManager.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.LogApi;
import com.mirelia.yijiantong.mvp.view.CountView;
import com.mirelia.yijiantong.mvp.view.WorkbenchMarker;

public class WorkbenchPresenter extends ViewAttachedPresenter<CountView> implements
        WorkbenchMarker {
    private LogApi model;

    public WorkbenchPresenter() {
        model = new LogApi();
    }

    @Override
    public void loadStatistics() {
        // The token is read from dataManager at call time, so the request carries whatever token
        // is stored then. Success is reported through onLogoutSuccess and failure through
        // onLogoutFailure, with no error text passed along.
        model.logoutApp(dataManager.getAccessToken()).map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onLogoutSuccess();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.onLogoutFailure();
                    }
                }));
    }

    @Override
    public void loadUnreadCount() {
        model.loadLogStatus().map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The Integer from the response goes straight to showCount. Failures show
                        // the ErrorMessageHelper text with no fallback.
                        view.showCount(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    @Override
    public void loadBanners() {
        model.switchLogStatus().map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The result stays an untyped Object, so showData has to know its shape.
                        view.showData(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }
}
