/*
 * Saves a friend remark for one id. save reads two text values from the attached SettingsView,
 * rejects an empty name, packs id, name and remark into a JSONObject, and posts it through
 * FriendRemarkApi.addFriendRemark. Both request callbacks check isViewAttached before touching the
 * view, because the response can arrive after the view is gone. Success calls clearCache, and
 * failure shows the ErrorMessageHelper text.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.FriendRemarkApi;
import com.mirelia.yijiantong.mvp.view.EmployeeSaveContract;
import com.mirelia.yijiantong.mvp.view.SettingsView;

import org.json.JSONObject;

public class EmployeeSavePresenter extends ViewAttachedPresenter<SettingsView> implements EmployeeSaveContract {

    private FriendRemarkApi model;
    private Context context;

    public EmployeeSavePresenter(Context context) {
        this.context = context;
        // A new FriendRemarkApi is created per presenter, and in this class only save uses it.
        model = new FriendRemarkApi();
    }

    @Override
    public void save(long id) {

        // The view is read here before any attachment check, so save expects an attached view when
        // called; getLanguage supplies the name and getVersion the remark.
        String name = view.getLanguage();
        String remark = view.getVersion();
        // TextUtils.isEmpty is true for both null and a zero-length string; either way the prompt
        // goes to setVersion and no request is sent.
        if (TextUtils.isEmpty(name)) {
            view.setVersion("请输入备注名");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            // Android's JSONObject.put removes the key when the value is null, so a null remark
            // leaves "remark" out of the body rather than sending a JSON null.
            jsonObject.put("remark", remark);

            model.addFriendRemark(createJsonBody(jsonObject))
                    .map(new ApiClient.ResultFunc<>())
                    .compose(new ApiClient.SchedulerTransformer<>())
                    .subscribe(
                            new ProgressSubscriber<>(
                                    context,
                                    "正在保存...",
                                    new Callback<Object>() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            if (!isViewAttached()) return;
                                            view.clearCache();
                                        }

                                        @Override
                                        public void onFailure(Throwable error) {
                                            if (!isViewAttached()) return;
                                            view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                        }
                                    })
                    );


        } catch (Exception e) {
            // put throws the checked JSONException, which is why the block is wrapped; the error
            // text is shown only if the view is still attached.
            e.printStackTrace();
            if (isViewAttached()) {
                view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
            }
        }
    }
}
