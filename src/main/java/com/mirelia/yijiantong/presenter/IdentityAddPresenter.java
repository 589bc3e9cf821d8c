/*
 * Posts an AuthenticationIdentityAddPost through addIdentity or addIdentityWorker and reports the
 * returned Integer key to the IdentityAddView. Both requests show a progress indicator with the
 * same text on the stored context. Both send failures, converted by ErrorMessageHelper, to
 * showMessage. Nothing is cached between calls, so each call is independent.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.AuthenticationIdentityAddPost;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class IdentityAddPresenter extends BasePresenter {
    public Context             context;
    private IdentityAddView view;

    public IdentityAddPresenter(Context context, IdentityAddView addPerson) {
        this.context = context;
        this.view = addPerson;
    }


    /**
     * The post object is sent unchanged. The returned key goes straight to onIdentityAdded.
     */
    public void addIdentity(AuthenticationIdentityAddPost post) {
        api2.addIdentity(post).map(new ApiClient.ResultFunc<Integer>())
                .compose(new ApiClient.SchedulerTransformer<Integer>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Integer>() {

                    @Override
                    public void onSuccess(Integer key) {
                        view.onIdentityAdded(key);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    public void addWorkerIdentity(AuthenticationIdentityAddPost post) {
        // The endpoint differs from addIdentity but the result path does not, so both kinds of
        // identity land in onIdentityAdded.
        api2.addIdentityWorker(post).map(new ApiClient.ResultFunc<Integer>())
                .compose(new ApiClient.SchedulerTransformer<Integer>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Integer>() {

                    @Override
                    public void onSuccess(Integer key) {
                        view.onIdentityAdded(key);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * The single success callback is shared by both add methods.
     */
    public interface IdentityAddView extends BaseView{

        void onIdentityAdded(Integer key);
    }

}
