/*
 * Submits a safety-check record built by the caller through api2.addSafeChecked and reports the
 * Long from the response to the nested SafeCheckCallback. It uses the ResultFunc and
 * SchedulerTransformer chain with a ProgressSubscriber given "正在提交" (submitting). Failures are
 * converted by ErrorMessageHelper and passed to showMessage.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.SafeCheckPostBody;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class SafeCheckPresenter extends BasePresenter {
    /**
     * Public, and within this class read only when the ProgressSubscriber is built.
     */
    public Context context;
    private SafeCheckCallback callback;

    public SafeCheckPresenter(Context context, SafeCheckCallback callback) {

        this.context = context;

        this.callback = callback;
    }

    public void submitSafeCheck(SafeCheckPostBody body) {

        // The callback is invoked with no attachment check, so it must still be usable whenever
        // the request finishes.
        api2.addSafeChecked(body)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new ProgressSubscriber<>(
                                context,
                                "正在提交",
                                new Callback<Long>() {
                                    @Override
                                    public void onSuccess(Long data) {

                                        callback.onSubmitted(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {

                                        callback.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );
    }

    /**
     * Screen contract: onSubmitted gets the Long from the response as is, and showMessage comes
     * from BaseView.
     */
    public interface SafeCheckCallback extends BaseView {
        void onSubmitted(Long safeCheckId);
    }
}
