/*
 * Lists friend applications under three tabs: received and still pending, sent by the user, and
 * received and already handled. The presenter delivers the full list to showApplyList, which keeps
 * it in allApplies. filterApplies copies the current tab's subset into displayedApplies, and
 * refreshList binds that subset and switches between the list and the empty block. Item clicks
 * store the position, then either open a confirm dialog that asks the presenter to agree or
 * refuse, or open MyFriendDetailActivity. After an application is handled, setRefreshing posts a
 * FRIEND_APPLY_ACTION event, and onEvent receives it and reloads the list.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ApplyBean;
import com.mirelia.yijiantong.bean.TabEntity;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.mvp.view.ApplyListView;
import com.mirelia.yijiantong.presenter.ApplyPresenter2;
import com.mirelia.yijiantong.ui.adapter.ApplyAdapter2;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;
import com.mirelia.yijiantong.widget.tablayout.listener.TabItem;
import com.mirelia.yijiantong.widget.tablayout.listener.OnTabSelectListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewFriendsActivity extends BaseMvpActivity<ApplyPresenter2> implements OnTabSelectListener, OnItemClickListener, ApplyListView {


    /**
     * Assigned by NewFriendsActivity$$ViewBinder.
     */
    CommonTabLayout mTabLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLlEmpty;
    ImageView mIvEmpty;
    TextView mTvEmpty;

    /**
     * Filled once in initData; its order fixes the tab indices that filterApplies tests.
     */
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    private ApplyAdapter2 adapter;
    /**
     * The adapter holds this same list object, so it is only ever cleared and refilled, never
     * reassigned; allApplies keeps the unfiltered copy that each tab switch filters again.
     */
    private List<ApplyBean> displayedApplies = new ArrayList<>();
    private List<ApplyBean> allApplies = new ArrayList<>();
    /**
     * Index into displayedApplies recorded on the last item click; showHandleDialog resolves the
     * item when the dialog opens.
     */
    private int selectedPosition;

    private void showHandleDialog(boolean isAgree) {
        // The item is captured now, so the confirm button acts on the application shown when the
        // dialog opened even if the list is reloaded before it is tapped.
        final ApplyBean selected = displayedApplies.get(selectedPosition);
        CustomAlertDialog dialog = new CustomAlertDialog(this, isAgree ? "同意申请" : "拒绝申请",
                isAgree ? "是否确定同意申请?" : "是否确定拒绝申请?", "点错了", isAgree ? "同意" : "拒绝",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter call runs only for the confirm button; the cancel button
                        // does nothing here.
                        if (v.getId() == R.id.tv_right) {
                            presenter.updateApplyStatus(isAgree, selected.id);
                        }
                    }
                });
        DisplayUtils.showCenterDialog(dialog);
    }

    /**
     * Creates the adapter over displayedApplies on the first call and only notifies it after that;
     * an empty list hides the refresh layout and shows the empty block instead.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new ApplyAdapter2(this, displayedApplies, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (displayedApplies.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Tab 0 keeps received applications with status 0, tab 1 every application the user sent
     * whatever its status, and tab 2 received ones with status above 0; any other index leaves the
     * list empty. For example, a received application with status 1 shows only under tab 2, and
     * one with a negative status appears in no tab.
     */
    private void filterApplies(int tabPosition) {
        displayedApplies.clear();
        for (ApplyBean bean : allApplies) {
            if (tabPosition == 0) {
                if (bean.status == 0 && !bean.isMeSend) {
                    displayedApplies.add(bean);
                }
            } else if (tabPosition == 1) {
                if (bean.isMeSend) {
                    displayedApplies.add(bean);
                }
            } else if (tabPosition == 2) {
                if (bean.status > 0 && !bean.isMeSend) {
                    displayedApplies.add(bean);
                }
            }
        }
        refreshList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here so onEvent can reload after an application is handled; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mTvEmpty.setTextColor(getResources().getColor(R.color.colorPrimary_new));
        tabEntities.add(new TabEntity("待处理列表", 0, 0));
        tabEntities.add(new TabEntity("我申请的", 0, 0));
        tabEntities.add(new TabEntity("已处理列表", 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        mIvEmpty.setImageResource(R.drawable.ic_template_empty);
        mTvEmpty.setText("暂无申请记录");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friends;
    }

    @Override
    protected void initView() {
        presenter = new ApplyPresenter2(this);
        // Attaches this activity as the view before loading; onDestroy clears it again.
        presenter.attachView(this);
        presenter.loadApplies();
    }

    @Override
    public void showApplyList(List<ApplyBean> applyBeanList) {
        // A null list leaves both lists empty, so the closing refreshList shows the empty block.
        allApplies.clear();
        displayedApplies.clear();
        if (applyBeanList != null) {
            allApplies.addAll(applyBeanList);
            // The filter uses the tab currently selected, so a reload keeps the user on the same
            // tab.
            filterApplies(mTabLayout.getCurrentTab());
        }
        refreshList();
    }

    @Override
    public void onTabSelect(int position) {
        // Switching tabs filters the cached allApplies again without asking the presenter.
        filterApplies(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Stored before dispatching because showHandleDialog reads the item from this field.
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.textAgree:
                showHandleDialog(true);
                break;
            case R.id.textRefuse:
                showHandleDialog(false);
                break;
            // Clicks on the row itself open the detail screen with the application's fields as
            // extras; clicks on other views do nothing.
            case R.id.container:
                ApplyBean applyBean = displayedApplies.get(position);
                Intent intent = new Intent(this, MyFriendDetailActivity.class);
                intent.putExtra("applyId", applyBean.id);
                intent.putExtra("name", applyBean.name);
                intent.putExtra("phone", applyBean.phone);
                intent.putExtra("avatar", applyBean.avatar);
                intent.putExtra("remark", applyBean.remark);
                intent.putExtra("status", applyBean.status);
                intent.putExtra("isMeSend", applyBean.isMeSend);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // The list is redrawn from displayedApplies as it stands; no reload happens here.
        refreshList();
    }

    @Override
    public void setRefreshing(boolean agreed) {
        // agreed only picks the toast text.
        showToast(agreed ? "已同意" : "已拒绝");
        // Reloads this list (onEvent) and the friend list.
        EventBus.getDefault().post(new EventMessage(EventType.FRIEND_APPLY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Guards against a presenter that was never set.
        if (presenter != null) {
            presenter.clearView();
        }
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // Other event types are ignored; the reload comes back through showApplyList and refilters
        // whichever tab is selected.
        if (message.type == EventType.FRIEND_APPLY_ACTION) {
            presenter.loadApplies();
        }
    }
}
