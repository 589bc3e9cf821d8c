/*
 * Sends a ResourceModel to the server and returns an Rx Observable of the untyped HttpResult
 * answer.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of resources.
 */
public interface ResourceContract {
    Observable<HttpResult<Object>> addResource(ResourceModel resourceModel);
}
