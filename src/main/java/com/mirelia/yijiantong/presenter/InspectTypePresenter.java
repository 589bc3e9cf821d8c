/*
 * Loads inspection type lists through the single endpoint api2.loadInspectType. loadInspectTypes
 * asks with 0L and routes the list to showTypes. loadSubInspectTypes asks with the caller's type
 * and routes the list to showSubTypes, so the view can tell the two answers apart by which method
 * fires. Both use a ProgressSubscriber with "正在加载" (loading) and the same showMessage error path.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.InspectTypeItem;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

import java.util.List;

public class InspectTypePresenter extends BasePresenter {

    /**
     * Public, and within this class read only when a ProgressSubscriber is built.
     */
    public Context context;
    private InspectTypeView view;

    public InspectTypePresenter(Context context, InspectTypeView view) {

        this.context = context;

        this.view = view;
    }

    public void loadInspectTypes() {
        // 0L is sent as is. Because sub-types use the same endpoint, loadSubInspectTypes(0) would
        // send the same request but deliver the list to showSubTypes instead.
        api2.loadInspectType(0L)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new ProgressSubscriber<>(
                                context,
                                "正在加载",
                                new Callback<List<InspectTypeItem>>() {
                                    @Override
                                    public void onFailure(Throwable error) {

                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }

                                    @Override
                                    public void onSuccess(List<InspectTypeItem> data) {
                                        view.showTypes(data);
                                    }
                                }
                        )
                );
    }

    /**
     * For example, loadSubInspectTypes(5) requests loadInspectType(5) and delivers that list to
     * showSubTypes; calls in flight together each deliver independently, in the order they
     * complete.
     */
    public void loadSubInspectTypes(long type) {

        api2.loadInspectType(
                type
        )
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(
                        new ProgressSubscriber<>(
                                context,
                                "正在加载",
                                new Callback<List<InspectTypeItem>>() {
                                    @Override
                                    public void onFailure(Throwable error) {

                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }

                                    @Override
                                    public void onSuccess(List<InspectTypeItem> data) {

                                        view.showSubTypes(data);
                                    }
                                }
                        )
                );
    }


    /**
     * Types and sub-types need separate methods because both arrive from the same endpoint with
     * the same List<InspectTypeItem> shape.
     */
    public interface InspectTypeView extends BaseView {

        void showTypes(List<InspectTypeItem> data);

        void showSubTypes(List<InspectTypeItem> data);
    }
}
