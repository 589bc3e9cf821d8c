/*
 * Loads the employee job index through api2.loadEmployeeJobs and hands it to a ContactIndexView.
 * The request maps through ResultFunc, applies SchedulerTransformer, then subscribes with a
 * ProgressSubscriber. On success the ContactIndexModel goes to showContactIndex, and on failure
 * the ErrorMessageHelper text goes to showMessage.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.bean.ContactIndexModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.mvp.view2.ContactIndexView;

public class ContactJobsPresenter extends BasePresenter {

    private ContactIndexView view;
    private Context context;

    /**
     * Both references are kept for the presenter's lifetime: the context feeds the
     * ProgressSubscriber, and the view receives both outcomes without any attachment check.
     */
    public ContactJobsPresenter(Context context, ContactIndexView view) {
        this.context = context;
        this.view = view;
    }

    public void loadJobs() {
        api2.loadEmployeeJobs()
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new ProgressSubscriber<>(
                                context,
                                new Callback<ContactIndexModel>() {
                                    @Override
                                    public void onSuccess(ContactIndexModel data) {
                                        view.showContactIndex(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );
    }
}
