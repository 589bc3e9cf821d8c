/*
 * Loads the reply group for a department and submits a reply, using a ReplyApi the presenter
 * creates itself and reporting to a ReplyGroupView. Loading the group shows a progress indicator
 * through a ProgressSubscriber, while submitting runs through a CallbackSubscriber without one.
 * Every callback first checks isViewAttached, so results that arrive after the view detaches are
 * dropped. Errors from both calls reach showMessage through ErrorMessageHelper.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.ReplyGroupModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.ReplyApi;
import com.mirelia.yijiantong.mvp.view.ReplyGroupContract;
import com.mirelia.yijiantong.mvp.view.ReplyGroupView;

import okhttp3.RequestBody;

public class ReplyPresenter2 extends ViewAttachedPresenter<ReplyGroupView> implements ReplyGroupContract {

    private Context context;

    private ReplyApi repository;

    public ReplyPresenter2(Context context) {
        this.context = context;
        this.repository = new ReplyApi();
    }

    @Override
    public void loadReplyGroup(long departmentId) {
        // The departmentId is passed to loadReplyList as given. The mapped ReplyGroupModel goes to
        // showReplyGroup.
        repository.loadReplyList(departmentId)
                .map(new ApiClient.ResultFunc<ReplyGroupModel>())
                .compose(new ApiClient.SchedulerTransformer<ReplyGroupModel>())
                .subscribe(new ProgressSubscriber<ReplyGroupModel>(context, new Callback<ReplyGroupModel>() {
                    @Override
                    public void onSuccess(ReplyGroupModel response) {
                        if (isViewAttached())
                            view.showReplyGroup(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached())
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    @Override
    public void submitReply(RequestBody requestBody) {
        // The caller builds the RequestBody, and this method forwards it to passReply unchanged.
        // The payload is typed as Object and is handed to showReply as is.
        repository.passReply(requestBody)
                .map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<Object>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (isViewAttached())
                            view.showReply(object);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached())
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }
}
