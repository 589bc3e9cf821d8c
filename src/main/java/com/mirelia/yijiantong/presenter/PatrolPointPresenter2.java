/*
 * Loads the patrol points of one route and area through the inherited api2 and passes the typed
 * list, or an error message, to the view supplied at construction. The view is called directly,
 * without any attachment check.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.PatrolPointItem;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

import java.util.List;

public class PatrolPointPresenter2 extends BasePresenter {
    /**
     * Public, unlike the view field; it is handed to ProgressSubscriber together with the text
     * "正在加载".
     */
    public Context context;
    private PatrolPointPresenter2.PatrolPointView view;

    public PatrolPointPresenter2(Context context, PatrolPointPresenter2.PatrolPointView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 获取点位列表
     *
     * @param routeId 路线id
     * @param areaId  区域id
     */
    public void loadPatrolPoints(long routeId, long areaId) {
        // Both ids are forwarded unchanged; the result arrives typed, so it goes to the view
        // without a Gson round trip.
        api2.loadPatrolPoint(routeId, areaId)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, "正在加载", new Callback<List<PatrolPointItem>>() {
                    @Override
                    public void onSuccess(List<PatrolPointItem> patrolPointBeans) {
                        view.showPatrolPoints(patrolPointBeans);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        String message = ErrorMessageHelper.getErrorMessage(e, null);
                        view.showMessage(message);
                    }
                }));
    }

    public interface PatrolPointView extends BaseView {
        void showPatrolPoints(List<PatrolPointItem> list);
    }
}
