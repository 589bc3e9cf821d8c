/*
 * Lets the user search a locally held list of companies by name and pick one to apply to.
 * showMessageText parses a JSON array into allCompanies. Each edit of the search text rebuilds
 * filteredCompanies from it, and refreshList updates the adapter and the empty state. Tapping a
 * result opens ApplyCompanyActivity with that company. A JoinCompanyBean posted on EventBus marks
 * the matching company as applied and reruns the filter. The activity registers with EventBus in
 * initData and unregisters in onDestroy.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.JoinCompanyBean;
import com.mirelia.yijiantong.presenter.ConfigPresenter;
import com.mirelia.yijiantong.mvp.view.TextToastView;
import com.mirelia.yijiantong.ui.adapter.JoinCompanyAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
  加入企业列表
 */
public class JoinCompanyListActivity extends BaseMvpActivity<ConfigPresenter> implements OnItemClickListener,
        TextToastView, TextWatcher {

    CustomToolbar mToolbar;

    InputSearch mInput;

    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    LinearLayout mLlEmpty;

    TextView mTvEmpty;

    ImageView mIvEmpty;

    private JoinCompanyAdapter adapter;
    /**
     * The adapter is built on this list, so it is only ever cleared and refilled in place. It
     * stays empty until something is typed.
     */
    private List<JoinCompanyBean> filteredCompanies = new ArrayList<>();
    /**
     * The full, unfiltered list that every search runs against.
     */
    private List<JoinCompanyBean> allCompanies = new ArrayList<>();

    /**
     * 刷新列表
     */
    private void refreshList(boolean hasFilter) {
        // hasFilter limits the empty state to searches. The first call passes false, so an empty
        // list shows blank rather than "not found". Clearing the input still calls with true,
        // which leaves no matches and so shows the not-found message.
        if (adapter == null) {
            adapter = new JoinCompanyAdapter(this, filteredCompanies, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            // Later refreshes pass the current search text to the existing adapter instead of
            // recreating it.
            adapter.setKeyword(mInput.getTextString());
        }
        if (hasFilter && filteredCompanies.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mToolbar.setShowLef(true);
        mToolbar.setTitle("加入企业");
        mInput.setCanInput(true);
        mInput.requestInputFocus();
        mInput.setTextColor(getResources().getColor(R.color.in_edittext_text_black));
        // Together these settings disable pull-to-refresh and load-more, leaving the refresh
        // layout only for overscroll bounce.
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mIvEmpty.setImageResource(R.mipmap.def_empty_company);
        mTvEmpty.setText("未搜索到您查询的公司");
        mInput.setTextChangeListener(this);
        // This creates the adapter over the still-empty filtered list, with no empty-state
        // message.
        refreshList(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_company;
    }

    @Override
    protected void initView() {
        presenter = new ConfigPresenter();
        presenter.attachView(this);
        presenter.loadConfig();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ApplyCompanyActivity.class);
        // position indexes filteredCompanies, because that is the adapter's list.
        JoinCompanyBean companyBean = filteredCompanies.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", companyBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessageText(String message) {
        // The old list is replaced. Nothing is redrawn here, so new data shows only after the next
        // edit or event re-filters.
        allCompanies.clear();
        if (!isEmpty(message)) {
            List<JoinCompanyBean> list = new Gson().fromJson(message, new TypeToken<List<JoinCompanyBean>>() {
            }.getType());
            allCompanies.addAll(list);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Matching is a case-sensitive substring test. For example, "Tech" matches "Acme Tech" but
        // not "acme tech". An empty key leaves no results at all rather than the full list.
        String key = editable.toString();
        filteredCompanies.clear();
        if (!isEmpty(key)) {
            for (JoinCompanyBean bean : allCompanies) {
                if (bean.name.contains(key)) {
                    filteredCompanies.add(bean);
                }
            }
        }
        refreshList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter is detached from this view.
        if (presenter != null) presenter.clearView();
    }

    /**
     * Only the first company with a matching id is marked. The filtered list is rebuilt only when
     * the input holds text; otherwise it stays empty.
     */
    @Subscribe
    public void onEvent(JoinCompanyBean event) {
        if (event != null) {
            for (JoinCompanyBean companyBean : allCompanies) {
                if (companyBean.id == event.id) {
                    companyBean.isApply = true;
                    break;
                }
            }
            if (!isEmpty(mInput.getTextString())) {
                filteredCompanies.clear();
                for (JoinCompanyBean bean : allCompanies) {
                    if (bean.name.contains(mInput.getTextString())) {
                        filteredCompanies.add(bean);
                    }
                }
            }
            refreshList(true);
        }
    }
}
