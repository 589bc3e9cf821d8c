/*
 * Handles contact-related requests for a FriendsView: sending a friend application, uploading
 * phone contacts to get a friend list, an invite request by phone number, and reading the device
 * address book. The three network calls go through one FriendApi instance and use
 * CallbackSubscriber; only the local contacts read uses ProgressSubscriber. Every callback returns
 * early when isViewAttached() is false, so results for a gone view are dropped. Request bodies are
 * built as JSONObject and wrapped by the inherited createJsonBody.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.FriendsBean;
import com.mirelia.yijiantong.bean.FriendsResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.FriendApi;
import com.mirelia.yijiantong.mvp.view.FriendsPresenterContract;
import com.mirelia.yijiantong.mvp.view.FriendsView;
import com.mirelia.yijiantong.util.ContactsLoader;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于联系人业务逻辑处理
 */
public class FriendsPresenter2 extends ViewAttachedPresenter<FriendsView> implements FriendsPresenterContract {
    /**
     * Created in the constructor and shared by addFriend, loadFriends and deleteFriend.
     */
    private FriendApi model;
    private Context context;

    public FriendsPresenter2(Context context) {
        this.context = context;
        model = new FriendApi();
    }

    /**
     * 设置好友备注名
     *
     * @param phone  手机号码
     * @param name   名字
     * @param remark 备注
     */
    @Override
    public void addFriend(String phone, String name, String remark) {
        // JSONObject.put can throw JSONException; it is caught below, and then no request is sent
        // and the view is not told.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("name", name);
            jsonObject.put("remark", remark);
            model.addFriend(createJsonBody(jsonObject))
                    .map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            if (!isViewAttached()) {
                                return;
                            }
                            // On success the view only reports the application as sent; no data
                            // from the response is used.
                            view.onApplySent();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if (!isViewAttached()) {
                                return;
                            }
                            view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadFriends(RequestBody body) {
        // The caller supplies the ready-made RequestBody; the server's reply to the saved contacts
        // is what reaches the view as FriendsResponse.
        model.savePhoneContact(body)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new Callback<FriendsResponse>() {
                    @Override
                    public void onSuccess(FriendsResponse friendsResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onFriendsLoaded(friendsResponse);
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
     * 邀请好友关联
     *
     * @param phone 手机号码
     */
    @Override
    public void deleteFriend(String phone) {
        // Sends only the phone number, to the inviteFriend endpoint; on success the view is
        // switched to its empty state.
        try {
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            model.inviteFriend(createJsonBody(param))
                    .map(new ApiClient.ResultFunc())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            if (!isViewAttached()) {
                                return;
                            }
                            view.showEmpty();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if (!isViewAttached()) {
                                return;
                            }
                            view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在后台线程读取手机通讯录
     */
    @Override
    public void loadContacts() {
        // subscribeOn runs this block on an io thread, so the address book is read off the main
        // thread; observeOn brings the result back to the main thread for the view.
        Observable.<List<FriendsBean>>create(subscriber -> {
            try {
                // Any exception from loading, including one from getInstance, is caught and routed
                // to onError.
                List<FriendsBean> list = ContactsLoader.getInstance(context).loadContacts();
                // The whole list is emitted once; on an exception onError is sent instead of
                // onNext.
                subscriber.onNext(list);
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(context, "加载中...", new Callback<List<FriendsBean>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Passes "获取通讯录失败" to ErrorMessageHelper where the network calls pass
                        // null.
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, "获取通讯录失败"));
                    }

                    @Override
                    public void onSuccess(List<FriendsBean> list) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The device list goes to the view as is; nothing is uploaded here, as
                        // loadFriends does that with a body the caller builds.
                        view.showFriendsList(list);
                    }
                }));
    }
}
