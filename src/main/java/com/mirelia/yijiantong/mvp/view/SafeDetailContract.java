/*
 * Pairs a presenter call that fetches a check's detail by id with a model call that takes a built
 * RequestBody and emits the detail response as an Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.SafeDetailResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Safety check detail: the presenter's actions and the model's calls.
 */
public interface SafeDetailContract {
    interface Presenter {
        void getSafeDetail(long id);
    }

    interface Model {
        Observable<HttpResult<SafeDetailResponse>> loadSafeDataDetailForSafer(RequestBody requestBody);
    }
}
