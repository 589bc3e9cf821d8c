/*
 * Shows one level of the contact directory, with a department's members and sub-departments, in a
 * pull-to-refresh list. initData reads the title and requestId from the launching intent and sets
 * up the views. initView creates the presenter and sends the first request. A result arrives in
 * onResult, or a failure in showMessage; the list contents are replaced and refreshList redraws
 * the adapter and an empty-state footer. Tapping a row opens either a profile screen or another
 * DepartmentActivity for the tapped department, so one instance stacks up for each level opened.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AddressBookModel;
import com.mirelia.yijiantong.presenter.ReportPresenter;
import com.mirelia.yijiantong.mvp.view.ObjectView;
import com.mirelia.yijiantong.ui.adapter.AddressBookAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录部门
 **/
public class DepartmentActivity extends BaseMvpActivity<ReportPresenter> implements OnRefreshListener,
        View.OnClickListener, OnItemClickListener, ObjectView {

    RecyclerView mRecyclerView;

    CustomToolbar mToolbar;

    SmartRefreshLayout mRefreshLayout;

    /**
     * Shown in the toolbar, which falls back to "部门" when this is null or empty.
     */
    private String title;
    /**
     * 0 means the root department, which is also the default when the intent carries no id.
     */
    private long requestId;
    /**
     * When true, the empty state uses the search image and message instead of the plain ones.
     */
    private boolean searching;
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<AddressBookModel> addressBooks = new ArrayList<>();
    private AddressBookAdapter adapter;
    /**
     * Inflated once and reused as the list footer whenever addressBooks is empty.
     */
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_container) {
            hiddenKeyBords(view);
            finish();
        }
    }

    /**
     * 进入子部门
     *
     * @param addressBook 部门
     */
    private void openSubDepartment(AddressBookModel addressBook) {
        Intent intent = new Intent(this, DepartmentActivity.class);
        intent.putExtra("title", addressBook.name);
        // The tapped entry's id becomes the child activity's requestId, so the child loads that
        // department.
        intent.putExtra("requestId", addressBook.id);
        // True only when the tapped entry has dataType 4; it is read back as isSub in initData.
        intent.putExtra("isSub", addressBook.dataType == 4);
        startActivity(intent);
    }

    /**
     * 进入人员通讯录详情
     */
    private void openProfile(AddressBookModel addressBook) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("employeeId", addressBook.employeeId);
        startActivity(intent);
    }

    /**
     * Any non-zero requestId is sent as the department id; for example, a child opened with id 12
     * requests department 12.
     */
    private void loadDepartment() {
        // 请求部门数据，根部门不传 id
        if (requestId == 0) presenter.removeReport((Long) null);
        else presenter.removeReport(requestId);
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // The adapter is created on the first refresh and only notified after that, because it
        // already holds addressBooks.
        if (adapter == null) {
            adapter = new AddressBookAdapter(this, addressBooks, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // 结束加载
        mRefreshLayout.finishRefresh();
        // Both indicators are stopped so a pull-to-refresh spinner ends on success and on failure
        // alike.
        mRefreshLayout.finishLoadMore();
        if (searching) {
            emptyImage.setImageResource(R.mipmap.def_empty_search);
            emptyText.setText("暂未搜索到结果");
        } else {
            emptyImage.setImageResource(R.mipmap.def_empty);
            emptyText.setText("暂无数据");
        }
        updateEmptyView();
    }

    /**
     * 刷新空数据
     */
    private void updateEmptyView() {
        // Old footers are removed first so that repeated refreshes don't stack several empty
        // views. The footer height is the screen minus the toolbar, so the empty state fills the
        // visible area. For example, a screen of 1920 with a toolbar of 168 gives a footer of
        // 1752.
        adapter.removeAllFooterViews();
        if (addressBooks.size() == 0) {
            adapter.addFooterView(emptyView, screenHeight - mToolbar.getHeight());
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        requestId = getIntent().getLongExtra("requestId", 0);
        boolean isSub = getIntent().getBooleanExtra("isSub", false);
        // A null or empty title falls back to "部门".
        mToolbar.setTitle(TextUtils.isEmpty(title) ? "部门" : title);
        mToolbar.setListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the whole department arrives in one response.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parent is passed only for layout parameters, and false keeps the view detached until
        // it is added as a footer.
        emptyView = LayoutInflater.from(this).inflate(R.layout.def_empty, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        // Any touch on the list hides the keyboard. Returning false leaves the event to the list,
        // so scrolling and clicks still work.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            hiddenKeyBords(view);
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initView() {
        // The presenter must exist before loadDepartment, which sends the first request.
        presenter = new ReportPresenter(this);
        presenter.attachView(this);
        loadDepartment();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A manual refresh leaves search mode, so an empty result shows the plain message.
        searching = false;
        loadDepartment();
    }

    @Override
    public void onResult(Object result) {
        // The list is cleared first, so a null result ends in an empty list with the empty footer.
        addressBooks.clear();
        if (result != null) {
            // The result arrives untyped. Gson turns it into JSON and parses it back, so it
            // becomes AddressBookModel objects whatever its runtime form, for example a list of
            // maps.
            String json = new Gson().toJson(result);
            List<AddressBookModel> list = new Gson().fromJson(json, new TypeToken<List<AddressBookModel>>() {
            }.getType());
            // fromJson can return null, which would leave the list empty.
            if (list != null) addressBooks.addAll(list);
        }
        refreshList();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // The list is still refreshed so that the spinner stops and the empty state matches
        // whatever data remains.
        refreshList();
    }

    /**
     * 列表项点击：成员进入详情，有下级的进入子部门
     *
     * @param view      view
     * @param position: 下标
     **/
    @Override
    public void onItemClick(View view, int position) {
        // position indexes addressBooks directly, because that is the list the adapter shows.
        AddressBookModel addressBook = addressBooks.get(position);
        switch (view.getId()) {
            case R.id.ll_item:
                // A row tap prefers the sub-department and the call button prefers the profile.
                // For example, an entry with dataType 3 and count 2 opens the sub-department from
                // the row but the profile from the button. An entry with count 0 and a dataType
                // other than 3 does nothing.
                if(addressBook.count > 0) openSubDepartment(addressBook);
                else if (addressBook.dataType == 3) openProfile(addressBook);
                break;
            case R.id.tv_call_phone:
                if (addressBook.dataType == 3) openProfile(addressBook);
                else if(addressBook.count > 0) openSubDepartment(addressBook);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are kept in pairs with the lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
