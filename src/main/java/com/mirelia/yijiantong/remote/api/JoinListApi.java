package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.JoinListContract;

import i.c_2;

/**
 * Lists companies available to join.
 */
public class JoinListApi extends InjectableBase implements JoinListContract {
    @Override
    public c_2<HttpResult<Object>> loadJoinCompanyList() {
        return api.loadJoinCompanyList();
    }
}
