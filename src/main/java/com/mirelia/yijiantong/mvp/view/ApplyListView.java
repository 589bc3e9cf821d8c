/*
 * Shows a list of ApplyBean items and switches a refreshing indicator on or off.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.ApplyBean;

import java.util.List;

public interface ApplyListView extends BaseView {

    void showApplyList(List<ApplyBean> list);

    void setRefreshing(boolean refreshing);
}
