/*
 * Submits a ResourceModel through ResourceApi and updates the matching item in an attached
 * PositionUpdateView. The resource's resourceType travels with the callback, so both the success
 * result and the error text land on the item of that type rather than in a general message.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.ResourceApi;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.mvp.view.ResourceMarker;

public class ResourcePresenter extends ViewAttachedPresenter<PositionUpdateView> implements
        ResourceMarker {
    private ResourceApi model;

    public ResourcePresenter() {
        model = new ResourceApi();
    }

    @Override
    public void submitResource(ResourceModel resource) {
        // The callback reads the resource parameter after this method returns. That compiles only
        // because the parameter is never reassigned, and it has to stay that way.
        model.addResource(resource).map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // A detached view skips both kinds of item update.
                        if (!isViewAttached()) {
                            return;
                        }
                        view.updateItem(resource.resourceType, result);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.updateItemText(resource.resourceType, ErrorMessageHelper
                                .getErrorMessage(throwable, null));
                    }
                }));
    }
}
