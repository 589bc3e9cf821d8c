package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

/**
 * View contract that receives a department tree, or the error that kept it from loading.
 */
public interface ValidationView extends BaseView {

    void showDepartmentTree(String treeJson);

    void showTreeError(String message);
}
