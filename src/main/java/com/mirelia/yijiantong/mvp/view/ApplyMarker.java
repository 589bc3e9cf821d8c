/*
 * Declares one argument-free presenter action that submits an application.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of sending an application.
 */
public interface ApplyMarker {
    void submitApply();
}
