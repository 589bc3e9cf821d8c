package com.mirelia.yijiantong.mvp.view2;

import com.mirelia.yijiantong.bean.ConfideDetailResponse;
import com.mirelia.yijiantong.base.BaseView;

/**
 * View for the confide detail screen; errors arrive as a plain Object, so implementers must check
 * the type before using it.
 */
public interface ConfideDetailView extends BaseView {
    void showError(Object error);
    void showConfideDetail(ConfideDetailResponse response);
}
