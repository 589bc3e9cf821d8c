/*
 * Posts an InspectPostBody through addPatrol and reports the returned Long key to the
 * PatrolAddView, showing a progress indicator on the stored context while the request runs. On
 * failure, the text from ErrorMessageHelper goes to showMessage.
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

public class PatrolAddPresenter extends BasePresenter {
    public Context             context;
    private PatrolAddView view;

    public PatrolAddPresenter(Context context, PatrolAddView addPerson) {
        this.context = context;
        this.view = addPerson;
    }


    public void addPatrol(InspectPostBody post) {
        // Unlike the Integer keys in the other add presenters, this response is mapped as a Long,
        // so the view callback takes a Long.
        api2.addPatrol(post).map(new ApiClient.ResultFunc<Long>())
                .compose(new ApiClient.SchedulerTransformer<Long>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Long>() {

                    @Override
                    public void onSuccess(Long key) {
                        view.onPatrolAdded(key);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * onPatrolAdded receives the Long exactly as mapped.
     */
    public interface PatrolAddView extends BaseView{

        void onPatrolAdded(Long key);
    }

}
