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

/**
 * Presenter for inspection replies. Every callback checks isViewAttached first, so results that
 * arrive after the view detaches are dropped instead of touching a stale view.
 */
public class InspectReplyPresenter extends ViewAttachedPresenter<InspectRecordView> implements InspectReplyContract {
    private InspectApi model;
    private Context context;
    public InspectReplyPresenter(Context context){
        this.context = context;
        // A fresh InspectApi is built per presenter; no instance is shared between presenters.
        this.model = new InspectApi();
    }

    @Override
    public void setEnabled(int resultId, int enabled) {
        // The server returns a Boolean, which is passed to the view unchanged, so a false result
        // still arrives as a success callback.
        model.setEnabled(resultId, enabled).c(new ApiClient.ResultFunc<Boolean>())
                .a(new ApiClient.SchedulerTransformer<Boolean>())
                .a(new ProgressSubscriber<>(context, new Callback<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        if(!isViewAttached()) return;
                        view.onEnabledChanged(result);
                    }

                    @Override
                    public void a(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void setVisible(int resultId, int visible) {
        model.setVisible(resultId, visible).c(new ApiClient.ResultFunc<Boolean>())
                .a(new ApiClient.SchedulerTransformer<Boolean>())
                .a(new ProgressSubscriber<>(context, new Callback<Boolean>() {
                    @Override
                    public void a(Boolean result) {
                        if(!isViewAttached()) return;
                        view.onVisibleChanged(result);
                    }

                    @Override
                    public void a(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void loadReplies(int resultId, int type) {
        // The progress dialog blocks the screen until the list arrives or the request fails.
        model.loadReplies(resultId, type).c(new ApiClient.ResultFunc<List<InspectReplyModel>>())
                .a(new ApiClient.SchedulerTransformer<List<InspectReplyModel>>())
                .a(new ProgressSubscriber<>(context, new Callback<List<InspectReplyModel>>() {
                    @Override
                    public void a(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }

                    @Override
                    public void a(List<InspectReplyModel> inspectReplyModels) {
                        if(!isViewAttached()) return;
                        view.showReplies(inspectReplyModels);
                    }
                }));
    }

    @Override
    public void deleteReply(int replyId, int type) {
        // Delete runs without a progress dialog, unlike the other calls here, so the UI stays
        // usable during the request.
        model.deleteReply(replyId, type).c(new ApiClient.ResultFunc<Object>())
                .a(new ApiClient.SchedulerTransformer<Object>())
                .a(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void a(Object result) {
                        if(!isViewAttached()) return;
                        view.onReplyDeleted(result);
                    }

                    @Override
                    public void a(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
