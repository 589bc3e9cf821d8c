/*
 * View contract whose single callback delivers a boxed Long result, which may be null.
 */
package com.mirelia.yijiantong.mvp.view2;

import com.mirelia.yijiantong.base.BaseView;

public interface ResultView extends BaseView {
    void showResult(Long result);
}
