/*
 * Shows the user's companies in a list and switches the current company when one is tapped.
 * Tapping the company that is already current leaves at once. Tapping another one stores it and
 * reloads the profile through ProfilePresenter, and the screen leaves only when showProfile
 * delivers the result. How it leaves depends on the fromTag extra: after login it starts
 * MainActivity, and when changing company it posts a CHANGE_COMPANY event and finishes so the
 * existing MainActivity can react.
 */
package com.mirelia.yijiantong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ProfilePresenter;
import com.mirelia.yijiantong.mvp.view.ProfileView;
import com.mirelia.yijiantong.ui.adapter.CompanyAdapter;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyActivity extends BaseMvpActivity<ProfilePresenter>
        implements OnItemClickListener, ProfileView, View.OnClickListener {

    RecyclerView mRecyclerView;
    FrameLayout mFlBack;

    /**
     * True when opened with fromTag set. It decides both whether the back button shows and how
     * onCompanyChosen leaves.
     */
    private boolean fromChangeCompany;
    private CompanyAdapter companyAdapter;
    private List<CompanyBean> companies = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromChangeCompany = intent.getBooleanExtra("fromTag", false);
        mFlBack.setVisibility(fromChangeCompany ? View.VISIBLE : View.GONE);
        mFlBack.setOnClickListener(this);
        // Copies the companies dataManager holds at this moment; nothing here adds to the list
        // later.
        companies.addAll(dataManager.getCompanies());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter(this, companies, this);
        mRecyclerView.setAdapter(companyAdapter);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        CompanyBean currentBean = dataManager.getCompany();
        CompanyBean companyBean = companies.get(position);
        // A null current company counts as a different one, so a first choice always goes through
        // the profile load.
        if (currentBean != null && currentBean.getId() == companyBean.getId()) {
            onCompanyChosen();
        } else {
            // 本地切换公司
            dataManager.setCompany(companyBean);
            trackEvent("EJT_CHOOSE_COMPANY", new String[]{"companyId"}, String.valueOf(companyBean.getId()));
            // 重新设置配置文件
            presenter.loadProfile();
        }
    }

    private void onCompanyChosen() {
        if (!fromChangeCompany) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            EventMessage eventMessage = new EventMessage(EventType.CHANGE_COMPANY);
            EventBus.getDefault().post(eventMessage);
        }
        finish();
    }

    @Override
    public void showProfile(ProfileModel profile) {
        dataManager.setProfile(profile);
        // 绑定别名
        PushManager.getInstance().bindAlias(this, String.valueOf(profile.getPrimaryMemberId()));
        // Leaves only after the profile is stored and the push alias is bound to its primary
        // member id. showMessage only toasts, so without a profile the list stays open.
        onCompanyChosen();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_company;
    }

    @Override
    protected void initView() {
        presenter = new ProfilePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics session for this page is
        // opened and closed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
