/*
 * Loads the user's profile through ProfileApi and shows it on the attached ProfileView, or shows
 * an error message. It needs no Context, since it uses only CallbackSubscriber, and both callbacks
 * return early once isViewAttached() is false.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.ProfileApi;
import com.mirelia.yijiantong.mvp.view.ProfilePresenterContract;
import com.mirelia.yijiantong.mvp.view.ProfileView;

/**
 * 用户信息逻辑处理
 */
public class ProfilePresenter extends ViewAttachedPresenter<ProfileView> implements ProfilePresenterContract {
    /**
     * Set only in the no-argument constructor.
     */
    private ProfileApi model;

    public ProfilePresenter() {
        model = new ProfileApi();
    }

    /**
     * 个人信息
     */
    @Override
    public void loadProfile() {
        // The result arrives typed as ProfileModel and is passed to the view without conversion.
        model.loadProfileInfo()
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<ProfileModel>(new Callback<ProfileModel>() {

                    @Override
                    public void onSuccess(ProfileModel profileModel) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showProfile(profileModel);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }
}
