/*
 * Shows the current company's header and a two-tab list of applications, pending and processed,
 * and lets the user agree to or refuse one. initView fills the header and empty view and asks
 * ApplyListPresenter to load applies; showApplies copies them into applyList and filters the
 * current tab into filteredList, which the single ApplyAdapter displays. A tab switch refilters
 * the same lists, and an agree or refuse tap goes through a confirm dialog to
 * presenter.handleApply, after which setLoading requests the list again.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ApplyBean;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.TabEntity;
import com.mirelia.yijiantong.presenter.ApplyListPresenter;
import com.mirelia.yijiantong.mvp.view.ApplyPageView;
import com.mirelia.yijiantong.ui.adapter.ApplyAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;
import com.mirelia.yijiantong.widget.tablayout.listener.OnTabSelectListener;
import com.mirelia.yijiantong.widget.tablayout.listener.TabItem;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends BaseMvpActivity<ApplyListPresenter> implements View.OnClickListener, OnItemClickListener, ApplyPageView, OnTabSelectListener {


    ImageView mIvLogo;
    TextView mTvName;
    CommonTabLayout mTabLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLlEmpty;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    private ApplyAdapter adapter;
    private List<ApplyBean> applyList;
    /**
     * Index into filteredList, not applyList, set by onItemClick before a dialog opens.
     */
    private int selectedPosition;

    private ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Handed by reference to the adapter when it is created, so it is cleared and refilled in
     * place rather than replaced; a new list object would not be seen by the adapter.
     */
    private List<ApplyBean> filteredList = new ArrayList<>();

    /**
     * Builds the agree or refuse confirmation with matching title, message and button text; only a
     * click on tv_right acts, and the tracking event fires only when agreeing.
     */
    private void showConfirmDialog(boolean toAgree) {
        final ApplyBean selectedBean = filteredList.get(selectedPosition);
        CustomAlertDialog dialog = new CustomAlertDialog(this, toAgree ? "同意申请" : "拒绝申请", toAgree ? "是否确定同意申请?" : "是否确定拒绝申请?", "点错了", toAgree ? "同意" : "拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_right) {
                    if (toAgree) {
                        trackEvent("EJT_CONTACT_JOIN_COMP_AGREE", null, "");
                    }
                    // The id is read from the item resolved when the dialog was opened, so a
                    // refilter between the click and the confirm does not change the target.
                    presenter.handleApply(toAgree, selectedBean.id);
                }
            }
        });
        DisplayUtils.showCenterDialog(dialog);
    }


    /**
     * Creates the adapter on the first call and afterwards only notifies it, since it already
     * holds filteredList. An empty filteredList hides the list, shows the empty layout and turns
     * the tab underline gray; otherwise the list shows and the underline is white.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new ApplyAdapter(this, filteredList, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (filteredList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mTabLayout.setUnderlineColor(getResources().getColor(R.color.gray));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mTabLayout.setUnderlineColor(getResources().getColor(R.color.white));
        }

    }

    // Tab 1 lists processed applications (status > 0), tab 0 the pending ones.
    private void filterByStatus(int status) {
        // Appends without clearing, so each caller clears filteredList first. Any status other
        // than 1 selects status == 0: with statuses 0, 2, 1, 0, tab 0 yields the two zeros and tab
        // 1 yields the 2 and the 1.
        for (ApplyBean bean : applyList) {
            if ((status == 1 ? bean.status > 0 : bean.status == 0)) {
                filteredList.add(bean);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvEmpty.setTextColor(getResources().getColor(R.color.blue_normal));
        mTvEmpty.setOnClickListener(this);
        tabs.add(new TabEntity("待审批", 0, 0));
        tabs.add(new TabEntity("已审批", 0, 0));
        mTabLayout.setTabData(tabs);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        // Sizes the empty layout to the full screen width and to the screen height minus 160 dp
        // converted to pixels.
        ViewGroup.LayoutParams params = mLlEmpty.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight - DisplayUtils.dp2px(160, this);
        mLlEmpty.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        updateAdapter();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Read by showConfirmDialog, which resolves the item once, when the dialog opens.
        selectedPosition = pos;
        switch (view.getId()) {
            case R.id.tv_agree:
                showConfirmDialog(true);
                break;
            case R.id.tv_refuse:
                showConfirmDialog(false);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        updateAdapter();
    }

    /**
     * Toasts the agreed or refused outcome according to the flag, then asks the presenter to load
     * the applies again so both tabs pick up the new statuses.
     */
    @Override
    public void setLoading(boolean agree) {
        showToast(agree ? "已确认通过" : "已拒绝");
        presenter.loadApplies();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_apply;
    }

    @Override
    protected void initView() {
        // With a company, the header shows its name and logo and the empty text is a non-clickable
        // note; without one, a placeholder name and logo appear and the empty text, with the two
        // characters at indices 10 and 11 colored yellow, becomes clickable and leads to
        // CreateCompanyActivity through onClick.
        CompanyBean company = dataManager.getCompany();
        if (company != null) {
            mTvName.setText(company.getName());
            ImageLoader.loadWithPlaceholderAndError(mIvLogo, company.getLogo(), R.drawable.ic_logo_big, DisplayUtils.dp2px(3, this));
            mTvEmpty.setText("暂无成员添加");
            mIvEmpty.setImageResource(R.drawable.ic_empty_no_company);
            mTvEmpty.setClickable(false);
        } else {
            mTvName.setText("暂无企业");
            mIvLogo.setImageResource(R.drawable.ic_logo_big);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    "还未归属企业/组织，创建一个吧！");
            builder.setSpan(span, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEmpty.setText(builder);
            mTvEmpty.setClickable(true);
            mIvEmpty.setImageResource(R.drawable.ic_empty_create_company);
        }
        // Created before loading is requested, because showApplies and filterByStatus dereference
        // it.
        applyList = new ArrayList<>();
        presenter = new ApplyListPresenter(this);
        presenter.attachView(this);
        presenter.loadApplies();
    }

    @Override
    public void showApplies(List<ApplyBean> models) {
        // A null models clears both lists, leaving the empty layout shown; otherwise the current
        // tab decides which applies are copied into filteredList.
        applyList.clear();
        filteredList.clear();
        if (models != null) {
            applyList.addAll(models);
            filterByStatus(mTabLayout.getCurrentTab());
        }
        updateAdapter();
    }

    @Override
    public void onTabSelect(int position) {
        // Syncs the tab layout before refiltering, so later showApplies calls read the same tab
        // through getCurrentTab.
        mTabLayout.setCurrentTab(position);
        filteredList.clear();
        filterByStatus(position);
        updateAdapter();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        // Only the empty-state text is wired to this listener, and initView makes it clickable
        // only when no company is set.
        if (v.getId() == R.id.tv_empty) {
            startActivity(new Intent(this, CreateCompanyActivity.class));
        }
    }
}
