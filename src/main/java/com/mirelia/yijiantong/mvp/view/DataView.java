/*
 * Receives loaded data as a plain Object, or a text for an empty hint.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface DataView extends BaseView {

    void onDataLoaded(Object data);

    void showEmptyHint(String message);
}
