/*
 * Declares the single presenter action that starts a version check.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of the version check.
 */
public interface AppVersionMarker {
    void checkVersion();
}
