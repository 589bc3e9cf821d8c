/*
 * Sends a new avatar value to the server and reports back to the AvatarView given at construction.
 * updateAvatar wraps the value in a one-key JSON object and posts it through api2 from
 * BasePresenter. On success it hands the same string back to the view, so the view can show the
 * new avatar without another request.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AvatarPresenter extends BasePresenter {

    private AvatarView view;

    public AvatarPresenter(AvatarView view) {
        this.view = view;
    }

    public void updateAvatar(final String avatar) {
        try {
            JSONObject json = new JSONObject();
            json.put("avatar", avatar);
            // The body is the JSON text, for example {"avatar":"a.png"} for avatar "a.png", sent
            // with the UTF-8 JSON media type.
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json.toString());
            api2.updateAvatar(body)
                    .map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new CallbackSubscriber(new Callback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            view.onAvatarUpdated(avatar);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                        }
                    }));
        } catch (Exception e) {
            // A failure while building the body is printed, and the view is not told.
            e.printStackTrace();
        }
    }

    public interface AvatarView extends BaseView {
        void onAvatarUpdated(String avatar);
    }
}
