/*
 * Sends a map of parameters through loadMemberSafeMessageList on the presenter's own
 * SafeMessageApi and passes the SafeSendMsgResponse to an attached SafeSendMsgView. A progress
 * indicator bound to the stored context runs during the request. Success and failure are both
 * skipped when isViewAttached is false.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.SafeMessageApi;
import com.mirelia.yijiantong.mvp.view.SafeSendMsgContract;
import com.mirelia.yijiantong.mvp.view.SafeSendMsgView;

import java.util.Map;

public class SafeMessagePresenter extends ViewAttachedPresenter<SafeSendMsgView> implements SafeSendMsgContract {

    private Context context;

    private SafeMessageApi repository;

    public SafeMessagePresenter(Context context) {
        this.context = context;
        this.repository = new SafeMessageApi();
    }

    @Override
    public void sendSafeMessage(Map<String, Object> params) {
        // The params map is forwarded unchanged, so the caller supplies every key the endpoint
        // needs. The result reaches the view through onSafeSendMsgResult, and errors reach it
        // through showMessage.
        repository.loadMemberSafeMessageList(params)
                .map(new ApiClient.ResultFunc<SafeSendMsgResponse>())
                .compose(new ApiClient.SchedulerTransformer<SafeSendMsgResponse>())
                .subscribe(new ProgressSubscriber<SafeSendMsgResponse>(context, new Callback<SafeSendMsgResponse>() {
                    @Override
                    public void onSuccess(SafeSendMsgResponse response) {
                        if (isViewAttached())
                            view.onSafeSendMsgResult(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached())
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }
}
