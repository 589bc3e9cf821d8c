/*
 * Receives a list of FriendsBean entries to display; its only addition to BaseView.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.FriendsBean;

import java.util.List;

public interface FriendListView extends BaseView {

    void showFriendList(List<FriendsBean> list);
}
