package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.PatrolPointAddPost;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

/**
 * Posts a PatrolPointAddPost through addPatrolPoint and reports the returned Integer key to the
 * PatrolPointView. A progress indicator with the same text as the other submit calls runs on the
 * stored context. On failure, the ErrorMessageHelper text goes to showMessage.
 */
public class PatrolPointPresenter extends BasePresenter {
    public Context             context;
    private PatrolPointView view;

    public PatrolPointPresenter(Context context, PatrolPointView addPerson) {
        this.context = context;
        this.view = addPerson;
    }


    public void addPatrolPoint(PatrolPointAddPost post) {
        // The post object is sent unchanged. The key from the response goes straight to
        // onPatrolPointAdded.
        api2.addPatrolPoint(post).map(new ApiClient.ResultFunc<Integer>())
                .compose(new ApiClient.SchedulerTransformer<Integer>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Integer>() {

                    @Override
                    public void onSuccess(Integer key) {
                        view.onPatrolPointAdded(key);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * The single success callback receives the Integer key.
     */
    public interface PatrolPointView extends BaseView{

        void onPatrolPointAdded(Integer key);
    }

}
