package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of registration (LoginPresenter2).
 */
public interface ContractMarker32 {
    void sendVerifyCode();

    void loadProfile();

    void register();
}
