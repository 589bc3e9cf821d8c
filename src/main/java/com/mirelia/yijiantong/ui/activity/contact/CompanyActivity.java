/*
 * Shows a company's address book as a pull-to-refresh list and opens department or profile screens
 * from its rows. initView titles the toolbar from the intent's name extra, creates ReportPresenter
 * once and calls removeReport with a null Long; onResult converts the object it receives into
 * AddressBookModel items, and updateAdapter redraws and ends the refresh. A pull to refresh and a
 * CHANGE_COMPANY event both rerun initView, and the EventBus registration made in initData is
 * released in onDestroy.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AddressBookModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ReportPresenter;
import com.mirelia.yijiantong.mvp.view.ObjectView;
import com.mirelia.yijiantong.ui.adapter.AddressBookAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends BaseMvpActivity<ReportPresenter> implements OnItemClickListener, OnRefreshListener, ObjectView {


    CustomToolbar mToolbar;
    InputSearch mInputSearch;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private AddressBookAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place; onItemClick
     * indexes it with the adapter position.
     */
    private List<AddressBookModel> addressBookList = new ArrayList<>();

    /**
     * Passes the row's name as the title and its id as requestId; isSub is true only for dataType
     * 4.
     */
    private void openDepartment(AddressBookModel model) {
        Intent intent = new Intent(this, DepartmentActivity.class);
        intent.putExtra("title", model.name);
        intent.putExtra("requestId", model.id);
        intent.putExtra("isSub", model.dataType == 4);
        startActivity(intent);
    }


    private void openProfile(AddressBookModel model) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("employeeId", model.employeeId);
        startActivity(intent);
    }

    private void updateAdapter() {
        if (adapter == null) {
            adapter = new AddressBookAdapter(this, addressBookList, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Every call ends any running refresh animation, so a message or an empty result also
        // stops the pull-to-refresh.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mInputSearch.setOnViewClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.view_input_search_container:
                    case R.id.view_input_search_edit:
                        startActivity(new Intent(CompanyActivity.this, SearchActivity.class));
                        // Swaps the default transition for a fade into the search screen.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                }
            }
        });
        // Registers this activity as the refresh listener; a pull triggers initView through
        // onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        updateAdapter();
    }

    @Override
    public void onItemClick(View view, int pos) {
        AddressBookModel model = addressBookList.get(pos);
        switch (view.getId()) {
            case R.id.tv_call_phone:
                // On the call button, dataType 3 opens a profile; any other type opens a department only
                // when it has a non-zero count.
                if (model.dataType != 3) {
                    if (model.count > 0) {
                        openDepartment(model);
                    }
                } else {
                    openProfile(model);
                }
                break;
            case R.id.ll_item:
                // A row tap prefers the department: a dataType 3 row with a positive count opens
                // the department here, while its call button opens the profile; rows with count 0
                // that are not type 3 do nothing.
                if (model.count > 0) {
                    openDepartment(model);
                } else if (model.dataType == 3) {
                    openProfile(model);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        initView();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        updateAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_company;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        mToolbar.setTitle(name);
        mToolbar.setShowLef(true);
        // initView reruns on refresh and on company change, so the presenter is created and
        // attached only the first time.
        if (presenter == null) {
            presenter = new ReportPresenter(this);
            presenter.attachView(this);
        }
        // The cast selects the Long overload of removeReport for the null argument.
        presenter.removeReport((Long) null);
    }

    @Override
    public void onResult(Object object) {
        // Clearing first means a null object, or a list that parses to null, leaves the list empty
        // instead of showing stale rows.
        addressBookList.clear();

        if (object != null) {
            // The untyped result is serialized back to JSON and parsed with a TypeToken, turning,
            // for example, a list of generic maps into a List<AddressBookModel>; fromJson here
            // expects a JSON array.
            String result = new Gson().toJson(object);
            List<AddressBookModel> list = new Gson().fromJson(result, new TypeToken<List<AddressBookModel>>() {
            }.getType());
            if (list != null) {
                addressBookList.addAll(list);
            }

        }
        updateAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription added in initData so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        // Other event types are ignored; a company change reloads the title and the list.
        if (msg.type == EventType.CHANGE_COMPANY) {
            initView();
        }
    }
}
