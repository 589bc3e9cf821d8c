/*
 * Declares one argument-free presenter action that loads the configuration.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of loading the upload configuration.
 */
public interface ConfigContract {
    void loadConfig();
}
