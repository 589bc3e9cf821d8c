/*
 * Wraps a Callback in an Rx Subscriber that shows a loading dialog when subscription starts and
 * hides it on completion or error. It does this by posting messages to its own LoadingHandler. The
 * handler is created in the constructor and dropped after the first dismissal, so any later show
 * or hide request does nothing.
 */
package com.mirelia.yijiantong.http.subscriber;

import android.content.Context;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {

    private Context context;
    private LoadingHandler loadingHandler;
    private Callback<T> callback;

    public ProgressSubscriber(Context context, Callback<T> callback) {
        this.context = context;
        this.callback = callback;
        this.loadingHandler = new LoadingHandler(this.context, null);
    }

    public ProgressSubscriber(Context context, String message, Callback<T> callback) {
        this.context = context;
        this.callback = callback;
        this.loadingHandler = new LoadingHandler(this.context, message);
    }

    private void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(2).sendToTarget();
            // Clearing the handler makes dismissal one-shot; a second terminal event posts no
            // further message.
            loadingHandler = null;
        }
    }

    @Override
    public void onStart() {
        showLoading();
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The hide request is queued before the failure callback runs, but the dialog actually
        // closes only when the handler processes that message.
        dismissLoading();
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
