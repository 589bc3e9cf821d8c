/*
 * Reads the current identity information and deletes identity records, routing every result to the
 * IdentityView given at construction. Three requests share the same pattern: ResultFunc,
 * SchedulerTransformer, then a ProgressSubscriber with the same progress text on the stored
 * context. The read ends in onIdentitySubmitted. The two deletes, through deleteIdentityInfo and
 * deleteWorkerIdentityInfo, both end in onIdentityDeleted. All failures go to showMessage.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.AuthenticationInfo;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class IdentityPresenter extends BasePresenter {
    public Context             context;
    private IdentityView view;

    public IdentityPresenter(Context context, IdentityView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * This method takes no argument and posts nothing; it calls getIdentity and passes the
     * AuthenticationInfo it receives to onIdentitySubmitted.
     */
    public void submitIdentity() {
        api2.getIdentity().map(new ApiClient.ResultFunc<AuthenticationInfo>())
                .compose(new ApiClient.SchedulerTransformer<AuthenticationInfo>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<AuthenticationInfo>() {

                    @Override
                    public void onSuccess(AuthenticationInfo authenticationInfo) {
                        view.onIdentitySubmitted(authenticationInfo);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    public void deleteIdentity(int id) {
        // The Boolean from the server is passed on as returned, and what a false value means is
        // left to the view.
        api2.deleteIdentityInfo(id).map(new ApiClient.ResultFunc<Boolean>())
                .compose(new ApiClient.SchedulerTransformer<Boolean>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean authenticationInfo) {
                        view.onIdentityDeleted(authenticationInfo);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    public void deleteWorkerIdentity(int id) {
        // Uses the worker endpoint with the same int id. The result reaches the same
        // onIdentityDeleted callback as deleteIdentity.
        api2.deleteWorkerIdentityInfo(id).map(new ApiClient.ResultFunc<Boolean>())
                .compose(new ApiClient.SchedulerTransformer<Boolean>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean authenticationInfo) {
                        view.onIdentityDeleted(authenticationInfo);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * onIdentityDeleted receives the server's Boolean for either delete path.
     */
    public interface IdentityView extends BaseView{

        void onIdentitySubmitted(AuthenticationInfo authenticationInfo);

        void onIdentityDeleted(Boolean deleted);
    }
}
