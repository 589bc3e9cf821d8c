/*
 * Loads the details of one patrol record and hands the PatrolDetailResponse to the
 * PatrolDetailView, with a progress indicator on the stored context. On failure, the error text
 * goes to showMessage. The view is called without any attachment check.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.PatrolDetailResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class PatrolDetailPresenter extends BasePresenter {
    private Context             context;
    private PatrolDetailView view;

    public PatrolDetailPresenter(Context context, PatrolDetailView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * Both id and isSafer are forwarded to patrolDetail unchanged, and no range is checked here.
     * The ProgressSubscriber is built without the custom progress text that the submit presenters
     * pass.
     */
    public void loadPatrolDetail(long id, int isSafer) {
        api2.patrolDetail(id, isSafer).map(new ApiClient.ResultFunc<PatrolDetailResponse>())
                .compose(new ApiClient.SchedulerTransformer<PatrolDetailResponse>())
                .subscribe(new ProgressSubscriber<>(context,  new Callback<PatrolDetailResponse>() {

                    @Override
                    public void onSuccess(PatrolDetailResponse key) {
                        view.onPatrolDetailLoaded(key);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    /**
     * On success the view receives the whole response object.
     */
    public interface PatrolDetailView extends BaseView{

        void onPatrolDetailLoaded(PatrolDetailResponse response);
    }

}
