/*
 * Submits a reply to an inspection and shows a progress dialog while the request runs. The typed
 * response goes to the InspectAddReplyView, and any error goes to it as text.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectAddReplyPost;
import com.mirelia.yijiantong.bean.InspectAddReplyResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class InspectAddReplyPresenter extends BasePresenter {
    private InspectAddReplyView view;
    /**
     * The context backs the ProgressSubscriber dialog.
     */
    public Context context;
    /**
     * Screen contract: it receives the typed reply response on success, plus showMessage from
     * BaseView on error.
     */
    public interface InspectAddReplyView extends BaseView {
        void onReplySuccess(InspectAddReplyResponse response);
    }
    public InspectAddReplyPresenter(Context context, InspectAddReplyView view){
        this.context = context;
        this.view = view;
    }

    public void addReply(InspectAddReplyPost post){
        // The post object is sent as is. The response maps to InspectAddReplyResponse, and the
        // callbacks use the view without checking whether it is attached.
        api2.addReplyInspect(post).map(new ApiClient.ResultFunc<InspectAddReplyResponse>())
                .compose(new ApiClient.SchedulerTransformer<InspectAddReplyResponse>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<InspectAddReplyResponse>() {
                    @Override
                    public void onSuccess(InspectAddReplyResponse inspectAddReplyResponse) {
                        view.onReplySuccess(inspectAddReplyResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
