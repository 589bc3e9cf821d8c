/*
 * Fetches verification codes and the user join company list and sends login requests through the
 * inherited api object. Only the login call adds anything of its own: a Basic authorization header
 * passed in a map.
 */
package com.mirelia.yijiantong.remote.api;

import android.util.Base64;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.VertifyCodeBean;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.LoginContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LoginApi extends InjectableBase implements LoginContract.Model {
    @Override
    public Observable<HttpResult<Object>> loadUserJoinCompanyList() {
        return api.loadUserJoinCompanyList();
    }

    @Override
    public Observable<HttpResult<VertifyCodeBean>> getVerifyCode(String phone) {
        return api.getVerfityCode(phone);
    }

    @Override
    public Observable<HttpResult<LoginBean>> requestLogin(String phone, String pwd, String clientId) {
        // Basic auth header built from the client credentials
        String authorization = "Basic ".concat(Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP));
        // NO_WRAP on the line above stops Base64 from adding line breaks, which a header value
        // cannot contain.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("authorization", authorization);
        // Arguments go in as header map, phone, password, clientId. RegisterApi builds the same
        // header for its register call.
        return api.requestLogin(headerMap, phone, pwd, clientId);
    }
}
