/*
 * Lets a presenter read account, password and company id, and report logout or messages.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface AccountView extends BaseView {

    String getAccount();

    String getPassword();

    void onLogout();

    void showToast2(String message);

    long getCompanyId();
}
