/*
 * Posts a new inspection record built by the caller through api2.addInspect and reports the Long
 * from the response to InspectSubmitCallback.onSubmitted. The request runs through ResultFunc and
 * SchedulerTransformer and is subscribed with a ProgressSubscriber given "正在提交" (submitting). A
 * failure becomes ErrorMessageHelper text passed to showMessage.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectPostBody;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class InspectSubmitPresenter extends BasePresenter {

    /**
     * The context is public while the callback stays private; within this class the context is
     * read only when building the ProgressSubscriber.
     */
    public Context context;
    private InspectSubmitCallback callback;

    public InspectSubmitPresenter(Context context, InspectSubmitCallback callback) {

        this.context = context;
        this.callback = callback;
    }

    public void submitInspect(InspectPostBody body) {

        api2.addInspect(body)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new ProgressSubscriber<>(
                                context,
                                "正在提交",
                                new Callback<Long>() {
                                    @Override
                                    public void onSuccess(Long data) {
                                        // The Long is handed on exactly as received, without any
                                        // check of its value.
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
     * Screen contract: showMessage is inherited from BaseView.
     */
    public interface InspectSubmitCallback extends BaseView {
        void onSubmitted(Long inspectId);
    }
}
