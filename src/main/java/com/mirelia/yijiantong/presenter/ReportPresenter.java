/*
 * Sends a request through AddressBookApi for the given connect id and returns the raw result to an
 * attached ObjectView. removeReport's result goes through ApiClient.ResultFunc and
 * ApiClient.SchedulerTransformer. A ProgressSubscriber built from the context then hands the
 * untyped object to onResult, or turns a failure into a message.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.AddressBookApi;
import com.mirelia.yijiantong.mvp.view.ObjectView;
import com.mirelia.yijiantong.mvp.view.ReportMarker;

public class ReportPresenter extends ViewAttachedPresenter<ObjectView> implements ReportMarker {
    private Context context;
    private AddressBookApi model;

    public ReportPresenter(Context context) {
        this.context = context;
        model = new AddressBookApi();
    }

    @Override
    public void removeReport(Long connectId) {
        // The boxed Long id is passed to loadAddressBookList as given. The result stays an untyped
        // Object, so the view has to know its shape.
        model.loadAddressBookList(connectId).map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(context, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (isViewAttached()) {
                            view.onResult(o);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                        }
                    }
                }));
    }
}
