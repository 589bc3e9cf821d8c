/*
 * Declares one argument-free model call that returns the profile as an Observable of
 * HttpResult<ProfileModel>.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of the user profile.
 */
public interface ProfileContract {
    Observable<HttpResult<ProfileModel>> loadProfileInfo();
}
