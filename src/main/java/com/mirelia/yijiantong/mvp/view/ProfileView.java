/*
 * Receives one ProfileModel to display; its only callback beyond BaseView.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.ProfileModel;

public interface ProfileView extends BaseView {

    void showProfile(ProfileModel profile);
}
