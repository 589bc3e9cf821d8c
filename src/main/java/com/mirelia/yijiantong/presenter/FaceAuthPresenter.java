/*
 * Submits an AuthenticationFaceAddPost through one of two endpoints, isLiveAndSame or
 * isWorkerLiveAndSame, and hands the returned AuthenticationPersonInfo to the FaceAuthView. Both
 * paths use ResultFunc, SchedulerTransformer and a ProgressSubscriber with the same progress text
 * on the stored context. Both end in onFaceAuthSubmitted on success or showMessage on failure. The
 * view is called directly, without any attachment check.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.AuthenticationFaceAddPost;
import com.mirelia.yijiantong.bean.AuthenticationPersonInfo;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class FaceAuthPresenter extends BasePresenter {
    /**
     * This context is handed to both ProgressSubscribers. It is public and can be reassigned
     * between calls.
     */
    public Context             context;
    private FaceAuthView view;

    public FaceAuthPresenter(Context context, FaceAuthView addPerson) {
        this.context = context;
        this.view = addPerson;
    }


    /**
     * The caller picks the endpoint by choosing the method. The post object is sent as given and
     * is not checked here.
     */
    public void submitFaceAuth(AuthenticationFaceAddPost authenticationFaceAddPost) {
        api2.isLiveAndSame(authenticationFaceAddPost).map(new ApiClient.ResultFunc<AuthenticationPersonInfo>())
                .compose(new ApiClient.SchedulerTransformer<AuthenticationPersonInfo>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<AuthenticationPersonInfo>() {

                    @Override
                    public void onSuccess(AuthenticationPersonInfo profile) {
                        view.onFaceAuthSubmitted(profile);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * Differs from submitFaceAuth only in the api2 method it calls. The view receives the result
     * through the same callback, so the two results look the same to it.
     */
    public void submitWorkerFaceAuth(AuthenticationFaceAddPost authenticationFaceAddPost) {
        api2.isWorkerLiveAndSame(authenticationFaceAddPost).map(new ApiClient.ResultFunc<AuthenticationPersonInfo>())
                .compose(new ApiClient.SchedulerTransformer<AuthenticationPersonInfo>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<AuthenticationPersonInfo>() {

                    @Override
                    public void onSuccess(AuthenticationPersonInfo profile) {
                        view.onFaceAuthSubmitted(profile);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * On success the view receives the person info exactly as the response mapping produced it.
     */
    public interface FaceAuthView extends BaseView{

        void onFaceAuthSubmitted(AuthenticationPersonInfo profile);
    }

}
