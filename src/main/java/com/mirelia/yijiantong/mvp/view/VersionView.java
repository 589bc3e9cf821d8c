/*
 * Receives an AppVersionModel so the view can present a version update.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.AppVersionModel;

public interface VersionView extends BaseView {

    void showVersionUpdate(AppVersionModel model);
}
