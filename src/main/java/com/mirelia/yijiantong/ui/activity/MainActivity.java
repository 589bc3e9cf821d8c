/*
 * Main screen with three pages, switched only through a bottom tab bar. initView creates the
 * fragments and tabs in matching order, wires up the pager and starts a version check. The answer
 * arrives in showVersionUpdate, which may show an update dialog at most once a day unless the
 * update is forced. The activity stays registered on EventBus for its whole life so it can return
 * to the first page after a company change or rebuild itself after a text size change. The back
 * key exits only on a second press within one second.
 */
package com.mirelia.yijiantong.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AppVersionModel;
import com.mirelia.yijiantong.bean.TabEntity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.AppVersionPresenter;
import com.mirelia.yijiantong.mvp.view.VersionView;
import com.mirelia.yijiantong.util.AppUtils;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.ui.fragment.AddressBookFragment;
import com.mirelia.yijiantong.ui.fragment.HomeFragment;
import com.mirelia.yijiantong.ui.fragment.ProfileFragment;
import com.mirelia.yijiantong.widget.NoScrollViewPager;
import com.mirelia.yijiantong.widget.dialog.UpdateVersionDialog;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;
import com.mirelia.yijiantong.widget.tablayout.listener.OnTabSelectListener;
import com.mirelia.yijiantong.widget.tablayout.listener.TabItem;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMvpActivity<AppVersionPresenter> implements OnTabSelectListener, VersionView {

    NoScrollViewPager mViewPager;
    CommonTabLayout mTabLayout;

    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    /**
     * Time of the last back press that showed the hint, in milliseconds; it is 0 until the first
     * press.
     */
    private long lastBackPressTime;

    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three once initView has run.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initView. FragmentPagerAdapter asks for it only when
            // that page's fragment is not already in the FragmentManager.
            Fragment fragment = fragments.get(position);
            return fragment != null ? fragment : fragments.get(position);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mTabLayout.setOnTabSelectListener(this);
        // Paging follows tab taps through onTabSelect.
        mViewPager.setNoScroll(true);
    }


    @Override
    public void showVersionUpdate(AppVersionModel bean) {
        if (bean != null && !TextUtils.isEmpty(bean.buildVersion)) {
            try {
                // Versions are compared part by part, so "1.3.0" beats "1.2.10". Text that is not
                // a number is caught and shows nothing.
                String[] versionName = bean.buildVersion.split("\\.");
                String[] oldVersion = AppUtils.getVersionName(this).split("\\.");
                int newer = 0;
                // The loop stops at the first unequal part, and a missing part counts as 0. So
                // "2.0" equals "2.0.0", and "2.0" is older than "2.0.1", where the third part
                // compares 0 with 1 and gives -1.
                for (int i = 0; newer == 0 && i < Math.max(versionName.length, oldVersion.length); i++) {
                    newer = Integer.compare(i < versionName.length ? Integer.parseInt(versionName[i]) : 0,
                            i < oldVersion.length ? Integer.parseInt(oldVersion[i]) : 0);
                }
                // Only a strictly newer version whose effectTime has already passed goes on to
                // checkUpdate. An equal or older version is ignored.
                if ((newer > 0) && bean.effectTime < System.currentTimeMillis()) {
                    checkUpdate(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkUpdate(AppVersionModel bean) {
        String todayTime = DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat);
        // Date on which the user last answered the dialog, in the same format as todayTime; empty
        // if they never have.
        String updateTime = preferences.getString("update_show_time", "");
        // 根据是否更新,显示更新弹窗
        // 每天显示一次,或者强制更新显示
        boolean showUpdate = bean.isForce();
        if (!showUpdate) {
            // When the update is not forced, the dialog shows if the stored date differs from
            // today, for example yesterday's date or no date at all.
            showUpdate = !TextUtils.equals(todayTime, updateTime);
        }
        if (showUpdate) {
            showUpdateDialog(bean, todayTime);
        }
    }

    private void showUpdateDialog(AppVersionModel bean, String todayTime) {
        // Only tapping update or cancel records today's date. If the dialog is dismissed any other
        // way, it can show again on the next check.
        DisplayUtils.showDialogCentered(new UpdateVersionDialog(this, bean, v -> {
            switch (v.getId()) {
                case R.id.tv_update:
                    // The date is saved before the link opens. A forced update shows again anyway,
                    // because checkUpdate skips the date check for it.
                    preferences.putString("update_show_time", todayTime);
                    try {
                        // 跳转浏览器下载
                        Intent openIntent = new Intent("android.intent.action.VIEW");
                        openIntent.setData(Uri.parse(bean.url));
                        // A chooser lets the user pick which app opens the download link.
                        startActivity(Intent.createChooser(openIntent, null));
                    } catch (Exception e) {
                        Intent openIntent = new Intent("android.intent.action.VIEW");
                        openIntent.setData(Uri.parse(bean.url));
                        startActivity(Intent.createChooser(openIntent, null));
                    }
                    break;
                case R.id.tv_cancel:
                    preferences.putString("update_show_time", todayTime);
                    break;
            }
        }));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        fragments.add(new HomeFragment());
        fragments.add(new AddressBookFragment());
        fragments.add(new ProfileFragment());

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one alive when switching.
        mViewPager.setOffscreenPageLimit(1);

        tabEntities.add(new TabEntity("工作台", R.drawable.icon_main_check, R.drawable.icon_main_un_check));
        tabEntities.add(new TabEntity("通讯录", R.drawable.icon_address_check, R.drawable.icon_address_un_check));
        tabEntities.add(new TabEntity("我的", R.drawable.icon_me_check, R.drawable.icon_me_un_check));
        // The tab order must match the fragment order above, because onTabSelect passes the tab
        // index straight to the pager.
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);

        presenter = new AppVersionPresenter();
        presenter.attachView(this);
        // The view is attached before checkVersion so the answer can reach showVersionUpdate.
        presenter.checkVersion();
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        EventType type = msg.type;
        // Posted by ChooseCompanyActivity after a company switch. The tab bar and the pager are
        // both set because each holds its own current position.
        if (type == EventType.CHANGE_COMPANY) {
            mTabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
        } else if (type == EventType.CHANGE_TEXT_SIZE) {
            // recreate destroys and rebuilds this activity, and its onDestroy unregisters from the
            // bus first.
            recreate();
        }
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, two presses 1500 ms apart each only show the hint, while a second press
            // 800 ms after the first finishes the activity.
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("-----------------------------------------------onNewIntent-------------------------------------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData. Without it, the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.clearView();
        }
    }
}
