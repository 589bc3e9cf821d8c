/*
 * Receives ApplyBean items to show and a boolean that turns loading on or off.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.ApplyBean;

import java.util.List;

public interface ApplyPageView extends BaseView {

    void showApplies(List<ApplyBean> content);

    void setLoading(boolean loading);
}
