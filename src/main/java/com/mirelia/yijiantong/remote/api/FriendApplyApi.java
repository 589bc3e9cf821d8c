/*
 * Lists friend applications and accepts or refuses one through the inherited api object, returning
 * its Observables unchanged.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.FriendApplyContract;

import rx.Observable;

public class FriendApplyApi extends InjectableBase implements FriendApplyContract {

    @Override
    public Observable<HttpResult<Object>> loadFriendsApplyRecordList() {
        return api.loadFriendsApplyRecordList();
    }

    @Override
    public Observable<HttpResult<Object>> handleApplyFriend(boolean isAgree, long id) {
        // true routes to agreeApplyFriend(id) and false to refuseApplyFriend(id); id is passed on
        // with no check.
        return isAgree ? api.agreeApplyFriend(id) : api.refuseApplyFriend(id);
    }
}
