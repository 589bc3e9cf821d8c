/*
 * Fetches a user's direction type and a list of safe-send messages, and reports both to a
 * DirectionView passed in at construction. The direction-type request always ends in a call to
 * loadDirectionType: with the server's result value when it parses, and with 1 when parsing or the
 * request fails. The message list goes to the view whole, and its errors become a text message.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectionPresenter extends BasePresenter {

    /**
     * Held strongly for the presenter's lifetime, and never checked for detachment before the
     * callbacks use it.
     */
    private DirectionView view;

    public DirectionPresenter(DirectionView view) {
        this.view = view;
    }

    /**
     * Contract the screen implements: showSafeMessages receives the list, and loadDirectionType
     * receives the resolved integer type.
     */
    public interface DirectionView extends BaseView {
        void showSafeMessages(SafeSendMsgResponse response);
        void loadDirectionType(int type);
    }

    public void fetchDirectionType(int userId){
        // The result stays untyped so that onSuccess can read it as JSON itself.
        api2.loadDirectionType(userId).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        try {
                            // The payload's toString() is parsed as a JSON object, and its integer
                            // "result" field becomes the type. For example, text {"result":2}
                            // gives loadDirectionType(2).
                            JSONObject obj = new JSONObject(object.toString());
                            view.loadDirectionType(obj.getInt("result"));
                        } catch (JSONException e) {
                            // A missing "result" key, a non-integer value or text that is not JSON
                            // all throw JSONException and end up here.
                            e.printStackTrace();
                            // Same default as the failure path, so the view always gets a type.
                            view.loadDirectionType(1);
                        }
                    }

                    // falls back to type 1 when the request fails
                    @Override
                    public void onFailure(Throwable e) {
                        view.loadDirectionType(1);
                    }
                })) ;
    }
    public void fetchSafeMessages(Map<String, Long> map){
        // The map of Long values is passed through as the query for loadSendSafeMessageList.
        api2.loadSendSafeMessageList(map).map(new ApiClient.ResultFunc<SafeSendMsgResponse>())
                .compose(new ApiClient.SchedulerTransformer<SafeSendMsgResponse>())
                .subscribe(new CallbackSubscriber<>(new Callback<SafeSendMsgResponse>() {
                    @Override
                    public void onSuccess(SafeSendMsgResponse safeSendMsgResponse) {
                        view.showSafeMessages(safeSendMsgResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
