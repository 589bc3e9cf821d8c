/*
 * Reads language and version from the view, sets a version string and clears cache.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface SettingsView extends BaseView {

    String getLanguage();

    String getVersion();

    void setVersion(String version);

    void clearCache();
}
