/*
 * Loads an inspection's reply records and asks the server whether the user may reply or pass,
 * reporting each answer to an attached InspectRecordView. It also sends a loadPass request with a
 * reply id and type. Every callback first checks that the view is still attached, because
 * responses can arrive after the screen has detached. The Boolean checks and the list load show a
 * progress dialog tied to the stored context.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.InspectApi;
import com.mirelia.yijiantong.mvp.view.InspectRecordView;
import com.mirelia.yijiantong.mvp.view.InspectReplyContract;

import java.util.List;

public class InspectReplyPresenter extends ViewAttachedPresenter<InspectRecordView> implements InspectReplyContract.Presenter {
    /**
     * Each presenter builds its own InspectApi.
     */
    private InspectApi model;
    private Context context;
    public InspectReplyPresenter(Context context){
        this.context = context;
        this.model = new InspectApi();
    }

    @Override
    public void loadCanReply(int resultId, int replyId) {
        // The server answers with a Boolean, which is passed to showCanReply as is, so a null
        // result reaches the view unchanged.
        model.loadCanReply(resultId, replyId).map(new ApiClient.ResultFunc<Boolean>())
                .compose(new ApiClient.SchedulerTransformer<Boolean>())
                .subscribe(new ProgressSubscriber<>(context, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if(!isViewAttached()) return;
                        view.showCanReply(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void loadCanPass(int resultId, int replyId) {
        // Same request shape as loadCanReply, but it asks loadCanPass and reports through
        // showCanPass.
        model.loadCanPass(resultId, replyId).map(new ApiClient.ResultFunc<Boolean>())
                .compose(new ApiClient.SchedulerTransformer<Boolean>())
                .subscribe(new ProgressSubscriber<>(context, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if(!isViewAttached()) return;
                        view.showCanPass(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void loadReplies(int resultId, int type) {
        // The type argument goes straight to loadReplyList as a filter alongside resultId. The
        // full list is handed to showRecords.
        model.loadReplyList(resultId, type).map(new ApiClient.ResultFunc<List<InspectReplyModel>>())
                .compose(new ApiClient.SchedulerTransformer<List<InspectReplyModel>>())
                .subscribe(new ProgressSubscriber<>(context, new Callback<List<InspectReplyModel>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }

                    @Override
                    public void onSuccess(List<InspectReplyModel> inspectReplyModels) {
                        if(!isViewAttached()) return;
                        view.showRecords(inspectReplyModels);
                    }
                }));
    }

    @Override
    public void deleteReply(int replyId, int type) {
        // Although named deleteReply, this calls loadPass with the reply id and type. It shows no
        // progress dialog, and the result is handed to showRecord untyped.
        model.loadPass(replyId, type).map(new ApiClient.ResultFunc<Boolean>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        if(!isViewAttached()) return;
                        view.showRecord(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
