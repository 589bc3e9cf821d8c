/*
 * Searches the address book. The text in InputSearch is sent when the keyboard's search action
 * fires, the untyped response is converted to AddressBookModel rows, and the rows are shown
 * through AddressBookAdapter. The adapter is given the same addressBooks list, so results are
 * swapped into that list in place and the adapter is notified. Before any search the result area
 * is hidden and a backdrop view is shown. Tapping the backdrop, the back button or the back key
 * closes the screen with a fade. Tapping a result opens a department or profile screen and also
 * closes the search.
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
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.bean.AddressBookModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.AddressBookApi;
import com.mirelia.yijiantong.ui.adapter.AddressBookAdapter;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener,
        OnItemClickListener {
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;

    RecyclerView mRecyclerView;

    View mBackView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * The toolbar back button and the backdrop share this listener, and both close the search.
     */
    private DialogClickListener clickListener = new DialogClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.fl_back:
                case R.id.backView:
                    closeSearch();
                    break;
            }
        }
    };
    private AddressBookAdapter adapter;
    private View emptyView;

    /**
     * The adapter holds this same list, so it must be cleared and filled, never reassigned.
     */
    private List<AddressBookModel> addressBooks = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Start state: results hidden, pull-to-refresh and load-more off, backdrop visible.
        mRefreshLayout.setVisibility(View.GONE);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mBackView.setVisibility(View.VISIBLE);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty-result view is inflated once and reused for every search with no hits.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_result, (ViewGroup) mRecyclerView.getParent(), false);


        mFlBack.setOnClickListener(clickListener);
        mBackView.setOnClickListener(clickListener);
        mSearch.setActionListener(this);


        mSearch.requestInputFocus();

        // The keyboard is shown as soon as the screen opens, so the user can type without tapping
        // the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // With the list still empty, this creates the adapter and keeps the backdrop showing.
        refreshList(false);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Other actions return false and get default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                search();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the search, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeSearch();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The click position is used directly as an index into addressBooks.
        AddressBookModel m = addressBooks.get(position);
        // Type 1 does nothing, types 2 and 4 open a department (4 as a subcompany), and type 3
        // opens a profile.
        switch (m.dataType) {
            case 1:
                break;
            case 2:
                openSubDepartment(m);
                break;
            case 3:
                openProfile(m);
                break;
            case 4:
                openSubDepartment(m);
                break;
        }
    }

    private void openSubDepartment(AddressBookModel info) {
        Intent intent = new Intent(this, DepartmentActivity.class);
        intent.putExtra("title", info.name);
        intent.putExtra("requestId", info.id);
        intent.putExtra("isSub", info.dataType == 4);
        startActivity(intent);
        closeSearch();
    }

    private void openProfile(AddressBookModel info) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("employeeId", info.employeeId);
        startActivity(intent);
        closeSearch();
    }

    /**
     * The fade replaces the default exit animation and must be set right after finish.
     */
    private void closeSearch() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void search() {
        // Blank input shows a toast and sends no request.
        if (isEmpty(mSearch.getTextString())) {
            showToast("请输入内容");
            return;
        }
        // The response arrives as an untyped Object after ResultFunc unwraps it, and callbacks run
        // on the threads set by SchedulerTransformer.
        new AddressBookApi().searchAddressBookList(mSearch.getTextString()).map(new ApiClient.ResultFunc<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new ProgressSubscriber<Object>(this, new Callback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The adapter keeps addressBooks, so the rows are replaced in place.
                        addressBooks.clear();
                        // Serializing and re-parsing with Gson turns the generic parsed structure
                        // into typed AddressBookModel objects.
                        List<AddressBookModel> list = new Gson().fromJson(new Gson().toJson(result), new TypeToken<List<AddressBookModel>>() {
                        }.getType());
                        // A null list leaves addressBooks empty, which leads to the empty-result
                        // view.
                        if (list != null) addressBooks.addAll(list);
                        refreshList(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the previous results stay on screen and only a message is
                        // shown.
                        showToast(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }

    private void updateResultView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mBackView.setVisibility(View.GONE);
        // The empty view is removed first so that it is never added twice across searches.
        adapter.removeEmptyView();
        if (addressBooks.size() == 0) {
            // It is set only when the search returned no rows.
            adapter.setEmptyView(emptyView, screenHeight);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * With needRefresh true (after a search) the result area is always shown, with the empty view
     * if nothing matched. With false, visibility follows the list size, so an empty list shows the
     * backdrop.
     */
    private void refreshList(boolean needRefresh) {
        if (adapter == null) {
            adapter = new AddressBookAdapter(this, addressBooks, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (needRefresh) {
            updateResultView();
        } else {
            if (addressBooks.size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mBackView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
