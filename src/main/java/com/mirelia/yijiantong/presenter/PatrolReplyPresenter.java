/*
 * Submits a point-inspection reply through the inherited api2 and shows the server's
 * InspectAddReplyResponse, or an error message, on the view supplied at construction. The view is
 * called without any attachment check.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectAddReplyResponse;
import com.mirelia.yijiantong.bean.PatrolAddReplyPost;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class PatrolReplyPresenter extends BasePresenter {
    /**
     * Public; passed to ProgressSubscriber together with the text "正在提交".
     */
    public Context context;
    private PatrolReplyView view;

    public PatrolReplyPresenter(Context context, PatrolReplyView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 新增/修改点位巡查回复
     */
    public void addPatrolReply(PatrolAddReplyPost addReplyPost) {
        // The same PatrolAddReplyPost is sent whether it describes a new reply or an edit; nothing
        // here tells them apart.
        api2.addReplyPatrol(addReplyPost)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<InspectAddReplyResponse>() {
                    @Override
                    public void onSuccess(InspectAddReplyResponse patrolPointBeans) {
                        view.showReplyResult(patrolPointBeans);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        String message = ErrorMessageHelper.getErrorMessage(e, null);
                        view.showMessage(message);
                    }
                }));
    }

    /**
     * Contract for the submitting screen; showMessage comes from BaseView.
     */
    public interface PatrolReplyView extends BaseView {
        void showReplyResult(InspectAddReplyResponse response);
    }
}
