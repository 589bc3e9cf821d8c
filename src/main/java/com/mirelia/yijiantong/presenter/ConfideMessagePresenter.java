/*
 * Loads a confide message's detail, loads the confide list, and submits a new confide, each
 * through the inherited api2 client on the shared ApiClient pipeline. Each constructor stores just
 * one view: the ConfideDetailView one serves loadConfideDetail and submitConfide, and the
 * SafeSendMsgView one serves loadConfideList. Results and error texts go straight to that view,
 * with no check that the view is still attached.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.bean.ConfideDetailResponse;
import com.mirelia.yijiantong.bean.RequestBean;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.mvp.view2.ConfideDetailView;
import com.mirelia.yijiantong.mvp.view2.SafeSendMsgView;

import java.util.Map;

import okhttp3.RequestBody;

public class ConfideMessagePresenter extends BasePresenter {
    /**
     * Set only by the ConfideDetailView constructor; it stays null on instances built with a
     * SafeSendMsgView.
     */
    private ConfideDetailView detailView;
    /**
     * Set only by the SafeSendMsgView constructor, so only those instances can use
     * loadConfideList.
     */
    private SafeSendMsgView listView;
    /**
     * The context argument is not stored, and listView stays null here.
     */
    public ConfideMessagePresenter(Context context, ConfideDetailView view){
        this.detailView = view;
    }

    public ConfideMessagePresenter(Context context, SafeSendMsgView view){
        this.listView = view;
    }

    public void loadConfideDetail(RequestBean bean){
        // Each request maps through ApiClient.ResultFunc to the typed result and then composes
        // ApiClient.SchedulerTransformer. CallbackSubscriber routes the outcome to onSuccess or
        // onFailure.
        api2.loadConfideDetail(bean).map(new ApiClient.ResultFunc<ConfideDetailResponse>())
        .compose(new ApiClient.SchedulerTransformer<ConfideDetailResponse>())
        .subscribe(new CallbackSubscriber<>(new Callback<ConfideDetailResponse>() {
            @Override
            public void onSuccess(ConfideDetailResponse safeSendMsgDetailResponse) {
                detailView.showConfideDetail(safeSendMsgDetailResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures become user text through ErrorMessageHelper with a null second
                // argument, as in every error path in these presenters.
                detailView.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
            }
        }));
    }

    public void loadConfideList(Map<String, Object> map){
        // The map is passed through unchanged as the list query, and the whole SafeSendMsgResponse
        // reaches the view.
        api2.loadConfideList(map).map(new ApiClient.ResultFunc<SafeSendMsgResponse>())
                .compose(new ApiClient.SchedulerTransformer<SafeSendMsgResponse>())
                .subscribe(new CallbackSubscriber<>(new Callback<SafeSendMsgResponse>() {
                    @Override
                    public void onSuccess(SafeSendMsgResponse confideListModel) {
                        listView.showSafeSendMsg(confideListModel);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        listView.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }


    public void submitConfide(RequestBody body){
        // The server's reply is kept untyped as Object and handed to the detail view as is.
        api2.submitConfide(body).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Submit results go to detailView, so submitConfide needs an instance
                        // built with the ConfideDetailView constructor.
                        detailView.onSubmitSuccess(o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        detailView.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

}
