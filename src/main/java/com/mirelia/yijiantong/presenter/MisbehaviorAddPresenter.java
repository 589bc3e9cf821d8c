/*
 * Submits a new violation record and reports the server's Boolean answer to the MisbehaviorAddView
 * given at construction. addMisbehavior passes the MisbehaviorAddPost through api2 from
 * BasePresenter, ApiClient.ResultFunc and ApiClient.SchedulerTransformer. A ProgressSubscriber
 * built from the context and a submitting label then hands the result or an error message to the
 * view.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.MisbehaviorAddPost;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

/**
 * 违规行为的添加
 */
public class MisbehaviorAddPresenter extends BasePresenter {

    public Context context;

    private MisbehaviorAddView view;

    public MisbehaviorAddPresenter(Context context, MisbehaviorAddView view) {
        this.context = context;
        this.view = view;
    }

    public void addMisbehavior(MisbehaviorAddPost data) {
        api2.addBehaviour(data)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(context, "正在提交",
                        new Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                // The view receives the Boolean exactly as the callback gets it
                                // and decides what a false value means.
                                view.showAddResult(data);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                            }
                        }));
    }

    public interface MisbehaviorAddView extends BaseView {
        void showAddResult(Boolean data);
    }
}
