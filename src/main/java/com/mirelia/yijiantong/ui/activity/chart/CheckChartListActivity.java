/*
 * Shows a paged list of check records for one organisation node, filtered by time range, module,
 * direction and either level or combined status, all read from the launching Intent. loadPage
 * sends the filters with the current page to SafeMessagePresenter. The answer comes back through
 * onSafeSendMsgResult or showMessage, and both end in updateAdapter, which stops the refresh
 * animations and toggles the empty view. Pull-to-refresh resets page to 1 and load-more increments
 * it. Load-more is only enabled when the last response held at least 10 items. Tapping a row opens
 * CheckDetailActivity for that record.
 */
package com.mirelia.yijiantong.ui.activity.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.SafeSendMsgBean;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.mvp.view.SafeSendMsgView;
import com.mirelia.yijiantong.presenter.SafeMessagePresenter;
import com.mirelia.yijiantong.ui.activity.safe.CheckDetailActivity;
import com.mirelia.yijiantong.ui.adapter.RectifyNoticeAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查查看列表页，所有的安全检查，质量检查，都可以用这个页面
 */
public class CheckChartListActivity extends BaseMvpActivity<SafeMessagePresenter>
        implements OnRefreshLoadMoreListener, OnItemClickListener, SafeSendMsgView {
    /**
     * Assigned by the view binder, which is why these fields are package-private.
     */
    CustomToolbar mToolbar;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private RectifyNoticeAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_chart_list;
    }
    /**
     * Only cleared and refilled, never reassigned, so the list handed to RectifyNoticeAdapter is
     * the one that gets updated.
     */
    private List<SafeSendMsgBean> dataList = new ArrayList<>();
    /**
     * 1-based page index sent as "page". onRefresh resets it and onLoadMore advances it before
     * each request.
     */
    private int page = 1;
    private int dataId, dataType;
    private int moduleType;//moduleType：1安全检查，2质量检查
    private int type;
    /**
     * Millisecond bounds of the query. Missing extras give 0 and the current time, that is,
     * everything up to when the screen opened.
     */
    private long startTime, endTime;
    private int directionType;
    /**
     * Chooses which of level or combineStatus goes into the request. The other is not sent.
     */
    private boolean isLevel;
    private int level, combineStatus;
    private View emptyView;
    private ImageView ivEmpty;
    private TextView tvEmpty;

    public CheckChartListActivity() {
        String[] titles = {"检查", "交底"};
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more starts off and is switched on only by onSafeSendMsgResult once a page returns
        // at least 10 items.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets that
        // container's layout params without being added. updateAdapter attaches it through the
        // adapter when the list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup)mRecyclerView.getParent(),false);
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.icon_empty_data);
        tvEmpty.setText("暂无数据");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes dataList directly, so adapter rows must map one-to-one onto
        // dataList.
        SafeSendMsgBean b = dataList.get(position);
        Intent toDetail = new Intent(this, CheckDetailActivity.class);
        toDetail.putExtra("safeId", b.realmGet$id());
        toDetail.putExtra("moduleType", moduleType);
        startActivity(toDetail);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadPage();
    }

    @Override
    public void showMessage(String message) {
        // Besides the toast, it clears every row, so the following updateAdapter shows the empty
        // view and turns load-more off.
        showToast(message);
        dataList.clear();
        updateAdapter();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so that loadPage sends the next page number, for example
        // 1 becomes 2.
        page++;
        loadPage();
    }

    @Override
    public void onSafeSendMsgResult(SafeSendMsgResponse response) {
        // A null items list leaves dataList untouched, but updateAdapter still runs so the
        // animations stop.
        if(response.realmGet$items() != null) {
            // Page 1 replaces the rows, while later pages append to them.
            if(page == 1) {
                dataList.clear();
            }
            // The threshold matches pageSize in loadPage. For example, 10 items enable load-more
            // and 7 disable it.
            mRefreshLayout.setEnableLoadMore(response.realmGet$items().size() >= 10);
            dataList.addAll(response.realmGet$items());
        }
        updateAdapter();
    }

    @Override
    protected void initView() {
        // Missing extras fall back to 0, except moduleType (1), level and combineStatus (-1), and
        // endTime (now).
        dataId = getIntent().getIntExtra("dataId", 0);
        dataType = getIntent().getIntExtra("dataType", 0);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        type = getIntent().getIntExtra("type", 0);
        directionType = getIntent().getIntExtra("directionType", 0);
        startTime = getIntent().getLongExtra("startTime", 0);
        endTime = getIntent().getLongExtra("endTime", System.currentTimeMillis());
        isLevel = getIntent().getBooleanExtra("isLevel", false);
        level = getIntent().getIntExtra("level", -1);
        combineStatus = getIntent().getIntExtra("combineStatus", -1);
        mToolbar.setTitle(moduleType == 1 ? "安全检查" : "质量检查");
        loadPage();
        // Creates the adapter immediately. Since dataList is still empty here, updateAdapter
        // attaches the empty view.
        updateAdapter();
    }
    /**
     * Builds and sends the list request for the current page.
     */
    private void loadPage() {
        // Creates and attaches a presenter on first use if none is set yet.
        if(presenter == null) {
            presenter = new SafeMessagePresenter(this);
            presenter.attachView(this);
        }
        try{
            Map<String, Object> param = new HashMap<>();
            param.put("dataId", dataId);
            param.put("dataType", dataType);
            param.put("page", page);
            param.put("pageSize", 10);
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            param.put("moduleType", moduleType);
            param.put("directionType",directionType);
            param.put("type", type);
            // Only one of the two filters is sent. With isLevel true and level 2, the map gets
            // "level"=2. Otherwise it gets "combineStatus" with its value, which defaults to -1.
            param.put(isLevel ? "level" : "combineStatus", isLevel ? level : combineStatus);
            presenter.sendSafeMessage(param);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the adapter once, with this activity as click listener. Later calls only refresh its
     * role from directionType. Every call ends both refresh and load-more animations and
     * re-evaluates the empty view.
     */
    private void updateAdapter() {
        if(adapter == null) {
            adapter = new RectifyNoticeAdapter(this, directionType, dataList, moduleType, this);
            mRecyclerView.setAdapter(adapter);
        }else{
            adapter.setRole(directionType);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The empty view is removed first and re-added only for an empty list, so it does not stay
        // after data arrives.
        adapter.removeEmptyView();
        if(dataList.size() == 0) {
            //显示提示信息
            mRefreshLayout.setEnableLoadMore(false);
            adapter.setEmptyView(emptyView, screenHeight);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter it was attached to in loadPage or elsewhere.
        if(presenter != null) {
            presenter.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking pairs this with MobclickAgent.onResume for each page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
