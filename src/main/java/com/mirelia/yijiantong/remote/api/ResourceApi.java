/*
 * Adds a resource by handing the ResourceModel object itself, not a prebuilt body, to the
 * inherited api object and returning its Observable.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.ResourceContract;

import rx.Observable;

public class ResourceApi extends InjectableBase implements ResourceContract {
    @Override
    public Observable<HttpResult<Object>> addResource(ResourceModel resourceModel) {
        return api.addResource(resourceModel);
    }
}
