/*
 * View contract with one callback, showNone, which carries no data.
 */
package com.mirelia.yijiantong.mvp.view2;

import com.mirelia.yijiantong.base.BaseView;

public interface SimpleView extends BaseView {
    void showNone();
}
