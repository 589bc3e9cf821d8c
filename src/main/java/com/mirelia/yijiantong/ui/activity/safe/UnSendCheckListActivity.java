/*
 * Lists unsent local check drafts stored in Realm and lets the user reopen or delete them.
 * loadDrafts runs an asynchronous query for drafts of the current company, employee and module
 * whose valid flag is 0. It appends the results, highest id first, to mDrafts, which
 * SafeCheckedAdapter displays. A tap opens PublishSafeActivity with the draft's local id. A long
 * press asks for confirmation, then deleteDraft drops the row and marks the Realm record valid -1.
 * EventBus events remove a draft (ADD_SAFE_CHECKED) or reload the list (SAVE_LOCAL); registration
 * happens in initData and unregistration in onDestroy.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.content.Context;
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
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.dbentity.SafeCheckedEntity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.adapter.SafeCheckedAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.StatusBarUtils;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.Sort;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UnSendCheckListActivity extends BaseActivity implements OnItemClickListener,
        HeaderFooterAdapter.OnItemLongClickListener {

    private View mEmptyView;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private int mModuleType;

    CustomToolbar mToolbar;

    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    private List<SafeCheckedEntity> mDrafts = new ArrayList<>();
    private SafeCheckedAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unsend;
    }

    @Override
    protected void initView() {
        mModuleType = getIntent().getIntExtra("moduleType", 1);
        // Module type 1 gets the safety draft title; every other value gets the quality one.
        mToolbar.setTitle(mModuleType == 1
                ? "安全检查草稿" : "质量检查草稿");
        // This only starts the query; drafts reach mDrafts later through the change listener in
        // loadDrafts.
        loadDrafts();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mEmptyView = LayoutInflater.from(this).inflate(R.layout.list_task_empty,
                (ViewGroup) mRecyclerView.getParent(), false);
        mEmptyImage = (ImageView) mEmptyView.findViewById(R.id.imageView);
        mEmptyText = (TextView) mEmptyView.findViewById(R.id.textView);
        mEmptyImage.setImageResource(R.mipmap.icon_list_empty_default);
        mEmptyText.setText("暂无未发送的信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        refreshAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.type == EventType.ADD_SAFE_CHECKED) {
            // The event's timestamp is used as the draft id to remove. Values of zero or below are
            // skipped here and in deleteDraft.
            if (message.timestamp > 0) {
                deleteDraft(message.timestamp);
            }
        } else if (message.type == EventType.SAVE_LOCAL) {
            // Cleared first because loadDrafts appends with addAll; without this, a reload would
            // duplicate every row.
            mDrafts.clear();
            loadDrafts();
        }
    }

    private void loadDrafts() {
        RealmQuery query = UserSession.getRealm().where(SafeCheckedEntity.class);
        // All four filters must match. valid 0 excludes drafts that deleteDraft has marked -1.
        query.equalTo("companyId", Long.valueOf(UserSession.getCompanyId()));
        query.equalTo("employeeId", Long.valueOf(UserSession.getEmployeeId()));
        query.equalTo("valid", Integer.valueOf(0));
        query.equalTo("moduleType", Integer.valueOf(mModuleType));
        final RealmResults results = query.findAllAsync();
        results.addChangeListener(new RealmChangeListener<RealmResults<SafeCheckedEntity>>() {
            @Override
            public void onChange(RealmResults<SafeCheckedEntity> safeCheckedEntities) {
                Logger.d(safeCheckedEntities);
                // load once: stop listening after the first result
                results.removeAllChangeListeners();
                RealmResults<SafeCheckedEntity> result = safeCheckedEntities.sort("id",
                        Sort.DESCENDING);
                mDrafts.addAll(result);
                refreshAdapter();
            }
        });
    }

    private void refreshAdapter() {
        if (mAdapter == null) {
            mAdapter = new SafeCheckedAdapter(this, mDrafts, this);
            mAdapter.setOnItemLongClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // All footers are removed first so the empty view appears at most once.
        mAdapter.removeAllFooterViews();
        if (mDrafts.size() == 0) {
            // Footer height is screenHeight minus dp2px(80) plus the status bar height. For
            // example, 1920 minus 240 plus 72 gives 1752.
            mAdapter.addFooterView(mEmptyView, screenHeight
                    - DisplayUtils.dp2px(80, this)
                    + StatusBarUtils.getStatusBarHeight((Context) this));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        SafeCheckedEntity entity = mDrafts.get(position);
        Intent intent = new Intent(this, PublishSafeActivity.class);
        // localId lets PublishSafeActivity reopen this draft, and moduleType keeps the same
        // module.
        intent.putExtra("localId", entity.getId());
        intent.putExtra("moduleType", mModuleType);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        SafeCheckedEntity entity = mDrafts.get(position);

        confirmDelete(entity.getId());
    }

    private void confirmDelete(long localId) {
        DisplayUtils.showCenterDialog(new CustomAlertDialog(this,
                "是否删除该记录？",
                "删除", new DialogClickListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    // Only a click on the view with id tv_right deletes the draft; any other view
                    // id is ignored here.
                    case R.id.tv_right:
                        deleteDraft(localId);
                        break;
                }
            }
        }));
    }

    private void deleteDraft(long localId) {
        // Ids of zero or below are ignored, so no list change or Realm write happens.
        if (localId > 0) {
            List<SafeCheckedEntity> tmp = new ArrayList<>();
            // The removal is done on a copy and mDrafts is refilled in place, so the adapter keeps
            // the same list object. Only the first draft with a matching id is dropped.
            tmp.addAll(mDrafts);
            for (SafeCheckedEntity model : mDrafts) {
                if (model.getId() == localId) {
                    tmp.remove(model);
                    break;
                }
            }

            mDrafts.clear();
            mDrafts.addAll(tmp);
            refreshAdapter();

            RealmQuery query = UserSession.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", Long.valueOf(localId));
            // findFirst returns null when no record has this id, and the transaction checks for
            // that before writing.
            final SafeCheckedEntity draft = (SafeCheckedEntity) query.findFirst();

            UserSession.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (draft != null && draft.isValid()) {
                        // The record is soft-deleted by setting valid to -1 instead of being
                        // removed, so the valid 0 filter in loadDrafts hides it. The toast shows
                        // only when a record was updated.
                        draft.setValid(-1);
                        realm.insertOrUpdate(draft);

                        showToast("删除成功！");
                    }
                }
            });
        }
    }
}
