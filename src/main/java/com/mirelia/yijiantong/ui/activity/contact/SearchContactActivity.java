/*
 * Searches the user's contacts by keyword, one page at a time, and opens the chosen result. A
 * search starts when the keyboard's search action fires: page goes back to 1 and requestSearch
 * posts the keyword, page number and page size to SearchContactPresenter. The presenter answers
 * through showContacts with results or showMessage with an error. Both answers update the shared
 * profiles list and the loading overlay, then redraw through refreshList. Scrolling to the bottom
 * asks for the next page, and the list grows until a page comes back short.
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

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.CommonContactResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.presenter.SearchContactPresenter;
import com.mirelia.yijiantong.ui.adapter.ProfileAdapter;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 功能：搜索通讯录（公司内沟通录、公司外联系人）
 */

public class SearchContactActivity extends BaseMvpActivity<SearchContactPresenter> implements TextView.OnEditorActionListener,
        OnItemClickListener, OnLoadMoreListener, SearchContactPresenter.SearchContactView {

    /**
     * These view fields are package-private so SearchContactActivity$$ViewBinder in the same
     * package can assign them; they are set before initData runs.
     */
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    View mBackView;
    LinearLayout mLlLoad;
    TextView mTvLoad;

    private View emptyView;
    private ProfileAdapter adapter;
    /**
     * Backing list for the adapter; it is only cleared and appended, never reassigned.
     */
    private List<ProfileModel> profiles = new ArrayList<>();
    /**
     * One-based page number sent to the server; it always goes back to 1 for a new search.
     */
    private int page = 1;
    private int pageSize = 10;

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
        // Only load-more paging is enabled, and it drives onLoadMore. Until the first search the
        // list is hidden and the back area that fills the screen is shown.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRefreshLayout.setVisibility(View.GONE);
        mBackView.setVisibility(View.VISIBLE);
        // The empty view is inflated against the list's parent without being attached, and
        // showList attaches it only when a search returns nothing.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_null_search, (ViewGroup) mRecyclerView.getParent(), false);

        mFlBack.setOnClickListener(backClickListener);
        mBackView.setOnClickListener(backClickListener);
        mSearch.setActionListener(this);
        mTvLoad.setText("正在搜索");
        mSearch.requestInputFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // profiles is still empty here, so this call creates the adapter and leaves the back area
        // showing.
        refreshList(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A contact of type 1 opens ProfileActivity with its contactUid as the employee id. Any
        // other type passes the whole model as a Serializable under "data" to
        // AddOutContactActivity. The search screen closes afterwards in both cases.
        ProfileModel model = profiles.get(position);
        Intent intent = new Intent();
        if (model.getType() == 1) {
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
        closeSearch();
    }

    @Override
    public void showMessage(String message) {
        // Failure path: this undoes the increment from onLoadMore. For example, a failed request
        // for page 3 leaves page at 2, so the next load-more asks for 3 again. The list is still
        // redrawn, so finishLoadMore stops the spinner.
        if (page > 1) {
            page--;
        }
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        showToast(message);
        refreshList(true);
    }

    @Override
    public void showContacts(CommonContactResponse data) {
        if (data.items != null) {
            // For example, with pageSize 10, a reply holding 7 items disables load-more. A reply
            // whose items is null changes no data, but the list is still redrawn.
            if (data.items.size() < pageSize) {//不足pageSize条，则表明没有更多数据
                mRefreshLayout.setEnableLoadMore(false);
            }
            // Page 1 replaces the earlier results; later pages are appended.
            if (page == 1) {
                profiles.clear();
            }
            profiles.addAll(data.items);
        }
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        refreshList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request and lowered again if the request fails or the key is
        // empty, so the next call asks for the same page.
        page++;
        requestSearch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_cantact;
    }

    @Override
    protected void initView() {
        presenter = new SearchContactPresenter(this);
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

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // A new search restarts at page 1 and turns load-more back on, because a short final
            // page from the previous search may have turned it off. Returning true consumes the
            // search action.
            page = 1;
            mRefreshLayout.setEnableLoadMore(true);
            hiddenKeyBords(view);
            requestSearch();
            return true;
        }
        return false;
    }

    /**
     * The first call creates the adapter over profiles; later calls only notify it. finishLoadMore
     * runs on every call so the load-more spinner stops whatever the outcome. isSearch is false
     * only for the first load from initData.
     */
    private void refreshList(boolean isSearch) {
        if (adapter == null) {
            adapter = new ProfileAdapter(this, profiles, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishLoadMore();
        if (isSearch) {//搜索
            showList();
        } else {//第一次加载
            if (profiles.size() == 0){
                mRefreshLayout.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            }else{
                mRefreshLayout.setVisibility(View.VISIBLE);
                mBackView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the activity and applies a fade-in and fade-out transition.
     */
    private void closeSearch() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void requestSearch() {
        // The analytics event is recorded before the keyword is checked, so an empty search is
        // counted too.
        trackEvent("EJT_FREQ_CONTACT_SEARCH", null, "");
        String searchKey = mSearch.getTextString();
        if (isEmpty(searchKey)) {
            showToast("请输入内容");
            // Rolls back the page increment from onLoadMore, because no request is sent.
            if (page > 1) {
                page--;
            }
            return;
        }
        mLlLoad.setVisibility(View.VISIBLE);
        try {
            JSONObject mJsonOject = new JSONObject();
            // All numeric values are sent as JSON strings. If building the body throws, the
            // exception is only printed and no request is sent.
            mJsonOject.put("page", String.valueOf(page));
            mJsonOject.put("pageSize", String.valueOf(pageSize));
            mJsonOject.put("employeeId", UserSession.getEmployeeId());
            mJsonOject.put("searchValue", searchKey);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonOject.toString());
            presenter.searchContacts(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showList() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mBackView.setVisibility(View.GONE);
        // The empty view is removed first and added again only for an empty list, so it is never
        // attached twice; screenHeight comes from the base activity.
        adapter.removeEmptyView();
        if (profiles.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called in pairs for each
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
