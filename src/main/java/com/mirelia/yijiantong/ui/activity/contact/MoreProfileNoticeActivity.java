/*
 * Shows an employee's details as rows of labels and values: name, phone and remark, followed by
 * any template fields that came with the employee. initView reads the EmployeeDetailResponse
 * passed under "data" and rebuilds customDataList. initData sets the toolbar and the layout
 * manager. Both call refreshList, which shows the list through CustomDataAdapter. The group flag
 * marks the first row of each section.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.bean.CustomData;
import com.mirelia.yijiantong.bean.EmployeeDetailResponse;
import com.mirelia.yijiantong.ui.adapter.CustomDataAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多信息
 **/
public class MoreProfileNoticeActivity extends BaseActivity {

    CustomToolbar mToolbar;

    RecyclerView mRecyclerView;

    private EmployeeDetailResponse employee;
    private CustomDataAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
     */
    private List<CustomData> customDataList = new ArrayList<>();

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Whichever caller runs first creates the adapter; the other call only notifies it of
        // changes.
        if (adapter == null) {
            adapter = new CustomDataAdapter(this, customDataList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setTitle("更多信息");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_notice;
    }

    @Override
    protected void initView() {
        // The list is rebuilt from scratch, so no stale rows remain. Without an employee the list
        // stays empty.
        customDataList.clear();
        employee = (EmployeeDetailResponse) getIntent().getSerializableExtra("data");
        if (employee != null) {
            CustomData customData0 = new CustomData();
            customData0.propertyKey = "姓名";
            customData0.propertyVal = employee.name;
            // This row opens the first section, which holds the fixed rows.
            customData0.group = true;
            customDataList.add(customData0);
            CustomData customData1 = new CustomData();
            customData1.propertyKey = "电话";
            customData1.propertyVal = employee.phone;
            customDataList.add(customData1);
            CustomData customData2 = new CustomData();
            customData2.propertyKey = "备注";
            // An empty remark is shown as "暂无".
            customData2.propertyVal = isEmpty(employee.remark) ? "暂无" : employee.remark;
            customDataList.add(customData2);
            List<CustomData> customDataArrayList = employee.userInfoTplDetailList;
            // A null or empty template list adds nothing.
            if (customDataArrayList != null && customDataArrayList.size() > 0) {
                // The first template row opens a second section.
                employee.userInfoTplDetailList.get(0).group = true;
                customDataList.addAll(employee.userInfoTplDetailList);
            }
        }
        refreshList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are kept in pairs with the lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
