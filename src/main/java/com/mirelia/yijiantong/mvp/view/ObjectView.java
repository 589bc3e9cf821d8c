/*
 * One callback that hands any result to the view as Object.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface ObjectView extends BaseView {
    void onResult(Object result);
}
