/*
 * Drives the friend-application screen: it asks FriendApplyApi for the list of applications and
 * sends accept or reject decisions, then reports each outcome to the attached ApplyListView. Each
 * request runs as an Rx chain whose Callback first checks isViewAttached(), so a reply that
 * arrives after the view is gone is dropped. The list result comes back untyped and is turned into
 * ApplyBean objects through a Gson round trip.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.ApplyBean;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.FriendApplyApi;
import com.mirelia.yijiantong.mvp.view.ApplyListView;
import com.mirelia.yijiantong.mvp.view.ApplyPresenterContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 关于联系人申请业务逻辑处理
 */
public class ApplyPresenter2 extends ViewAttachedPresenter<ApplyListView> implements ApplyPresenterContract {
    /**
     * Created once in the constructor; both requests go through it.
     */
    private FriendApplyApi model;
    private Context context;
    /**
     * Created once and reused by every list load for the JSON round trip in loadApplies.
     */
    private Gson gson;

    public ApplyPresenter2(Context context) {
        this.context = context;
        gson = new Gson();
        model = new FriendApplyApi();
    }

    /**
     * 处理加好友请求
     *
     * @param agree true同意,false拒绝
     * @param id    记录id
     */
    @Override
    public void updateApplyStatus(boolean agree, long id) {
        model.handleApplyFriend(agree, id)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The decision flag is passed on as is: true after an accept, false after
                        // a reject.
                        view.setRefreshing(agree);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                    }
                }));
    }

    /**
     * 获取申请列表
     */
    @Override
    public void loadApplies() {
        model.loadFriendsApplyRecordList()
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The callback is typed Object, so the result is written back to JSON and
                        // read with a TypeToken to get a typed list; Gson writes a null result as
                        // "null", which reaches the view as a null list.
                        String jsonStr = gson.toJson(o);
                        List<ApplyBean> list = gson.fromJson(jsonStr, new TypeToken<List<ApplyBean>>() {
                        }.getType());
                        view.showApplyList(list);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                    }
                }));
    }
}
