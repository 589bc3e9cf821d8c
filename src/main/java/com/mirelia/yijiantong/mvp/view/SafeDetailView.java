/*
 * Receives a SafeDetailResponse to display; its only callback beyond those of BaseView.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.SafeDetailResponse;

public interface SafeDetailView extends BaseView {

    void showSafeDetail(SafeDetailResponse response);
}
