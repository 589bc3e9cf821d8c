/*
 * Lists the current employee's saved, unsent check records for one company and module type, and
 * keeps the list in step with Realm. initData reads the module type and starts an async Realm
 * query. Each time the query's results change, a change listener sorts them and copies them into
 * safeCheckedList, then refreshAdapter redraws. A tap opens PublishSafeActivity for the record. A
 * confirmed long press goes through deleteById, which drops the row from the list and marks the
 * stored record valid -1. EventBus messages delete or reload records, and onDestroyView
 * unregisters the fragment and detaches the Realm listeners.
 */
package com.mirelia.yijiantong.ui.fragment;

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
import com.mirelia.yijiantong.base.BaseFragment;
import com.mirelia.yijiantong.dbentity.SafeCheckedEntity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.activity.safe.PublishSafeActivity;
import com.mirelia.yijiantong.ui.adapter.SafeCheckedAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalSaveFragment extends BaseFragment implements OnItemClickListener, HeaderFooterAdapter.OnItemLongClickListener {
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Refilled in place with clear and addAll and never reassigned; it is the list handed to the
     * adapter and the one click positions index into.
     */
    private List<SafeCheckedEntity> safeCheckedList = new ArrayList<>();
    private SafeCheckedAdapter adapter;
    /**
     * Kept so its change listeners can be removed before a new query and when the view is
     * destroyed.
     */
    private RealmResults<SafeCheckedEntity> savedResults;

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Set in initData; used both as a query filter and as an extra passed to the publishing
     * screen.
     */
    private int moduleType;

    public LocalSaveFragment() {
    }


    /**
     * The module type travels in the arguments under "moduleType", where initData reads it back.
     */
    public static LocalSaveFragment newInstance(int moduleType) {
        LocalSaveFragment fragment = new LocalSaveFragment();
        Bundle args = new Bundle();
        args.putInt("moduleType", moduleType);
        fragment.setArguments(args);
        return fragment;
    }


    private void loadSavedRecords() {
        // Detaching the old listener first keeps a reload from leaving two listeners that both
        // refill the list.
        if (savedResults != null) {
            savedResults.removeAllChangeListeners();
        }

        // The equalTo conditions are combined with AND; valid 0 leaves out records that deleteById
        // has marked -1.
        RealmQuery query = dataManager.getRealm().where(SafeCheckedEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.equalTo("employeeId", dataManager.getEmployeeId());
        query.equalTo("valid", 0);
        query.equalTo("moduleType", moduleType);
        // findAllAsync returns at once without rows, so the list is only filled when the change
        // listener fires.
        final RealmResults<SafeCheckedEntity> results = query.findAllAsync();
        savedResults = results;


        // the list is filled from the query results whenever they change
        results.addChangeListener(new RealmChangeListener<RealmResults<SafeCheckedEntity>>() {
            @Override
            public void onChange(RealmResults<SafeCheckedEntity> element) {
                Logger.d(element);
                results.load();
                // sort returns new results ordered by id, highest first; ids 3, 7, 5 are shown as
                // 7, 5, 3.
                RealmResults<SafeCheckedEntity> sortedResults = element.sort("id", Sort.DESCENDING);
                safeCheckedList.clear();
                safeCheckedList.addAll(sortedResults);
                refreshAdapter();
            }
        });


    }

    /**
     * The adapter is created once, on first call, over safeCheckedList; later calls attach it to the
     * current list view if needed, swap the footer and redraw.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new SafeCheckedAdapter(getActivity(), safeCheckedList, this);
            adapter.setOnItemLongClickListener(this);
        }
        if (mRecyclerView.getAdapter() != adapter) {
            mRecyclerView.setAdapter(adapter);
        }
        // Footers are cleared on every call so repeated refreshes never stack empty views, and the
        // empty view goes away once records exist.
        adapter.removeAllFooterViews();
        if (safeCheckedList.size() == 0) {
            // The empty view's height is screenHeight less dp2px(80).
            adapter.addFooterView(emptyView, screenHeight - DisplayUtils.dp2px(80, getActivity()));
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        if (savedResults != null) {
            // Without this, a later Realm change would call refreshAdapter after the view is gone.
            savedResults.removeAllChangeListeners();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes straight into safeCheckedList, the list the adapter shows.
        SafeCheckedEntity checkedEntity = safeCheckedList.get(position);

        Intent intent = new Intent(getActivity(), PublishSafeActivity.class);
        // The publishing screen gets the record's local id and the module type under the keys
        // localId and moduleType.
        intent.putExtra("localId", checkedEntity.getId());
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line_refresh_recycler;
    }

    @Override
    protected void initView(View view) {
        // Events reach onEvent only between this call and onDestroyView.
        EventBus.getDefault().register(this);

        // The empty view is inflated against the list's parent with attachToRoot false, so it gets
        // that parent's layout params without being added; it is only shown as an adapter footer.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_list, (ViewGroup) mRecyclerView.getParent(), false);

        emptyImage = (ImageView) emptyView.findViewById(R.id.emptyImage);
        emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyImage.setImageResource(R.mipmap.image_empty_local);
        emptyText.setText("暂无未发送的信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // No refresh or load listener is set here, so the layout only gives over-scroll bounce and
        // drag.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // The first call creates and attaches the adapter; the list is still empty, so the empty
        // footer shows until the query delivers.
        refreshAdapter();

    }

    @Override
    public void onItemLongClick(View v, int position) {
        // The id is read now, so the later delete matches by id and not by a position that may
        // have moved.
        long id = safeCheckedList.get(position).getId();
        confirmDelete(id);
    }

    @Override
    protected void initData() {
        // Defaults to 1 when no arguments were given; must be set before loadSavedRecords, which
        // filters on it.
        moduleType = 1;
        if (getArguments() != null) {
            moduleType = getArguments().getInt("moduleType");
        }
        loadSavedRecords();


    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // The message's timestamp field is used as a record id, and only positive values trigger a
        // delete.
        if (message.type == EventType.ADD_SAFE_CHECKED) {
            if (message.timestamp > 0) {
                deleteById(message.timestamp);
            }
        } else if (message.type == EventType.SAVE_LOCAL) {
            // Clearing first leaves the list empty until the new async query calls its listener.
            safeCheckedList.clear();
            loadSavedRecords();
        }
    }

    /**
     * Ids of zero or below are ignored. Otherwise the row leaves the in-memory list and is redrawn
     * at once, then the stored record is marked -1. That no longer matches valid 0, so the live
     * results drop it and the listener refreshes again.
     */
    private void deleteById(long id) {
        if (id > 0) {
            List<SafeCheckedEntity> tempCheckList = new ArrayList<>();
            tempCheckList.addAll(safeCheckedList);
            // The loop reads the original while removing from the copy, which avoids a
            // ConcurrentModificationException. The break removes only the first match even if ids
            // repeat.
            for (SafeCheckedEntity temp : safeCheckedList) {
                if (temp.getId() == id) {
                    tempCheckList.remove(temp);
                    break;
                }
            }

            safeCheckedList.clear();
            safeCheckedList.addAll(tempCheckList);
            refreshAdapter();

            final RealmQuery queryTemp = dataManager.getRealm().where(SafeCheckedEntity.class);
            queryTemp.equalTo("id", id);
            // findFirst runs synchronously and gives null when no record has this id, in which
            // case the transaction changes nothing and shows no toast.
            final SafeCheckedEntity entity = (SafeCheckedEntity) queryTemp.findFirst();
            dataManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // the record is marked as deleted rather than removed
                    if (entity != null && entity.isValid()) {
                        entity.setValid(-1);
                        realm.insertOrUpdate(entity);
                        // The toast appears only when a stored record was actually marked.
                        showToast("删除成功！");
                    }


                }
            });
        }

    }


    /**
     * The dialog deletes only when the clicked view is tv_right; clicks on other views do nothing.
     */
    private void confirmDelete(final long id) {
        CustomAlertDialog customDialog = new CustomAlertDialog(getActivity(), "是否删除该记录？", "删除", new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_right:
                        deleteById(id);
                        break;
                }
            }
        });

        DisplayUtils.showCenterDialog(customDialog);
    }
}
