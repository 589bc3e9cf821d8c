/*
 * Serves the reply screen for one inspection point, identified by a patrolId and pointId pair
 * passed to every call. It asks PatrolApi whether the point can be passed or replied to, loads the
 * reply list, and loads the pass result, handing each answer to the matching InspectReplyView
 * method. The first three calls use ProgressSubscriber with the presenter's context;
 * loadReplyResult uses a plain CallbackSubscriber. All callbacks return early when
 * isViewAttached() is false, and failures go through ErrorMessageHelper to showMessage.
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
import com.mirelia.yijiantong.remote.api.PatrolApi;
import com.mirelia.yijiantong.mvp.view.InspectPresenterContract;
import com.mirelia.yijiantong.mvp.view.InspectReplyView;

import java.util.List;

/**
 * 关于点位检查回复业务逻辑处理
 */
public class InspectPresenter extends ViewAttachedPresenter<InspectReplyView> implements InspectPresenterContract {
    /**
     * Created once in the constructor and used by all four loads.
     */
    private PatrolApi model;
    /**
     * Used only to build the ProgressSubscriber of the first three loads.
     */
    private Context context;

    public InspectPresenter(Context context) {
        this.context = context;
        model = new PatrolApi();
    }

    /**
     * patrolCanPass is queried here, and its Boolean goes to showCanPass.
     */
    @Override
    public void loadCanPass(int patrolId, int pointId) {
        // The two ids are forwarded unchanged; the presenter keeps no per-point state, so the four
        // loads are independent of one another.
        model.loadCanPass(patrolId, pointId)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showCanPass(aBoolean);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                    }
                }));
    }

    /**
     * patrolCanReply is queried here, and its Boolean goes to showCanReply.
     */
    @Override
    public void loadCanReply(int patrolId, int pointId) {
        model.loadCanReply(patrolId, pointId)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showCanReply(aBoolean);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                    }
                }));
    }

    /**
     * 获取回复列表
     */
    @Override
    public void loadReplies(int patrolId, int pointId) {
        model.loadReplyList(patrolId, pointId)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, new Callback<List<InspectReplyModel>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                    }

                    @Override
                    public void onSuccess(List<InspectReplyModel> inspectReplyModels) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showReplies(inspectReplyModels);
                    }
                }));
    }

    @Override
    public void loadReplyResult(int patrolId, int pointId) {
        // Calls loadPass and passes the untyped result straight to showResult, leaving its shape
        // to the view.
        model.loadPass(patrolId, pointId)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showResult(o);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                    }
                }));
    }
}
