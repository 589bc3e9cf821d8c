package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.FriendsBean;
import com.mirelia.yijiantong.bean.FriendsResponse;

import java.util.List;

/**
 * View contract that takes either the whole friends response or just its list.
 */
public interface FriendsView extends BaseView {

    void onApplySent();

    void showEmpty();

    /**
     * Receives the full response; showFriendsList below takes a list of FriendsBean directly.
     */
    void onFriendsLoaded(FriendsResponse response);

    void showFriendsList(List<FriendsBean> list);
}
