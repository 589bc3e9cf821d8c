/*
 * Adds, updates and uploads contacts through a ContactApi and reports each result to the attached
 * view. The view is typed only as BaseView, so each success path casts it to DataView or
 * MessageView for the call it needs. The attached view must implement the interface that method
 * casts to, or the cast throws. Most calls show a ProgressSubscriber dialog tied to the stored
 * context, and every callback first checks that the view is still attached.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.AddContactRequest;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.ContactApi;
import com.mirelia.yijiantong.mvp.view.ContactContract;
import com.mirelia.yijiantong.mvp.view.DataView;
import com.mirelia.yijiantong.mvp.view.MessageView;

import okhttp3.RequestBody;

import com.google.gson.Gson;

public class ContactPresenter extends ViewAttachedPresenter<BaseView> implements ContactContract.Presenter {
    private ContactApi model;
    /**
     * Kept only to anchor the ProgressSubscriber dialogs.
     */
    private Context context;
    public ContactPresenter(Context context){
        this.context = context;
        model = new ContactApi();
    }

    @Override
    public void addContact(AddContactRequest request) {
        // Sends the access token from the inherited dataManager2 along with the request. Success
        // hands the raw result to DataView.onDataLoaded, so the attached view must be a DataView.
        model.addOutContact(dataManager2.getAccessToken(), request).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new ProgressSubscriber<>(context, "添加中...", new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if(!isViewAttached()) return;
                        ((DataView)view).onDataLoaded(o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void uploadContactFile(RequestBody requestBody) {
        // Uploads the body through loadNotInnerContactList and shows a progress dialog with no
        // custom text. The result is echoed as JSON text through MessageView.showMessage2.
        model.loadNotInnerContactList(requestBody).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new ProgressSubscriber<>(context, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if(!isViewAttached()) return;
                        ((MessageView)view).showMessage2(new Gson().toJson(o));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void uploadContactWithType(RequestBody requestBody, int type) {
        // Only the body is sent; type is not part of the request. On success, the captured type is
        // handed back to MessageView.showProgress so the view knows which kind of addition
        // finished.
        model.addInnerContact(requestBody).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new ProgressSubscriber<>(context, "正在添加...", new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if(!isViewAttached()) return;
                        ((MessageView)view).showProgress(type);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void updateContact(AddContactRequest request) {
        // The update response is turned into JSON with Gson and passed to DataView.showEmptyHint,
        // so this method also needs a DataView.
        model.updateContact(request).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new ProgressSubscriber<>(context, "更新中...", new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if(!isViewAttached()) return;
                        ((DataView)view).showEmptyHint(new Gson().toJson(o));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    @Override
    public void uploadContactImage(RequestBody requestBody) {
        // Unlike the other calls, this uses a plain CallbackSubscriber, so no progress dialog
        // appears while loadNotInnerContactPage runs. The result is shown as JSON through
        // showMessage2.
        model.loadNotInnerContactPage(requestBody).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if(!isViewAttached()) return;
                        ((MessageView)view).showMessage2(new Gson().toJson(o));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
