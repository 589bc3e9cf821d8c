/*
 * Shows the user's common contacts as two expandable groups, external contacts at index 0 and
 * enterprise contacts at index 1, each starting with an "add" entry at child 0. initData registers
 * for events, sets up the refresh layout and builds the two default groups. initView creates the
 * presenter and one request and asks for the contacts, and showCommonContacts sorts the returned
 * items into the groups by type. Pull-to-refresh and an ADDCONTACT event both reset page to 1 and
 * reload through initView. A tap on child 0 opens an add screen, other taps open the contact, and
 * a confirmed long press removes it.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.CommonContactRequest;
import com.mirelia.yijiantong.bean.CommonContactResponse;
import com.mirelia.yijiantong.bean.ExpandableGroupEntity;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.mvp.view2.CommonContactView;
import com.mirelia.yijiantong.presenter.ContactPresenter2;
import com.mirelia.yijiantong.ui.adapter.ExpandableContactAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.StickyHeaderLayout;
import com.mirelia.yijiantong.widget.adapter.BaseExpandableAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactListActivity extends BaseMvpActivity<ContactPresenter2> implements View.OnClickListener,
        OnRefreshListener,
        BaseExpandableAdapter.OnGroupClickListener,
        BaseExpandableAdapter.OnChildLongClickListener, CommonContactView, BaseExpandableAdapter.OnChildClickListener {
    CustomToolbar mToolbar;
    InputSearch mInputSearch;

    SmartRefreshLayout mRefreshLayout;

    StickyHeaderLayout mStickyLayout;

    RecyclerView mRecyclerView;

    /**
     * Index 0 is the external group and index 1 the enterprise group, the order addDefaultGroups
     * adds them in; showCommonContacts relies on both existing.
     */
    private ArrayList<ExpandableGroupEntity> groups = new ArrayList<>();
    private ExpandableContactAdapter adapter;

    private CommonContactRequest request;
    /**
     * Every assignment in this class sets it to 1, and with pageSize at Integer.MAX_VALUE a single
     * request covers the whole list.
     */
    private int page = 1;

    /**
     * 删除联系人
     *
     * @param groupPosition 联系人分组
     * @param childPosition 联系人位置
     */
    private void deleteContact(int groupPosition, int childPosition) {
        try {
            // An index or cast failure here is caught below before anything is sent, so the delete
            // is skipped.
            ProfileModel model = (ProfileModel) groups.get(groupPosition).getChildren().get(childPosition);
            trackEvent("EJT_DELETE_CONTACT", new String[]{"contactUid", "name"}, String.valueOf(model.getId()),
                    model.getName());
            presenter.deleteContact(model.getId());
            // The row is removed from the local list right after the request goes to the
            // presenter, without waiting for its result.
            groups.get(groupPosition).getChildren().remove(childPosition);
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initView() {
        // These guards keep one presenter and one request across reloads, since onEvent and
        // onRefresh call initView again.
        if (presenter == null) {
            presenter = new ContactPresenter2(this, this);
        }
        if (request == null) {
            request = new CommonContactRequest();
            request.employeeId = UserSession.getEmployeeId();
            // Integer.MAX_VALUE asks for every contact in one page, which matches the disabled
            // load-more in initData.
            request.pageSize = Integer.MAX_VALUE;
        }
        request.page = page;
        presenter.loadCommonContacts(request);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // Only ADDCONTACT triggers a reload; with page back at 1, showCommonContacts rebuilds both
        // groups.
        if (message.type == EventType.ADDCONTACT) {
            page = 1;
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        hiddenKeyBords(v);
        switch (v.getId()) {
            case R.id.toolbar_left_container:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Child 0 of each group is a placeholder with an add icon, and onChildClick and
     * onChildLongClick treat index 0 as this entry rather than as a contact.
     */
    private void addDefaultGroups() {
        ExpandableGroupEntity group1 = new ExpandableGroupEntity();
        group1.setHeader("外部联系人");
        group1.setExpand(true);
        ArrayList<ProfileModel> children = new ArrayList<>();
        ProfileModel child = new ProfileModel();
        child.setRealname("添加外部联系人");
        child.setAvatarIcon(R.mipmap.icon_contact_add);
        children.add(child);
        group1.setChildren(children);
        groups.add(group1);
        ExpandableGroupEntity group2 = new ExpandableGroupEntity();
        group2.setHeader("企业通讯录");
        group2.setExpand(true);
        ArrayList<ProfileModel> children2 = new ArrayList<>();
        ProfileModel child2 = new ProfileModel();
        child2.setRealname("添加企业联系人");
        child2.setAvatarIcon(R.mipmap.icon_contact_add);
        children2.add(child2);
        group2.setChildren(children2);
        groups.add(group2);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mToolbar.setListener(this);
        // Load-more is off because one request returns the whole list, so only pull-to-refresh
        // reloads.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInputSearch.setOnViewClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View object) {
                startActivity(new Intent(ContactListActivity.this, SearchContactActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        mStickyLayout.setSticky(true);
        // The two default groups show at once, before any contact data arrives.
        addDefaultGroups();
        refreshList();
    }

    /**
     * 刷新数据
     */
    private void refreshList() {
        // The first call creates the adapter and attaches the listeners; later calls only notify
        // it, so the same groups list stays bound.
        if (adapter == null) {
            adapter = new ExpandableContactAdapter(this, groups);
            adapter.setOnGroupClickListener(this);
            adapter.setOnChildLongClickListener(this);
            adapter.setOnChildClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataChanged();
        }
        // Both finish calls run on each path, so a running pull-to-refresh spinner stops once a
        // response arrives, even a null one.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showCommonContacts(CommonContactResponse response) {
        // A null response or null items leaves the groups unchanged, but refreshList still runs to
        // end the refresh.
        if (response != null && response.items != null) {
            // On page 1 the groups are rebuilt from scratch so a reload does not duplicate
            // contacts; the placeholders go back first, so contacts land after index 0.
            if (page == 1) {
                groups.clear();
                addDefaultGroups();
            }
            for (ProfileModel model : response.items) {
                ExpandableGroupEntity group;
                // Type 1 goes to the enterprise group at index 1; any other type, for example 0 or
                // 2, goes to the external group at index 0 and gets the default contact avatar.
                if (model.getType() == 1) {
                    group = groups.get(1);
                } else {
                    model.setAvatarIcon(R.mipmap.icon_default_contact);
                    group = groups.get(0);
                }
                group.getChildren().add(model);
            }
        }
        refreshList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initView();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onGroupClick(BaseExpandableAdapter adapter, ViewHolder viewHolder, final int groupPosition) {
        ExpandableContactAdapter exAdapter = (ExpandableContactAdapter) adapter;
        // Toggles the tapped group: an expanded group collapses and a collapsed one expands.
        if (exAdapter.isGroupExpanded(groupPosition)) {
            exAdapter.collapseGroupSilently(groupPosition);
        } else {
            exAdapter.expandGroupSilently(groupPosition);
        }
    }

    @Override
    public boolean onChildLongClick(BaseExpandableAdapter adapter, ViewHolder viewHolder, final int groupPosition, final int childPosition) {
        // Child 0 is the add placeholder, so its long press is consumed without a dialog.
        if (childPosition == 0) {
            return true;
        }
        DisplayUtils.showCenterDialog(new CustomAlertDialog(ContactListActivity.this, "确定从常用联系人中移除？", new DialogClickListener() {
            @Override
            public void onViewClick(View object) {
                switch (object.getId()) {
                    case R.id.tv_right:
                        // Only the right button deletes, using the positions captured at the long
                        // press, so the list must not shift while the dialog is open.
                        deleteContact(groupPosition, childPosition);
                        break;
                    default:
                        break;
                }
            }
        }));
        return true;
    }

    @Override
    public void onChildClick(BaseExpandableAdapter adapter, ViewHolder viewHolder, int groupPosition, int childPosition) {
        try {
            ExpandableGroupEntity group = groups.get(groupPosition);
            ProfileModel model = (ProfileModel) group.getChildren().get(childPosition);
            Intent intent = new Intent();
            // For child 0, group 0 opens the external add screen and any other group opens the
            // inner add screen.
            if (childPosition == 0) {
                intent.setClass(this, groupPosition == 0 ? AddOutContactActivity.class : AddInnerContactActivity.class);
            } else if (model.getType() == 1) {
                intent.setClass(this, ProfileActivity.class);
                intent.putExtra("employeeId", model.getContactUid());
                intent.putExtra("companyId", UserSession.getCompanyId());
            } else {
                intent.setClass(this, AddOutContactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", model);
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any lookup, cast or launch failure is printed and the tap is ignored.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent so the time spent on this page is
        // counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
