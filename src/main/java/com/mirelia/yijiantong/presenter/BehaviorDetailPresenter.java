/*
 * Fetches one violation record by id and passes it to the BehaviorDetailView supplied at
 * construction. The request goes through api2 from BasePresenter, ApiClient.ResultFunc and
 * ApiClient.SchedulerTransformer. A ProgressSubscriber built from the context and a loading label
 * then delivers either the typed BehaviorDetailResponse or an error message.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.BehaviorDetailResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

/**
 * 获取违规详情
 */
public class BehaviorDetailPresenter extends BasePresenter {

    public Context context;

    private BehaviorDetailView view;

    public BehaviorDetailPresenter(Context context, BehaviorDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The id goes to the server unchanged. The view is called with no attachment check, so it has
     * to stay usable until the request ends.
     */
    public void loadBehaviorDetail(int id) {
        api2.loadBehaviorDetail(id)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(context, "正在加载",
                        new Callback<BehaviorDetailResponse>() {
                            @Override
                            public void onSuccess(BehaviorDetailResponse data) {
                                view.showBehaviorDetail(data);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                            }
                        }));
    }

    public interface BehaviorDetailView extends BaseView {
        void showBehaviorDetail(BehaviorDetailResponse data);
    }
}
