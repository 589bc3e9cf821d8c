/*
 * Declares one argument-free presenter action that loads the profile.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of loading the user profile.
 */
public interface ProfilePresenterContract {
    void loadProfile();
}
