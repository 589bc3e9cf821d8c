/*
 * Sends a reply to a safety check with a progress dialog showing. On success the SimpleView gets
 * showNone, and on failure it gets the error text.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.bean.ReplyRequestBody;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view2.SimpleView;

public class ReplyPresenter extends BasePresenter {
    /**
     * The context backs the ProgressSubscriber dialog.
     */
    private Context context;
    private SimpleView view;
    public ReplyPresenter(Context context, SimpleView view){
        this.context = context;
        this.view = view;
    }

    public void submitReply(ReplyRequestBody body){
        // The result is typed as HttpResult<Object>, but onSuccess ignores its content. Only the
        // fact that it succeeded reaches the view.
        api2.replySafeCheck(body).map(new ApiClient.ResultFunc<HttpResult<Object>>())
                .compose(new ApiClient.SchedulerTransformer<HttpResult<Object>>())
                .subscribe(new ProgressSubscriber<>(context, "回复中...", new Callback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(HttpResult<Object> objectHttpResult) {
                        view.showNone();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

}
