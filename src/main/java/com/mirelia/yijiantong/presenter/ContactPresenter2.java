/*
 * Removes a common contact by id and loads the common-contact list, sending results to the
 * CommonContactView held since construction. The delete runs without a progress indicator through
 * a CallbackSubscriber, while the list load shows progress through a ProgressSubscriber bound to
 * the context. A successful delete only calls view.refresh and changes no local list, so
 * reloading, for example through loadCommonContacts, is left to the view. Errors from either call
 * reach view.showMessage through ErrorMessageHelper.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.bean.CommonContactRequest;
import com.mirelia.yijiantong.bean.CommonContactResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.mvp.view2.CommonContactView;

/**
 * Contacts presenter. Both calls read the access token from dataManager at call time, so a session must
 * exist before either is called.
 */
public class ContactPresenter2 extends BasePresenter {

    private Context context;

    private CommonContactView view;

    public ContactPresenter2(Context context, CommonContactView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 移出常用联系人
     */
    public void deleteContact(long id) {
        // The id is passed first and the token second, which is the reverse of the argument order
        // in loadCommonContacts. The screen gets no busy indicator during the delete.
        api2.deleteContactById(id, dataManager.getAccessToken())
                .map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<Object>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response object is ignored, and only the fact of success is acted
                        // on.
                        view.refresh();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    public void loadCommonContacts(CommonContactRequest requestBody) {
        // The requestBody is passed unchanged after the token.
        api2.loadCommonContactList(dataManager.getAccessToken(), requestBody)
                .map(new ApiClient.ResultFunc<CommonContactResponse>())
                .compose(new ApiClient.SchedulerTransformer<CommonContactResponse>())
                .subscribe(new ProgressSubscriber<CommonContactResponse>(context, new Callback<CommonContactResponse>() {
                    @Override
                    public void onSuccess(CommonContactResponse response) {
                        view.showCommonContacts(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }
}
