/*
 * Receives either the result value or the failure of an asynchronous request.
 */
package com.mirelia.yijiantong.http.subscriber;

public interface Callback<T> {
    void onSuccess(T model);
    void onFailure(Throwable e);
}
