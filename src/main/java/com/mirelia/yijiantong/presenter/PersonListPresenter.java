/*
 * Loads a person list for a PersonListView, picking the receiver endpoint when type is 2 and the
 * duty endpoint for any other value. loadPersonList and loadPersonListSilently build the same
 * request and callbacks and differ only in the subscriber: ProgressSubscriber with the context, or
 * CallbackSubscriber without it. Either way the untyped result is re-serialised with Gson and
 * handed to the view as a JSON string, and failures go to showMessage, with no attachment check on
 * the view.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

import com.google.gson.Gson;

import okhttp3.RequestBody;

import rx.Observable;

public class PersonListPresenter extends BasePresenter {
    private Context context;
    private PersonListView view;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param view    view
     */
    public PersonListPresenter(Context context, PersonListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 加载人员列表（带进度框）
     *
     * @param body 请求参数
     * @param type 2 接受人；其他 责任人；
     */
    public void loadPersonList(RequestBody body, int type) {
        // Raw types let both branches share one variable though they call different endpoints; the
        // chain is built first and subscribed once at the end.
        Observable ob;
        ProgressSubscriber progressSubscriber;
        // Only the exact value 2 selects receivers; e.g. type 1, 0 or 3 all load duty persons.
        if (type == 2) {
            ob = api2.loadReceivePersonList(body)
                    .map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer());
            progressSubscriber = new ProgressSubscriber<>(context, new Callback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // The view receives JSON text rather than beans, so parsing is left to it; a
                    // null result arrives as the text "null".
                    view.showPersonList(new Gson().toJson(o));
                }

                @Override
                public void onFailure(Throwable e) {
                    String message = ErrorMessageHelper.getErrorMessage(e, null);
                    view.showMessage(message);
                }
            });
        } else {
            ob = api2.loadDutyPersonList(body)
                    .map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer());
            progressSubscriber = new ProgressSubscriber<>(context, new Callback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    view.showPersonList(new Gson().toJson(o));
                }

                @Override
                public void onFailure(Throwable e) {
                    String message = ErrorMessageHelper.getErrorMessage(e, null);
                    view.showMessage(message);
                }
            });
        }
        // Nothing is requested until this subscribe, which both branches reach.
        ob.subscribe(progressSubscriber);
    }

    /**
     * 静默加载人员列表（没有进度框）
     */
    public void loadPersonListSilently(RequestBody body, int type) {
        // Same branch rule as loadPersonList: 2 means receivers, anything else duty persons.
        Observable ob;
        CallbackSubscriber subscriber;
        if (type == 2) {
            ob = api2.loadReceivePersonList(body)
                    .map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer());
            subscriber = new CallbackSubscriber<>(new Callback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    view.showPersonList(new Gson().toJson(o));
                }

                @Override
                public void onFailure(Throwable e) {
                    String message = ErrorMessageHelper.getErrorMessage(e, null);
                    view.showMessage(message);
                }
            });
        } else {
            ob = api2.loadDutyPersonList(body)
                    .map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer());
            subscriber = new CallbackSubscriber<>(new Callback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    view.showPersonList(new Gson().toJson(o));
                }

                @Override
                public void onFailure(Throwable e) {
                    String message = ErrorMessageHelper.getErrorMessage(e, null);
                    view.showMessage(message);
                }
            });
        }
        // Subscribing here starts the request; this path never passes the context along.
        ob.subscribe(subscriber);
    }

    /**
     * The single callback takes a JSON string, so both endpoints' results share one view method.
     */
    public interface PersonListView extends BaseView {
        void showPersonList(String jsonStr);
    }
}
