/*
 * Drives the authentication-profile screen with one call that fetches the work-type list and two
 * calls that post an AuthenticationProfileAddPost, one through addAuth and one through
 * addWorkerAuth. Each request runs through ApiClient.ResultFunc and ApiClient.SchedulerTransformer
 * and is subscribed with a ProgressSubscriber bound to the stored context. Each outcome goes to
 * the AuthProfileView given at construction. Failures from all three calls are turned into text by
 * ErrorMessageHelper and reach view.showMessage. The view is called with no attachment check, so
 * it must still accept calls whenever a response arrives.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.AuthenticationProfileAddPost;
import com.mirelia.yijiantong.bean.WorkType;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

import java.util.List;

public class AuthProfilePresenter extends BasePresenter {
    /**
     * Every ProgressSubscriber built here receives this context. The field is public and can be
     * reassigned, and a new value only affects requests started afterwards.
     */
    public Context                 context;
    private AuthProfileView view;

    public AuthProfilePresenter(Context context, AuthProfileView addPerson) {
        this.context = context;
        this.view = addPerson;
    }

    /**
     * Fetches the work types and hands the list to onWorkTypesLoaded. The progress subscriber gets
     * the same progress text as the two submit calls.
     */
    public void loadWorkTypes() {
        api2.loadWorkerTypeList().map(new ApiClient.ResultFunc<List<WorkType>>())
                .compose(new ApiClient.SchedulerTransformer<List<WorkType>>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<List<WorkType>>() {

                    @Override
                    public void onSuccess(List<WorkType> workTypes) {
                        view.onWorkTypesLoaded(workTypes);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }


    /**
     * The post object is sent exactly as given and is not checked here. The Integer the server
     * returns is passed straight to onAuthProfileAdded.
     */
    public void addAuthProfile(AuthenticationProfileAddPost profileAddPost) {
        api2.addAuth(profileAddPost).map(new ApiClient.ResultFunc<Integer>())
                .compose(new ApiClient.SchedulerTransformer<Integer>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Integer>() {

                    @Override
                    public void onSuccess(Integer key) {
                        view.onAuthProfileAdded(key);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * Follows the same flow as addAuthProfile but goes through addWorkerAuth. Both paths end in
     * onAuthProfileAdded, so the view cannot tell which endpoint produced the key.
     */
    public void addWorkerAuthProfile(AuthenticationProfileAddPost profileAddPost) {
        api2.addWorkerAuth(profileAddPost).map(new ApiClient.ResultFunc<Integer>())
                .compose(new ApiClient.SchedulerTransformer<Integer>())
                .subscribe(new ProgressSubscriber<>(context, "正在提交", new Callback<Integer>() {

                    @Override
                    public void onSuccess(Integer key) {
                        view.onAuthProfileAdded(key);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * These are the callbacks the presenter needs beyond BaseView. Every failure in this presenter
     * arrives through BaseView's showMessage.
     */
    public interface AuthProfileView extends BaseView{


        void onAuthProfileAdded(Integer key);

        void onWorkTypesLoaded(List<WorkType> workTypes);
    }

}
