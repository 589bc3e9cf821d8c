/*
 * Lets the user pick one department from an organisation tree and returns it to the caller.
 * initView creates a DataPresenter and requests the tree for the passed dataId and dataType.
 * showDepartmentTree flattens the JSON depth-first into dataList, preselects a node, and gives the
 * list to OrganizeTreeAdapter. A node click stores the choice and posts message 100 with a 300 ms
 * delay. The handler then calls returnSelection, which sets RESULT_OK with the bean under "data"
 * and its fullName under "dataName", then finishes.
 */
package com.mirelia.yijiantong.ui.activity.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.orhanobut.logger.Logger;

import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.OrganizeTreeBean;
import com.mirelia.yijiantong.mvp.view.ValidationView;
import com.mirelia.yijiantong.presenter.DataPresenter;
import com.mirelia.yijiantong.ui.adapter.OrganizeTreeAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择部门的页面
 */
public class ChooseDepartmentActivity extends BaseMvpActivity<DataPresenter> implements ValidationView {

    /**
     * Assigned by the view binder, hence package-private.
     */
    CustomToolbar mToolbar;
    TextView mTvRight;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    private OrganizeTreeAdapter adapter;
    private List<OrganizeTreeBean> dataList = new ArrayList<>();
    private int dataId,dataType;
    /**
     * The current choice, shared by the preselection in showDepartmentTree, the click listener and
     * returnSelection. While it is null, nothing is returned.
     */
    private OrganizeTreeBean selectedBean;

    public ChooseDepartmentActivity() {
        new ArrayList<>();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Refresh and load-more are both off, and pure scroll mode keeps only the elastic
        // over-scroll.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mToolbar.setTitle("筛选");
        mRecyclerView.setBackground(getResources().getDrawable(R.color.white));
    }
    @Override
    protected void initView() {
        presenter = new DataPresenter(this);
        presenter.attachView(this);
        dataId = getIntent().getIntExtra("dataId", 0);
        dataType = getIntent().getIntExtra("dataType", 0);
        presenter.loadData(dataId, dataType);
    }

    /**
     * Receives the organisation tree as a JSON string.
     */
    @Override
    public void showDepartmentTree(String treeJson) {
        // Stays empty when the string is empty or is not a JSON array. In that case no node is
        // preselected and the shown list is cleared.
        List<OrganizeTreeBean> parseList = new ArrayList<>();
        if(!isEmpty(treeJson)) {
            try {
                Gson json = new Gson();
                List<OrganizeTreeBean> list = json.fromJson(treeJson, new TypeToken<List<OrganizeTreeBean>>() {
                }.getType());
                JSONArray array = new JSONArray(treeJson);
                // Flattens the tree into parseList, with root nodes at level 0.
                parseTree(parseList, array, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // With a passed-in dataId, the node that matches both dataId and dataType becomes the
        // selection. If none matches, selectedBean keeps its previous value.
        if(dataId > 0) {
            for(OrganizeTreeBean bean : parseList) {
                if(bean.dataId == dataId && bean.dataType == dataType) {
                    selectedBean = bean;
                    break;
                }
            }
        } else if(parseList.size() > 0) {
            //如果没有选中,默认选择最顶级的
            selectedBean = parseList.get(0);
        }
        dataList.clear();
        Gson j = new Gson();
        Logger.d("部门", j.toJson(parseList));
        dataList.addAll(parseList);
        updateAdapter();
    }

    @Override
    public void showTreeError(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Appends each node before its children, so a parent always precedes its subtree. For example,
     * root A with children B and C yields A(0), B(1), C(1). It returns the number of entries in
     * array, which the caller turns into hasChild. An exception on any entry ends the loop for
     * that level, and entries already added stay in data.
     */
    private int parseTree(List<OrganizeTreeBean> data, JSONArray array, int level) {
        try{
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                OrganizeTreeBean bean = new OrganizeTreeBean();
                bean.dataId = jo.getInt("dataId");
                bean.dataName = jo.getString("dataName");
                bean.dataType = jo.getInt("dataType");
                bean.id = jo.getInt("id");
                bean.parentId = jo.getInt("parentId");
                bean.typeName = jo.getString("typeName");
                bean.level = level;
                bean.fullName = jo.getString("fullName");
                data.add(bean);
                // A leaf's children array is empty, so the recursive call returns 0 and hasChild
                // is false.
                if(parseTree(data, jo.getJSONArray("children"), level + 1) == 0) {
                    bean.hasChild = false;
                }else{
                    bean.hasChild = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return array.length();
    }
    /**
     * Message 100 is the only one handled, and it comes from the delayed post in the node click
     * listener.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==100){
                returnSelection();
            }
        }
    };
    private void returnSelection() {
        // Without a selection the screen stays open and no result is set.
        if(selectedBean == null)
            return;
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("data", selectedBean);
        i.putExtra("dataName", selectedBean.fullName);
        i.putExtras(b);
        setResult(Activity.RESULT_OK, i);
        finish();
    }
    private void updateAdapter() {
        if(adapter == null) {
            // Built once, with the selectedBean current at that moment. Later data changes only
            // call notifyDataSetChanged.
            adapter = new OrganizeTreeAdapter(this, selectedBean,dataList, new OrganizeTreeAdapter.OnNodeClickListener() {
                @Override
                public void onNodeClick(OrganizeTreeBean bean, int position) {
                    selectedBean = bean;
                    showToast("已切换至"+selectedBean.dataName);
                    // The choice is returned 300 ms later through message 100. Another click
                    // within that window replaces selectedBean before returnSelection reads it.
                    handler.sendEmptyMessageDelayed(100,300);
                }
            });
            mRecyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

}
