package com.mirelia.yijiantong.mvp.view;

import okhttp3.RequestBody;

/**
 * Presenter actions of the home screen (MenuPresenter).
 */
public interface ContractMarker25 {
    void loadItem(int index);

    void submitForm(RequestBody requestBody);

    void loadNotifications(RequestBody body);

    void loadMenu();

    void loadProfile();
}
