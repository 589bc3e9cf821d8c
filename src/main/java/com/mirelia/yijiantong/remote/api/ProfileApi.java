/*
 * Loads profile information through one argument-free call to the inherited api object. HomeApi
 * and RegisterApi forward to the same call.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.ProfileContract;

import rx.Observable;

public class ProfileApi extends InjectableBase implements ProfileContract {
    @Override
    public Observable<HttpResult<ProfileModel>> loadProfileInfo() {
        return api.loadProfileInfo();
    }
}
