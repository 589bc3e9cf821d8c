/*
 * Presenter base that keeps one view reference between attachView and clearView and adds helpers
 * for JSON request bodies and empty-string checks.
 */
package com.mirelia.yijiantong.base;

import android.text.TextUtils;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter that talks to one view; callers test isViewAttached() before using it.
 */
public abstract class ViewAttachedPresenter<V extends BaseView> extends BasePresenter {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void clearView() {
        // After this, isViewAttached() is false, so late network callbacks can skip the view.
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public RequestBody createJsonBody(JSONObject json) {
        // Sends json.toString() as the body with a UTF-8 JSON media type; a null json throws a
        // NullPointerException.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    protected boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
