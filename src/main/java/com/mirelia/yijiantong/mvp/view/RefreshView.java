/*
 * Receives the outcome of a refresh, passed to the view as a plain Object.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface RefreshView extends BaseView {

    void onRefreshed(Object message);
}
