/*
 * Shows the signed-in user's profile header and a menu of cells that open other screens. initData
 * attaches a ProfilePresenter and asks it to load the profile, and showProfile stores the result
 * in dataManager before fillProfileHeader redraws the header from it. An EventBus event for a
 * company, job or profile change, or an OK result from the authentication screen, runs initData
 * again. Umeng page tracking combines the pager's visibility hint with onResume and onPause, so
 * the page is only counted while it is both visible and resumed.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpFragment;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ProfilePresenter;
import com.mirelia.yijiantong.mvp.view.ProfileView;
import com.mirelia.yijiantong.ui.activity.MyDataActivity;
import com.mirelia.yijiantong.ui.activity.SettingsActivity;
import com.mirelia.yijiantong.ui.activity.WebViewActivity;
import com.mirelia.yijiantong.ui.activity.authentication.AuthenticatedInfoActivity;
import com.mirelia.yijiantong.ui.activity.authentication.AuthenticationChoiceActivity;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.CellLayout;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class ProfileFragment extends BaseMvpFragment<ProfilePresenter> implements ProfileView {

    /**
     * These fields are package-private so that ProfileFragment$$ViewBinder, in the same package,
     * can assign them.
     */
    ImageView mIvAvatar;
    TextView mTvName;
    TextView mTvCompanyName;
    CellLayout mClInfoAuth;
    CellLayout mClData;
    CellLayout mClQuestion;
    CellLayout mClPrivacy;
    CellLayout mClSetting;

    /**
     * Set by trackPageStart and cleared by trackPageEnd, so each onPageStart is matched by at most
     * one onPageEnd however many lifecycle callbacks fire.
     */
    private boolean pageTracked;
    /**
     * The last value given to setUserVisibleHint; onResume and onPause only track while it is
     * true, so a page hidden in a pager is not counted.
     */
    private boolean userVisible;
    /**
     * Set in onActivityCreated; before that, setUserVisibleHint only records visibility and leaves
     * starting the page to onResume.
     */
    private boolean viewCreated = false;
    /**
     * One listener serves all five cells and dispatches on the clicked view's ID.
     */
    private DialogClickListener itemClickListener = new DialogClickListener() {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.cl_info_auth:
                    Intent intent1;
                    // Status 0 leads to the screen for choosing an authentication method, and any
                    // other status leads to the authenticated-info screen.
                    if (dataManager.getProfile().getStatus() == 0) {
                        intent1 = new Intent(getActivity(), AuthenticationChoiceActivity.class);
                    } else {
                        intent1 = new Intent(getActivity(), AuthenticatedInfoActivity.class);
                    }

                    // Request code 100 must match the case in onActivityResult, which reloads the
                    // profile when that screen returns RESULT_OK.
                    startActivityForResult(intent1, 100);
                    return;
                case R.id.cl_data:
                    startActivity(new Intent(getActivity(), MyDataActivity.class));
                    break;
                case R.id.cl_question:
                    trackEvent("EJT_HELPCENTER", null, new String[]{""});
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://info.company.example/help-center.html"));
                    break;
                case R.id.cl_privacy:
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://info.company.example/privacy.html"));
                    break;
                case R.id.cl_setting:
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
    private ProfileModel profileModel;

    private void trackPageEnd(String method) {
        Logger.d(ProfileFragment.class.getSimpleName() + "_**********_" + method);
        if (pageTracked) {
            pageTracked = false;
            MobclickAgent.onPageEnd(ProfileFragment.class.getSimpleName());
        }
    }

    private void trackPageStart(String method) {
        Logger.d(ProfileFragment.class.getSimpleName() + "_**********_" + method);
        if (!pageTracked) {
            pageTracked = true;
            MobclickAgent.onPageStart(ProfileFragment.class.getSimpleName());
        }
    }


    /**
     * Redraws the header from the profile held by dataManager and does nothing when that profile
     * is null.
     */
    private void fillProfileHeader() {
        this.profileModel = dataManager.getProfile();
        if (this.profileModel != null) {
            if (isEmpty(profileModel.getAvatar())) {
                mIvAvatar.setImageResource(R.mipmap.icon_default_avatar);
            } else {
                ImageLoader.loadWithSizedPlaceholder(mIvAvatar, profileModel.getAvatar(), R.mipmap.icon_default_avatar);
            }
            if (isEmpty(profileModel.getName())) {
                // Without a name, the header shows the fixed prefix followed by the phone number.
                mTvName.setText("用户_" + profileModel.getPhone());
            } else {
                if (isEmpty(profileModel.getPrimaryJobName())) {
                    mTvName.setText(profileModel.getName());
                } else {
                    // With a name and a job, the result is "Name(Job)"; with a name only, the job
                    // and parentheses are left out.
                    mTvName.setText(String.format("%s(%s)", profileModel.getName(), profileModel.getPrimaryJobName()));
                }
            }
            // Finds the company whose ID equals the profile's companyId; when there is no match or
            // the list is empty, the company part stays "".
            List<CompanyBean> companies = dataManager.getCompanies();
            String primaryCompanyName = "";
            if (companies.size() > 0) {
                for (CompanyBean cb : companies) {
                    if (cb.getId() == this.profileModel.getCompanyId()) {
                        primaryCompanyName = cb.getName();
                        break;
                    }
                }
            }
            if (isEmpty(this.profileModel.getPrimarydepartmentName())) {
                mTvCompanyName.setText(primaryCompanyName);
            } else {
                // The department is appended directly, so company "A" and department "B" display
                // as "AB".
                mTvCompanyName.setText(String.format("%s%s", primaryCompanyName, this.profileModel.getPrimarydepartmentName()));
            }

            // Status 0 shows the prompt text with no arrow, and any other status shows the other
            // text with an arrow.
            if (this.profileModel.getStatus() == 0) {
                mClInfoAuth.setSubText("立即认证");
                mClInfoAuth.setShowArrow(false);
            } else {
                mClInfoAuth.setSubText("已认证");
                mClInfoAuth.setShowArrow(true);
            }
        }
    }


    @Override
    protected void initView(View rootview) {
        // Registers on EventBus so onEvent can reload the profile; onDestroyView() unregisters it.
        EventBus.getDefault().register(this);
        mClInfoAuth.setOnClickListener(itemClickListener);
        mClData.setOnClickListener(itemClickListener);
        mClQuestion.setOnClickListener(itemClickListener);
        mClSetting.setOnClickListener(itemClickListener);
        mClPrivacy.setOnClickListener(itemClickListener);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Detaching here pairs with the attachView in initData, which runs again whenever the view
        // is recreated.
        presenter.clearView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            trackPageEnd("onPause");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            trackPageStart("onResume");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Page tracking waits until the view exists; onResume then starts it if this hint made the
        // page visible.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            trackPageStart("setUserVisibleHint");
        } else {
            trackPageEnd("setUserVisibleHint");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initData() {
        // The presenter is created lazily and attached on each call, as onDestroyView detaches it.
        if (presenter == null) {
            presenter = new ProfilePresenter();
        }
        presenter.attachView(this);

        // showProfile and showMessage below are this fragment's ProfileView callbacks.
        presenter.loadProfile();
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // Changing company or job or updating the profile changes what the header shows, so each
        // reloads it.
        if (event.type == EventType.CHANGE_COMPANY || event.type == EventType.CHANGE_JOB || event.type == EventType.UPDATEPROFILE) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads; a cancelled screen leaves the header
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showProfile(ProfileModel bean) {
        // When a profile is already stored, the primary member ID and job name kept in dataManager
        // are copied into the new bean, because the header reads the job name from the stored
        // profile; on the first load the bean is stored unchanged.
        if (dataManager.getProfile() != null) {
            bean.setPrimaryMemberId(dataManager.getPrimaryMemberId());
            bean.setPrimaryJobName(dataManager.getPrimaryJob());
        }
        dataManager.setProfile(bean);
        fillProfileHeader();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // Besides the toast, the header is redrawn from whatever profile dataManager already
        // holds.
        fillProfileHeader();
    }
}
