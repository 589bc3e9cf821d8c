/*
 * Shows a list of friends in a RecyclerView, with letter headers drawn by SideBarDecoration and an
 * index from SuperSideBar, and opens the detail, new-friend and phone-contact screens.
 * FriendsPresenter loads the list on start, on pull-down refresh and whenever a
 * FRIEND_APPLY_ACTION event arrives on EventBus. It answers through showFriendList or showMessage,
 * and both of these end in refreshList. The friends list is one instance shared by the adapter,
 * the decoration's tag provider, the side bar and onItemClick, so this class changes it only in
 * place.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.FriendsBean;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.FriendsPresenter;
import com.mirelia.yijiantong.mvp.view.FriendListView;
import com.mirelia.yijiantong.ui.adapter.FriendListAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.decoration.SideBarDecoration;
import com.mirelia.yijiantong.widget.decoration.provider.IndexTagProvider;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.sidebar.widget.SuperSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.tbruyelle.rxpermissions.RxPermissions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;

/**
 * 我的好友
 */
public class MyFriendActivity extends BaseMvpActivity<FriendsPresenter> implements OnItemClickListener, FriendListView, View.OnClickListener, OnRefreshListener {

    /**
     * MyFriendActivity$$ViewBinder writes these fields directly, so they must stay non-private and
     * keep their declared types.
     */
    AppBarLayout mAppBar;
    LinearLayout mLlHead;
    LinearLayout mLlNewFriend;
    LinearLayout mLlPhoneList;
    SuperSideBar superSideBar;
    RecyclerView mRecyclerView;
    TextView mTvHint;
    SmartRefreshLayout mRefreshLayout;

    private LinearLayoutManager layoutManager;

    private FriendListAdapter adapter;

    private List<FriendsBean> friends = new ArrayList<>();

    /**
     * Switches the header between two raw scroll flag values: 1 when the list has entries and 2
     * when it is empty. mLlHead must sit directly in the AppBarLayout for the cast to hold, and
     * setLayoutParams is what makes the new flags take effect.
     */
    private void setHeadScrollFlags(boolean isScrollable) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mLlHead.getLayoutParams();
        if (isScrollable) {
            params.setScrollFlags(1);
        } else {
            params.setScrollFlags(2);
        }
        mLlHead.setLayoutParams(params);
    }

    /**
     * Asks for contact read permission and opens the phone contact list
     * only when it is granted.
     */
    private void openPhoneContacts() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(new String[]{Manifest.permission.READ_CONTACTS})
                .subscribe((Action1<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        trackEvent("EJT_CONTACT_ADDRBOOK_LOAD", null, "");
                        startActivity(new Intent(MyFriendActivity.this, PhoneContactListActivity.class));
                    } else {
                        showToast("请打开通讯录权限");
                    }
                });
    }

    /**
     * Redraws everything that depends on friends: the adapter rows, the side bar index, the header
     * scroll mode and the side bar visibility.
     */
    private void refreshList() {

        adapter.setItems(friends);
        adapter.notifyDataSetChanged();
        superSideBar.setIndexData(friends, false).invalidate();

        // For example, an empty reply gives size 0, so the header gets flag 2 and the side bar is
        // hidden. Three friends give flag 1 and a visible side bar.
        if (friends.size() == 0) {
            setHeadScrollFlags(false);
            superSideBar.setVisibility(View.GONE);
        } else {
            setHeadScrollFlags(true);
            superSideBar.setVisibility(View.VISIBLE);
        }
        // Ends any pull-down animation. It runs both after a list arrives and on the showMessage
        // path, so the spinner stops either way.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without this call, onEvent would never be
        // invoked.
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Second refresh option is turned off; only the pull-down refresh handled in onRefresh stays
        // active.
        mRefreshLayout.setEnableLoadMore(false);
        layoutManager = new LinearLayoutManager(this);

        mLlNewFriend.setOnClickListener(this);
        mLlPhoneList.setOnClickListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new FriendListAdapter(this, false, friends, this);
        mRecyclerView.setAdapter(adapter);

        //创建新的分类标题
        SideBarDecoration.SideBarDecorationBuilder builder = SideBarDecoration.SideBarDecorationBuilder.create(new IndexTagProvider() {
            @Override
            public String getIndexTag(int position) {
                // The decoration asks for a tag per adapter position. A position at or past the
                // end, such as 3 when friends holds three entries, gets an empty tag instead of an
                // IndexOutOfBoundsException.
                if (friends.size() > position) {
                    return friends.get(position).getBaseIndexTag();
                }
                return "";
            }
        });
        builder.setHeaderBackgroundColor(Color.parseColor("#FAFAFA"));
        builder.setHeaderHeight(DisplayUtils.dp2px(35, this));
        builder.setHeaderTextColor(Color.parseColor("#000000"));
        builder.setHeaderTextSize(DisplayUtils.dp2px(12, this));
        builder.setHeaderTextLeftMargin(DisplayUtils.dp2px(12, this));
        builder.setDividerColor(Color.parseColor("#EEEEEE"));
        builder.setDividerHeight(DisplayUtils.dp2px(0.5f, this));
        builder.setDividerLeftMargin(DisplayUtils.dp2px(15, this));
        SideBarDecoration decoration = builder.build();
        //添加分类标题
        mRecyclerView.addItemDecoration(decoration);
        //显示提示字符（一般显示点击或者滑动到的索引字符）
        superSideBar.setHintView(mTvHint)
                .setHintEnabled(true)
                .setLayoutManager(layoutManager);

        // Draws the list as it stands now, so the header and side bar start in the matching state,
        // with the side bar hidden for an empty list.
        refreshList();
    }

    @Override
    public void onItemClick(View view, int position) {
        FriendsBean bean = friends.get(position);
        Intent i = new Intent(MyFriendActivity.this, MyFriendDetailActivity.class);
        i.putExtra("id", bean.getId());
        i.putExtra("name", bean.getName());
        i.putExtra("avatar", bean.getAvatar());
        i.putExtra("phone", bean.getPhone());
        i.putExtra("remark", bean.getRemark());
        // Status 100 makes MyFriendDetailActivity show its friend panel. No applyId is passed, so
        // the agree and refuse actions there do nothing.
        i.putExtra("status", 100);
        startActivity(i);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadFriends();
    }

    @Override
    public void showMessage(String msg) {
        // Also calls refreshList, so the pull-down indicator finishes when the presenter reports a
        // message instead of a list.
        refreshList();
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    public void showFriendList(List<FriendsBean> friendsBeans) {
        // The list is cleared and refilled rather than replaced, which keeps the adapter, tag
        // provider and side bar on the same list. A null reply leaves it empty.
        friends.clear();
        if (friendsBeans != null) {
            friends.addAll(friendsBeans);
        }
        refreshList();
    }

    @Override
    protected void initView() {
        // The presenter is built and attached before the first loadFriends, so its reply has a
        // view to call.
        presenter = new FriendsPresenter(this);
        ((FriendsPresenter) presenter).attachView(this);
        presenter.loadFriends();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mLlNewFriend) {
            trackEvent("EJT_CONTACT_NEWFRIEND_LOAD", null, "");
            startActivity(new Intent(MyFriendActivity.this, NewFriendsActivity.class));
        } else if (id == R.id.mLlPhoneList) {
            openPhoneContacts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            ((FriendsPresenter) presenter).clearView();
        }
    }

    /**
     * The detail screen and the request list post this after a request is agreed or refused, so the friend list is
     * reloaded.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        // Events of any other type are ignored.
        if (message.type == EventType.FRIEND_APPLY_ACTION) {
            presenter.loadFriends();
        }
    }
}
