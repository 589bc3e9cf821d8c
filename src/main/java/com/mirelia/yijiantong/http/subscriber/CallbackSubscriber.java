/*
 * Adapts an Rx Subscriber to a Callback, forwarding each onNext value to onSuccess and each error
 * to onFailure. Completion is ignored, and a null callback turns every event into a no-op.
 */
package com.mirelia.yijiantong.http.subscriber;

import rx.Subscriber;

/**
 * 自定义Subsciber
 */
public class CallbackSubscriber<T> extends Subscriber<T> {

    private Callback<T> callback;

    public CallbackSubscriber(Callback<T> callback) {
        this.callback = callback;
    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onNext(T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
