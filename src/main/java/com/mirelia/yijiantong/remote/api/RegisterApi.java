/*
 * Handles registration through the inherited api object: a registration code request, the register
 * call with a Basic authorization header, and a profile load.
 */
package com.mirelia.yijiantong.remote.api;

import android.util.Base64;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.VertifyCodeBean;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.RegisterContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RegisterApi extends InjectableBase implements RegisterContract {
    @Override
    public Observable<HttpResult<ProfileModel>> loadProfileInfo() {
        return api.loadProfileInfo();
    }

    @Override
    public Observable<HttpResult<VertifyCodeBean>> getRegisterVerifyCode(String phone) {
        return api.getRegisterVerfityCode(phone);
    }

    @Override
    public Observable<HttpResult<LoginBean>> registerApp(String password, String phone, String smsCode) {
        // Basic auth header built from the client credentials
        String authorization = "Basic ".concat(Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP));
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("authorization", authorization);
        // The api call takes password, smsCode, phone, which is not this method's order of
        // password, phone, smsCode. All three are Strings, so keep this mapping when editing
        // either side.
        return api.registerApp(headerMap, password, smsCode, phone);
    }
}
