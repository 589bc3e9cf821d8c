/*
 * Lets the user pick which of their job memberships is primary. The presenter loads the contact
 * index, and showContactIndex fills the list and pre-checks the entry that matches the session's
 * primary member id. Tapping an unchecked entry marks it, writes it into the session profile,
 * rebinds the push alias and asks a lazily created ProfilePresenter for the full profile.
 * showProfile then stamps the checked job onto that profile, saves it, broadcasts CHANGE_JOB and
 * closes the screen. Tapping the entry that is already checked just closes the screen.
 */
package com.mirelia.yijiantong.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ContactIndexModel;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ContactJobsPresenter;
import com.mirelia.yijiantong.presenter.ProfilePresenter;
import com.mirelia.yijiantong.mvp.view.ProfileView;
import com.mirelia.yijiantong.mvp.view2.ContactIndexView;
import com.mirelia.yijiantong.ui.adapter.SubCompanyAdapter;
import com.mirelia.yijiantong.util.StatusBarUtil;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换工作界面
 */

public class ChangeJobActivity extends BaseMvpActivity<ContactJobsPresenter> implements ContactIndexView, ProfileView, OnItemClickListener {

    RecyclerView mListView;

    private List<ProfileModel> jobs;
    private SubCompanyAdapter adapter;
    private LinearLayout emptyView;//无信息时要展示布局

    public ChangeJobActivity() {
        this.jobs = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_company;

    }

    @Override
    protected void initView() {
        // Loading starts here, and its result arrives through showContactIndex, which relies on
        // the layout manager and emptyView prepared in initData.
        presenter = new ContactJobsPresenter(this, this);
        presenter.loadJobs();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mListView.setLayoutManager(new LinearLayoutManager(this));

        //展示无数据时调用
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_empty_view);
        textView.setText("暂无职务");
        iv.setImageResource(R.drawable.img_secrete_jobs);

        //高度为屏幕高度减去导航栏高度再加上状态栏高度
        emptyView = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (screenHeight - UserSession.getNavigationHeight()) +  StatusBarUtil.getStatusBarHeight(this));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(params);
        emptyView.setBackgroundColor(getResources().getColor(R.color.main_background));
        emptyView.addView(view);
    }

    @Override
    public void onItemClick(View view, int position) {
        ProfileModel model = jobs.get(position);

        // Choosing the current primary job does nothing except close the screen.
        if (model.isChecked()) {
            finish();
        }
        else {
            trackEvent("EJT_CHANGE_JOB", new String[]{"memberId"}, String.valueOf(model.getMemberId()));

            // Only one job may be checked. All are cleared before the chosen one is marked, which
            // keeps the first-checked lookup in showProfile unambiguous.
            uncheckAllJobs();
            model.setChecked(true);
            updatePrimaryJob(model);//设置主要信息
            // Rebinds the push alias to the newly selected member id.
            PushManager.getInstance().bindAlias(this, String.valueOf(model.getMemberId()));

            // The profile presenter is created and attached on first use and then reused on later
            // taps; onDestroy detaches it.
            if (presenter2 == null) {
                presenter2 = new ProfilePresenter();
                presenter2.attachView(this);
            }
            presenter2.loadProfile();

            refreshList();//刷新数据
        }
    }

    @Override
    public void showContactIndex(ContactIndexModel contactIndex) {
        if (contactIndex.getMemberList() != null) {
            for (ProfileModel model : contactIndex.getMemberList()) {
                // Only the first entry whose member id equals the session's primary id is checked.
                if (model.getMemberId() == UserSession.getPrimaryMemberId()) {
                    model.setChecked(true);
                    break;
                }
            }

            jobs.addAll(contactIndex.getMemberList());
        }
        refreshList();
    }

    /**
     * Creates and attaches the adapter on the first call and otherwise only notifies it. The
     * empty-view footer is then added when jobs is empty and removed otherwise.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new SubCompanyAdapter(this, jobs, this);
            mListView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }

        if (jobs.size() == 0) {//没有职务信息时展示空图片信息
            adapter.addFooterView(emptyView);
        }
        else {
            adapter.removeFooterView(emptyView);
        }
    }

    /**
     * 获取个人信息，并根据信息设置当前登录用户主要信息
     */
    @Override
    public void showProfile(ProfileModel profile) {
        // The checked entry overrides the primary member id and job name in the freshly loaded
        // profile, so the saved profile reflects the choice made on this screen rather than the
        // server's value.
        for (ProfileModel model : jobs) {
            if (model.isChecked()) {
                profile.setPrimaryMemberId(model.getMemberId());
                profile.setPrimaryJobName(model.getJobName());
                break;
            }
        }
        UserSession.setProfile(profile);
        EventBus.getDefault().post(new EventMessage(EventType.CHANGE_JOB));
        showToast("更新成功");
        finish();
    }

    /**
     * Updates the session immediately, so it already holds the new primary job while the profile
     * request is pending or if that request fails.
     */
    private void updatePrimaryJob(ProfileModel profile) {
        ProfileModel model = UserSession.getProfile();
        model.setPrimaryMemberId(profile.getMemberId());
        model.setPrimaryJobName(profile.getJobName());
        UserSession.setProfile(model);
    }

    private void uncheckAllJobs() {
        for (ProfileModel model : jobs) {
            model.setChecked(false);
        }
    }

    private ProfilePresenter presenter2;

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter2 != null) {
            presenter2.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
