/*
 * Reads a company application from an attached AccountView, sends it as a JSON body through
 * CompanyApplyApi and, once the server accepts it, tells the view to log out. submitApply checks
 * the view, validates the name, builds the JSON with createJsonBody, and subscribes with a
 * ProgressSubscriber that carries the context and a progress label.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.CompanyApplyApi;
import com.mirelia.yijiantong.mvp.view.AccountView;
import com.mirelia.yijiantong.mvp.view.ApplyMarker;

import org.json.JSONObject;

public class ApplyPresenter extends ViewAttachedPresenter<AccountView> implements ApplyMarker {
    private Context context;
    private CompanyApplyApi model;

    public ApplyPresenter(Context context) {
        this.context = context;
        model = new CompanyApplyApi();
    }

    @Override
    public void submitApply() {
        // Every field comes from the view, so nothing can be read or sent while it is detached,
        // and the call just returns.
        if (!isViewAttached()) {
            return;
        }
        String account = view.getAccount();
        // Only the name is checked. The company id and password field are sent whatever they hold.
        if (TextUtils.isEmpty(account)) {
            view.showToast2("请输入个人姓名");
            return;
        }
        long userId = view.getCompanyId();
        String password = view.getPassword();
        try {
            JSONObject json = new JSONObject();
            // The chosen company id is sent under the key companyId, and the password field's text is
            // sent as remark.
            json.put("companyId", userId);
            json.put("name", account);
            json.put("remark", password);
            model.applyCompany(createJsonBody(json)).map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new ProgressSubscriber(context, "申请中...", new Callback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            if (isViewAttached()) {
                                // A successful application ends in onLogout rather than in a
                                // success message.
                                view.onLogout();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            if (isViewAttached()) {
                                view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                            }
                        }
                    }));
        } catch (Exception e) {
            // This catches a JSONException from put and anything thrown while building or
            // subscribing the request. The error is printed and, if the view is still attached,
            // shown as a message.
            e.printStackTrace();
            if (isViewAttached()) {
                view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
            }
        }
    }
}
