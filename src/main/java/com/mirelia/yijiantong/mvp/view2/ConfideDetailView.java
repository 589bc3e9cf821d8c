package com.mirelia.yijiantong.mvp.view2;

import com.mirelia.yijiantong.bean.ConfideDetailResponse;
import com.mirelia.yijiantong.base.BaseView;

/**
 * View for the confide detail screen: the loaded detail, and the untyped result of a submission.
 */
public interface ConfideDetailView extends BaseView {
    void onSubmitSuccess(Object data);
    void showConfideDetail(ConfideDetailResponse response);
}
