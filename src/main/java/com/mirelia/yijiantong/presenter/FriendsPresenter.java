/*
 * Loads the friend list, gives every friend an index tag and a sort key, and shows the sorted list
 * in an attached FriendListView. loadFriends fetches the raw result and turns it into FriendsBean
 * objects through a Gson round trip. indexFriends then fills in the index fields on an io thread,
 * sorts with PinyinComparator, and hands the list back on the main thread through a
 * ProgressSubscriber. Only this second stage uses ProgressSubscriber.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.FriendsBean;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.FriendListApi;
import com.mirelia.yijiantong.mvp.view.FriendListView;
import com.mirelia.yijiantong.mvp.view.FriendsMarker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.github.promeg.pinyinhelper.Pinyin;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class FriendsPresenter extends ViewAttachedPresenter<FriendListView> implements
        FriendsMarker {
    private Context context;
    private FriendListApi model;

    public FriendsPresenter(Context context) {
        this.context = context;
        model = new FriendListApi();
    }

    /**
     * The beans are changed in place and the same list is then sorted, so showFriendList receives
     * the very list passed in. Each entry ends with a tag: the first letter for names that start
     * with a Chinese character or an ASCII letter, otherwise "#".
     */
    private void indexFriends(final List<FriendsBean> data) {
        // build the index pinyin and tag of each friend off the main thread, then sort
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            try {
                for (FriendsBean bean : data) {
                    String name = bean.getName();
                    // When the first character passes Pinyin.isChinese, every character goes through Pinyin.toPinyin
                    // and is upper-cased. The first letter of the result becomes the tag.
                    if (!isEmpty(name)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (Pinyin.isChinese(name.charAt(0))) {
                            for (int i = 0; i < name.length(); i++) {
                                stringBuilder.append(Pinyin.toPinyin(name.charAt(i)).toUpperCase());
                            }
                            bean.setBaseIndexPinyin(stringBuilder.toString());
                            String substring = stringBuilder.toString().substring(0, 1);
                            bean.setBaseIndexTag(substring);
                            // continue skips the shared "#" tag below. Only names whose first
                            // character is neither Chinese nor a letter reach it, along with
                            // entries that have an empty name.
                            continue;
                        } else {
                            char c = name.charAt(0);
                            // Only the first character counts for names without a leading Chinese
                            // character. "Bob" gets pinyin "B" and tag "B", while "9lives" gets
                            // pinyin "#" and tag "#".
                            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                                bean.setBaseIndexPinyin(String.valueOf(c)
                                        .toUpperCase());
                                String substring = String.valueOf(c)
                                        .toUpperCase();
                                bean.setBaseIndexTag(substring);
                                continue;
                            } else {
                                bean.setBaseIndexPinyin("#");
                            }
                        }
                    } else {
                        // An empty name is replaced by the phone number when there is one. Its
                        // pinyin stays unset and its tag becomes "#", so the comparator groups it
                        // with the other "#" entries.
                        if (!isEmpty(bean.getPhone())) {
                            bean.setName(bean.getPhone());
                        }
                    }
                    bean.setBaseIndexTag("#");
                }
                // Sorting also runs on the io thread, after every entry has its tag, because
                // PinyinComparator reads the tags.
                Collections.sort(data, new PinyinComparator(this));
                subscriber.onNext(data);
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(context, "加载中...", new Callback<List<FriendsBean>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, "好友列表解析失败"));
                        }
                    }

                    @Override
                    public void onSuccess(List<FriendsBean> data) {
                        if (isViewAttached()) {
                            view.showFriendList(data);
                        }
                    }
                }));
    }

    @Override
    public void loadFriends() {
        model.loadMyFriends().map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        String strData = new Gson().toJson(data);
                        // The untyped result is written to JSON and read back with a TypeToken to
                        // get List<FriendsBean>. A null result comes back as null and leads to an
                        // empty message instead of indexing.
                        List<FriendsBean> json = new Gson().fromJson(strData,
                                new TypeToken<List<FriendsBean>>() {
                                }.getType());
                        if (json != null) {
                            indexFriends(json);
                        } else {
                            if (isViewAttached()) {
                                view.showMessage("");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                        }
                    }
                }));
    }
}
