/*
 * Declares one argument-free presenter action that loads the friend list.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of the friend list.
 */
public interface FriendsMarker {
    void loadFriends();
}
