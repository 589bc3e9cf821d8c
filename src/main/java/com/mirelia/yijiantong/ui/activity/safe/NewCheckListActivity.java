/*
 * Shows one module's check lists, where moduleType 1 means safety and 2 quality, as three fragment
 * pages inside a NoScrollViewPager. The pages are switched through three tab views that selectTab
 * highlights. initData wires the click listeners, calls setNoScroll(true) and hides the publish
 * button; initView then fills the fragment list, attaches the adapter and selects page 0. The
 * publish button opens PublishSafeActivity only after the camera, storage and audio permissions
 * are all granted.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.ui.fragment.CheckListReceiveFragment;
import com.mirelia.yijiantong.ui.fragment.CheckListSendFragment;
import com.mirelia.yijiantong.ui.fragment.LocalSaveFragment;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.NoScrollViewPager;
import com.mirelia.yijiantong.util.UserSession;

import com.tbruyelle.rxpermissions.RxPermissions;
import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

public class NewCheckListActivity extends BaseActivity implements View.OnClickListener {
    FrameLayout mFlBack;
    TextView mFlReceive;
    TextView mFlSend;
    TextView mFlLocal;
    NoScrollViewPager mViewPager;
    CustomNewButton mBtnSafe;

    private CheckListPagerAdapter pagerAdapter;
    /**
     * Pages in adapter order. The adapter reads this list directly, so it must be filled before
     * setAdapter is called.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int moduleType;// 业务类型 1 安全,2 质量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_safe_list;
    }

    @Override
    protected void initView() {

        moduleType = getIntent().getIntExtra("moduleType", 1); //1安全检查 2质量检查
        mBtnSafe.setText(moduleType == 1 ? "安全检查" : "质量检查");
        // Shows the publish button to a safety or quality charger; initData, which the base class
        // runs first, has hidden it.
        if (UserSession.isSafeCharger() || UserSession.isQualityCharger()) {
            mBtnSafe.setVisibility(View.VISIBLE);
        }
        // Builds three pages, and each one receives moduleType.
        fragments.add(CheckListSendFragment.newInstance(moduleType));
        fragments.add(CheckListReceiveFragment.newInstance(moduleType));
        fragments.add(LocalSaveFragment.newInstance(moduleType));

        pagerAdapter = new CheckListPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Highlights a tab and also moves the pager to page 0.
        selectTab(0);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mFlBack.setOnClickListener(this);
        mFlReceive.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        mFlLocal.setOnClickListener(this);
        mViewPager.setNoScroll(true);
        mBtnSafe.setOnClickListener(this);
        mBtnSafe.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Used only as the argument to selectTab. The back and publish branches ignore it.
        int position = 0;
        switch (v.getId()) {
            case R.id.fl_back: //返回
                finish();
                break;
            case R.id.btn_safe:
                checkPermissionsThenPublish();
                break;
            case R.id.fl_send:
                position = 1;
                selectTab(position);
                break;
            case R.id.fl_local:
                position = 2;
                selectTab(position);
                break;
            case R.id.fl_receive:
                position = 0;
                selectTab(position);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the tap first. Then it requests all four permissions together, and the callback gets
     * true only when every one of them is granted.
     */
    private void checkPermissionsThenPublish() {
        trackEvent("EJT_SECURITY_LIST_CHECK", null, "");
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe((Action1<Boolean>) granted -> {
                    // 权限点的回调
                    if (granted) {
                        openPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });

    }

    private void openPublish() {
        Intent intent = new Intent(this, PublishSafeActivity.class);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    /**
     * Resets all three tabs to the unselected frame and text color, then highlights the tab for
     * position and moves the pager there. A position outside 0–2 leaves every tab unselected but
     * is still passed to setCurrentItem.
     */
    private void selectTab(int position) {
        mFlReceive.setBackground(getResources().getDrawable(R.drawable.shape_label_frame));
        mFlSend.setBackground(getResources().getDrawable(R.drawable.shape_label_frame));
        mFlLocal.setBackground(getResources().getDrawable(R.drawable.shape_label_frame));

        mFlReceive.setTextColor(getResources().getColor(R.color.color_app_isnot));
        mFlSend.setTextColor(getResources().getColor(R.color.color_app_isnot));
        mFlLocal.setTextColor(getResources().getColor(R.color.color_app_isnot));

        switch (position) {
            case 0:
                mFlReceive.setBackground(getResources().getDrawable(R.drawable.shape_label_frame_select));
                mFlReceive.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                mFlSend.setBackground(getResources().getDrawable(R.drawable.shape_label_frame_select));
                mFlSend.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mFlLocal.setBackground(getResources().getDrawable(R.drawable.shape_label_frame_select));
                mFlLocal.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * Serves pages straight from the activity's fragments list, so the page count is whatever
     * initView added.
     */
    class CheckListPagerAdapter extends FragmentPagerAdapter {
        public CheckListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * FragmentPagerAdapter calls this only for a position that has no fragment yet. Both
         * branches return the same list entry.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null)
                return fragment;
            return fragments.get(position);
        }
    }

}
