/*
 * Builds a JSON body from two integers and posts it through loadDepartmentTree on the presenter's
 * own DepartmentApi. The answer is sent as a string to an attached view. The payload is typed as
 * Object, so whatever ResultFunc yields reaches the view only through toString, and parsing is
 * left to the view.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.DepartmentApi;
import com.mirelia.yijiantong.mvp.view.DataContract;
import com.mirelia.yijiantong.mvp.view.ValidationView;

import org.json.JSONObject;

/**
 * DataPresenter sends its results to a ValidationView: the department tree to showDepartmentTree
 * and errors to showTreeError.
 */
public class DataPresenter extends ViewAttachedPresenter<ValidationView> implements DataContract {

    private Context context;

    private DepartmentApi repository;

    public DataPresenter(Context context) {
        this.context = context;
        this.repository = new DepartmentApi();
    }

    @Override
    public void loadData(int dataId, int dataType) {
        try {
            // For dataId 12 and dataType 3, the object holds dataId=12 and dataType=3.
            // createJsonBody from the base class turns it into the request body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dataId", dataId);
            jsonObject.put("dataType", dataType);
            repository.loadDepartmentTree(createJsonBody(jsonObject))
                    .map(new ApiClient.ResultFunc<Object>())
                    .compose(new ApiClient.SchedulerTransformer<Object>())
                    .subscribe(new ProgressSubscriber<Object>(context, new Callback<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            // If the view has detached, the result is dropped without any other
                            // effect.
                            if (isViewAttached()) {
                                view.showDepartmentTree(response.toString());
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            if (isViewAttached()) {
                                view.showTreeError(ErrorMessageHelper.getErrorMessage(throwable, null));
                            }
                        }
                    }));
        }catch (Exception e) {
            // Anything thrown while building the body or subscribing is caught here. It is
            // reported through the same showTreeError path as request failures, so the view sees a
            // single error channel.
            e.printStackTrace();
            if (isViewAttached()) {
                view.showTreeError(ErrorMessageHelper.getErrorMessage(e, null));
            }
        }

    }

}
