/*
 * Fetches a list of workers for a request body built by the caller and shows it in the
 * WorkerListView given at construction. The body goes through api2 from BasePresenter unchanged. A
 * ProgressSubscriber built from the context then hands the typed List<MisbehaviorWorker> or an
 * error message to the view.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.MisbehaviorWorker;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 获取工人列表
 */
public class WorkerListPresenter extends BasePresenter {

    private Context context;

    private WorkerListView view;

    public WorkerListPresenter(Context context, WorkerListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The caller owns the body's format. This method adds no fields and makes no checks before
     * sending it.
     */
    public void loadWorkers(RequestBody body) {
        api2.loadWorkerList(body)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(context,
                        new Callback<List<MisbehaviorWorker>>() {
                            @Override
                            public void onSuccess(List<MisbehaviorWorker> data) {
                                // The list goes to showWorkers as received, with no sorting or
                                // filtering.
                                view.showWorkers(data);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                            }
                        }));
    }

    public interface WorkerListView extends BaseView {
        void showWorkers(List<MisbehaviorWorker> data);
    }
}
