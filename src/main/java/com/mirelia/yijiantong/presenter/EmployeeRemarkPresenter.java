/*
 * Sends an employee remark, given as a ready-made okhttp RequestBody, through
 * api2.addEmployeeRemark and reports back through the nested RemarkCallback. The response payload
 * is typed as Object and never read. Success only triggers onRemarkSaved. A failure is turned into
 * text by ErrorMessageHelper and passed to showMessage, which RemarkCallback gets from BaseView.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

import okhttp3.RequestBody;

public class EmployeeRemarkPresenter extends BasePresenter {

    private Context context;
    private RemarkCallback callback;

    public EmployeeRemarkPresenter(Context context, RemarkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The body goes to the endpoint untouched, so its content type and fields are up to the
     * caller, and this method adds no validation.
     */
    public void submitRemark(RequestBody body) {

        api2.addEmployeeRemark(body)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new ProgressSubscriber<>(
                                context,
                                "",
                                new Callback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {

                                        callback.onRemarkSaved();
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
     * Screen contract: extending BaseView supplies the showMessage used on failure, and
     * onRemarkSaved carries no data because the response is not inspected.
     */
    public interface RemarkCallback extends BaseView {

        void onRemarkSaved();
    }
}
