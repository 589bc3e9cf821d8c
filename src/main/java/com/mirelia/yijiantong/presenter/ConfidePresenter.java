/*
 * Submits a ConfidePostBody through api2.publishSafeConfide and reports the outcome to a
 * ResultView. The request is mapped through ApiClient.ResultFunc, passed through
 * ApiClient.SchedulerTransformer, and subscribed with a ProgressSubscriber given the context and
 * the "提交中..." (submitting) text. The Long result goes to showResult, and any error becomes
 * ErrorMessageHelper text for showMessage.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.bean.ConfidePostBody;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.mvp.view2.ResultView;

public class ConfidePresenter extends BasePresenter {

    private Context context;
    private ResultView view;

    public ConfidePresenter(Context context, ResultView view) {
        this.context = context;
        this.view = view;
    }

    public void submitConfide(ConfidePostBody body) {

        // No isViewAttached guard exists in this class, so the view stored by the constructor gets
        // the callback whenever the request finishes.
        api2.publishSafeConfide(body)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, "提交中...", new Callback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        view.showResult(data);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                    }
                }));

    }
}
