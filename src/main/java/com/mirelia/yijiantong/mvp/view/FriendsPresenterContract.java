/*
 * Declares presenter actions that add a friend by phone, name and remark, delete one by phone, and
 * load friends or contacts.
 */
package com.mirelia.yijiantong.mvp.view;

import okhttp3.RequestBody;

/**
 * Presenter actions of the phone contacts screen.
 */
public interface FriendsPresenterContract {
    void addFriend(String phone, String name, String remark);

    void loadFriends(RequestBody body);

    void deleteFriend(String phone);

    void loadContacts();
}
