/*
 * Lists the current member's stored notifications from Realm, oldest first, and opens the matching
 * detail screen when one is tapped. initView starts an async query whose first result fills the
 * list, submits the oldest item's id through the presenter and scrolls to the newest. refreshList
 * updates the adapter and shows an empty-state footer when nothing is loaded. A tap marks that
 * notification read in memory and in Realm, then posts a red-point event saying whether any unread
 * item remains.
 */
package com.mirelia.yijiantong.ui.activity;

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
import com.mirelia.yijiantong.bean.NotificationBean;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.dbentity.NotificationEntity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.mvp.view.RefreshView;
import com.mirelia.yijiantong.presenter.RemarkPresenter;
import com.mirelia.yijiantong.util.StatusBarUtil;
import com.mirelia.yijiantong.ui.activity.safe.CheckDetailActivity;
import com.mirelia.yijiantong.ui.activity.safe.SafeConfideDetailActivity;
import com.mirelia.yijiantong.ui.adapter.NotificationAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 通知
 */
public class NotificationActivity extends BaseMvpActivity<RemarkPresenter> implements OnItemClickListener, RefreshView {

    CustomToolbar mToolbar;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private NotificationAdapter adapter;
    /**
     * Rebuilt in place by populateFromResults rather than replaced, because this instance is the
     * one handed to the adapter.
     */
    private List<NotificationBean> notifications = new ArrayList<>();

    /**
     * Empty-state view, inflated once in initData and attached as a footer only while the list is
     * empty.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setTitle("通知");
        // Pull-to-refresh and load-more are off, and pure scroll mode leaves only the overscroll
        // bounce.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent to get layout params, but not attached to it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.icon_empty_data);
        textView.setText("暂无通知");
        // Builds the adapter right away so the empty state shows until the query returns.
        refreshList();
    }

    @Override
    protected void initView() {
        loadNotifications();
    }

    private void loadNotifications() {
        // An async query filtered by primary member id and sorted by createdTime ascending. Its
        // results arrive later through the change listener on this thread's looper.
        RealmResults<NotificationEntity> realmResults = UserSession.getRealm().where(NotificationEntity.class)
                .equalTo("memberId", Long.valueOf(UserSession.getPrimaryMemberId()))
                .sort("createdTime", Sort.ASCENDING)
                .findAllAsync();
        // 只处理第一次回调
        realmResults.addChangeListener(results -> {
            // Removed at once so later Realm changes, such as setValid in onItemClick, do not
            // rebuild the list.
            realmResults.removeAllChangeListeners();
            try {
                if (results.size() > 0) {
                    populateFromResults(results);
                } else {
                    refreshList();
                }
            } catch (Exception e) {
                e.printStackTrace();
                refreshList();
            }
        });
    }

    private void populateFromResults(RealmResults<NotificationEntity> results) {
        notifications.clear();
        for (NotificationEntity entity : results) {
            NotificationBean notificationBean = new NotificationBean();
            notificationBean.dataType = entity.getDataType();
            notificationBean.id = entity.getId();
            notificationBean.content = entity.getContent();
            notificationBean.title = entity.getTitle();
            notificationBean.createdTime = entity.getCreatedTime();
            notificationBean.dataId = entity.getDataId();
            // Any valid value other than 0 also hides the dot.
            notificationBean.showPoint = entity.getValid() == 0; //0代表消息显示状态，-1已读
            notificationBean.moduleType = entity.getModuleType();
            notifications.add(notificationBean);
        }

        // With ascending order the first item is the oldest. Its id is submitted and the list
        // scrolls to the newest at the end; for example, with 3 items the id at index 0 is sent
        // and the scroll goes to index 2.
        if (notifications.size() > 0) {
            NotificationBean bean = notifications.get(0);
            requestMarkRead(bean.id);
            mRecyclerView.scrollToPosition(notifications.size() - 1);
        }
        refreshList();
    }

    private void requestMarkRead(long id) {
        // The presenter is created on demand and attached here, and onDestroy detaches it.
        if (presenter == null) {
            presenter = new RemarkPresenter();
            ((RemarkPresenter) presenter).attachView(this);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            String json = jsonObject.toString();
            // The body is JSON such as {"id":42} for id 42.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.submitForm(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshList() {
        // Ends any refresh animation with no delay.
        mRefreshLayout.finishRefresh(0);
        // The adapter is created once; later calls only update the footer and the data.
        if (adapter == null) {
            adapter = new NotificationAdapter(this, notifications, this);
            mRecyclerView.setAdapter(adapter);
        }
        adapter.removeAllFooterViews();
        if (notifications.size() == 0) {
            // The footer height fills the screen below the status bar. screenHeight is inherited,
            // since this class does not declare it.
            adapter.addFooterView(emptyView, screenHeight - StatusBarUtil.getStatusBarHeight(this));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, final int position) {
        final NotificationBean item = notifications.get(position);
        // Cleared before the type check, so an unknown type still drops the dot in memory but
        // launches nothing and saves nothing.
        notifications.get(position).showPoint = false;
        Intent intent = new Intent();
        // dataType 1 opens the check detail with safeId, and 2 opens the confide detail with
        // confideId. Any other type returns early.
        switch (item.dataType) {
            case 1:
                intent.setClass(this, CheckDetailActivity.class);
                intent.putExtra("safeId", item.dataId);
                break;
            case 2:
                intent.setClass(this, SafeConfideDetailActivity.class);
                intent.putExtra("confideId", item.dataId);
                break;
            default:
                return;
        }
        intent.putExtra("moduleType", item.moduleType);
        // Persists the read state synchronously. It assumes a stored entity with this id exists.
        UserSession.getRealm().executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm) {
                NotificationEntity entity = realm.where(NotificationEntity.class)
                        .equalTo("id", Long.valueOf(item.id))
                        .findFirst();
                entity.setValid(-1);
            }
        });
        // Scans for any item still unread. For example, if two of five were unread and one is
        // tapped, SHOW_RED_POINT is posted.
        boolean showRedPoint = false;
        for (NotificationBean bean : notifications) {
            if (bean.showPoint) {
                showRedPoint = true;
                break;
            }
        }
        EventMessage msg = new EventMessage(showRedPoint ? EventType.SHOW_RED_POINT : EventType.HIDE_RED_POINT);
        EventBus.getDefault().post(msg);
        startActivity(intent);
        // Redraws so the tapped row loses its dot.
        refreshList();
    }

    @Override
    public void showMessage(String msg) {
        // Presenter errors end any refresh and show the message.
        mRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void onRefreshed(Object o) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view only when a presenter exists, for example after requestMarkRead
        // created one.
        if (presenter != null) {
            RemarkPresenter p = (RemarkPresenter) presenter;
            p.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
