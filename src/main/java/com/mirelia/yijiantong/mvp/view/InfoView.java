package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

/**
 * View contract that exposes form inputs as getters, clears them, and sets the user id and status.
 */
public interface InfoView extends BaseView {

    String getConfirmPassword();

    String getContent();

    String getRemark();

    void clearInput();

    void setUserId(long userId);

    void setStatus(String status);

    String getCode();

    String getAddress();

    String getPhone();
}
