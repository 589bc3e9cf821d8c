/*
 * Searches the company directory for employees who are not yet contacts, and lets the user open a
 * profile or add someone as a contact. Results come one page at a time using a cursor:
 * minEmployeeId holds the id of the last employee received, and 0 means a new search.
 * requestSearch sends the keyword and the cursor to ContactPresenter. The presenter answers with
 * showMessage2 for results, showMessage for errors and showProgress after a contact is added. The
 * presenter is attached in initView and detached in onDestroy.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ContactPresenter;
import com.mirelia.yijiantong.mvp.view.MessageView;
import com.mirelia.yijiantong.ui.adapter.ProfileAdapter2;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 功能：搜索公司内通讯录（非沟通录）
 */

public class SearchNotContactActivity extends BaseMvpActivity<ContactPresenter> implements OnLoadMoreListener, TextView.OnEditorActionListener,
        OnItemClickListener, MessageView {
    /**
     * Package-private so SearchNotContactActivity$$ViewBinder can assign them before initData
     * runs.
     */
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout mLlLoad;
    View mBackView;
    TextView mTvLoad;

    private View emptyView;
    private ProfileAdapter2 adapter;
    /**
     * The id of the last employee received is sent as the cursor for the next page.
     */
    private long minEmployeeId = 0;//分页游标id
    private int pageSize = 10;
    private List<ProfileModel> contacts = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen, and only on ACTION_DOWN so one press does not close it
        // twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//按下键值才能触发
            closeSearch();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRefreshLayout.setEnableRefresh(false);
        // Unlike the contact search, load-more starts disabled and is enabled only when a search
        // is submitted, so it cannot fire before any keyword has been entered.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRefreshLayout.setVisibility(View.GONE);
        mBackView.setVisibility(View.VISIBLE);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_null_search, (ViewGroup) mRecyclerView.getParent(), false);

        mFlBack.setOnClickListener(backClickListener);
        mBackView.setOnClickListener(backClickListener);

        mSearch.setActionListener(this);
        mTvLoad.setText("正在搜索");
        mSearch.requestInputFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        refreshList(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_cantact;
    }

    @Override
    protected void initView() {
        // The presenter gets this view twice, through the constructor and through attachView;
        // onDestroy calls clearView to release it.
        presenter = new ContactPresenter(this);
        ((ContactPresenter)presenter).attachView(this);
    }

    @Override
    public void showProgress(int type) {
        showToast("添加成功！");
        if (contacts.size() > type && type >= 0) {
            contacts.remove(type);
        }
        adapter.notifyDataSetChanged();
        //发送添加联系人事件
        EventMessage event = new EventMessage(EventType.ADDCONTACT);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onItemClick(View view, int position) {
        ProfileModel contact = contacts.get(position);
        switch (view.getId()) {
            case R.id.container:
                // The profile is opened with the contact's own id; this differs from the contact
                // search, which uses contactUid.
                Intent intent = new Intent(SearchNotContactActivity.this, ProfileActivity.class);
                intent.putExtra("employeeId", contact.getId());
                intent.putExtra("companyId", UserSession.getCompanyId());
                startActivity(intent);
                break;
            case R.id.textAction:
                try {
                    JSONObject mJsonOject = new JSONObject();
                    // The tapped employee's id is sent as contactUid, and position is passed along
                    // so the added row can be removed later.
                    mJsonOject.put("contactUid", String.valueOf(contact.getId()));
                    mJsonOject.put("employeeId", UserSession.getEmployeeId());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonOject.toString());
                    presenter.uploadContactWithType(requestBody, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearView();
    }

    @Override
    public void showMessage2(String message) {
        // The reply is a JSON array of ProfileModel; an empty or null message adds nothing but
        // still redraws the list.
        // A cursor of 0 means a fresh search, so earlier results are cleared whatever the first
        // page holds.
        if (minEmployeeId == 0) {
            contacts.clear();
        }
        if (!isEmpty(message)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ProfileModel>>() {
            }.getType();
            List<ProfileModel> profileModels = gson.fromJson(message, type);
            if (profileModels != null && profileModels.size() > 0) {
                // A page shorter than pageSize ends paging by disabling load-more.
                if (profileModels.size() < pageSize) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Moves the cursor forward. For example, if the last of 10 results has id 5321,
                // the next load-more sends minEmployeeId 5321.
                minEmployeeId = profileModels.get(profileModels.size() - 1).getId();
                contacts.addAll(profileModels);
            }
        }
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        refreshList(true);
    }

    @Override
    public void showMessage(String message) {
        // Error path: the cursor is left as it was, so the next load-more asks for the same page
        // again.
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        showToast(message);
        refreshList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No cursor change is needed here, because showMessage2 has already moved minEmployeeId
        // past the last result.
        requestSearch();
    }

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // Resetting the cursor to 0 makes showMessage2 clear the earlier results when the
            // first page arrives.
            minEmployeeId = 0;
            mRefreshLayout.setEnableLoadMore(true);
            hiddenKeyBords(view);
            requestSearch();
            return true;
        }
        return false;
    }

    private DialogClickListener backClickListener = new DialogClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.llBack || id == R.id.fl_back) {
                closeSearch();
            }
        }
    };

    /**
     * The first call creates the adapter from the signed-in user's profile and the contacts list,
     * and later calls only notify it. finishLoadMore runs every time so the spinner stops.
     * isSearch is false only for the first load from initData.
     */
    private void refreshList(boolean isSearch) {
        if (adapter == null) {
            adapter = new ProfileAdapter2(this, UserSession.getProfile(), contacts, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        mRefreshLayout.finishLoadMore();
        if (isSearch) {//搜索
            showList();
        } else {//第一次加载
            if (contacts.size() == 0){
                mRefreshLayout.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            }else{
                mRefreshLayout.setVisibility(View.VISIBLE);
                mBackView.setVisibility(View.GONE);
            }
        }
    }

    private void closeSearch() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void requestSearch() {
        String searchKey = mSearch.getTextString();
        // An empty keyword sends nothing and leaves the cursor as it was, so no rollback is
        // needed, unlike the page counter in the contact search.
        if (isEmpty(searchKey)) {
            showToast("请输入内容");
            return;
        }
        mLlLoad.setVisibility(View.VISIBLE);
        try {
            JSONObject mJsonOject = new JSONObject();
            // Every value, including the cursor and count, is sent as a JSON string. If building
            // the body throws, the exception is printed and the search is dropped.
            mJsonOject.put("employeeId", String.valueOf(UserSession.getEmployeeId()));
            mJsonOject.put("minEmployeeId", String.valueOf(minEmployeeId));
            mJsonOject.put("count", String.valueOf(pageSize));
            mJsonOject.put("searchKey", searchKey);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonOject.toString());
            presenter.uploadContactImage(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showList() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mBackView.setVisibility(View.GONE);
        // The empty view is removed before it is added again for an empty result, so it never
        // appears twice; screenHeight comes from the base activity.
        adapter.removeEmptyView();
        if (contacts.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng analytics session is opened here and closed in onPause, in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
