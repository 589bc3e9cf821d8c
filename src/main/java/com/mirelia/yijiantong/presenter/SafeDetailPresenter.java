/*
 * Fetches the safety detail for one id and shows the SafeDetailResponse on an attached
 * SafeDetailView. The public getSafeDetail only delegates to a private method, which wraps the id
 * in a JSON body, posts it through loadSafeDataDetailForSafer on the presenter's own
 * SafeDetailApi, and subscribes with a ProgressSubscriber. Success and failure are both ignored
 * when the view is detached.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.SafeDetailResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.SafeDetailApi;
import com.mirelia.yijiantong.mvp.view.SafeDetailContract;
import com.mirelia.yijiantong.mvp.view.SafeDetailView;

import org.json.JSONObject;

public class SafeDetailPresenter extends ViewAttachedPresenter<SafeDetailView> implements SafeDetailContract.Presenter {

    private Context context;

    private SafeDetailApi repository;

    public SafeDetailPresenter(Context context) {
        this.context = context;
        this.repository = new SafeDetailApi();
    }

    /**
     * Requests sent through this presenter always go through this private method.
     */
    private void loadSafeDetail(long id) {
        try {
            JSONObject jsonObject = new JSONObject();
            // For id 42 the body carries id=42. createJsonBody from the base class converts it
            // into the request body.
            jsonObject.put("id", id);
            repository.loadSafeDataDetailForSafer(createJsonBody(jsonObject))
                    .map(new ApiClient.ResultFunc<SafeDetailResponse>())
                    .compose(new ApiClient.SchedulerTransformer<SafeDetailResponse>())
                    .subscribe(new ProgressSubscriber<SafeDetailResponse>(context , new Callback<SafeDetailResponse>() {
                        @Override
                        public void onSuccess(SafeDetailResponse response) {
                            if (isViewAttached()) {
                                view.showSafeDetail(response);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            if (isViewAttached()) {
                                view.showMessage(ErrorMessageHelper.getErrorMessage(throwable,null));
                            }
                        }
                    }));
        } catch (Exception e) {
            // An exception thrown while building or subscribing is only printed. The view is not
            // notified, so no detail and no message appears in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void getSafeDetail(long id) {
        loadSafeDetail(id);
    }
}
