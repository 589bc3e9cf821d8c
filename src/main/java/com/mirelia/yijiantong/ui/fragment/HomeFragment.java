/*
 * Runs the home tab: a banner pager with a circle indicator, a grid of menu entries (or a card
 * list when the menu is empty), two publish buttons and an unread dot. initView wires listeners
 * and asks for location, and initData attaches a MenuPresenter and calls refreshHome. The
 * presenter answers through the HomeView callbacks showMenu, showBadge, showNotifications,
 * showUserProfile and showMessage. Banners are cached in Realm per company id, and fetched
 * notifications are written to Realm, with the first one's id kept for the next request.
 * Pull-to-refresh, EventBus events and page-visibility hints trigger reloads, the red dot, paired
 * analytics page start/end calls and the notification-permission prompt.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpFragment;
import com.mirelia.yijiantong.bean.BannerModel;
import com.mirelia.yijiantong.bean.MenuBean;
import com.mirelia.yijiantong.bean.MenuItem;
import com.mirelia.yijiantong.bean.NotificationBean;
import com.mirelia.yijiantong.bean.NotificationResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.dbentity.BannerEntity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.mvp.view.HomeView;
import com.mirelia.yijiantong.presenter.MenuPresenter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.LocationHelper;
import com.mirelia.yijiantong.util.NotificationUtils;
import com.mirelia.yijiantong.util.pager.transform.ZoomOutPageTransformer;
import com.mirelia.yijiantong.ui.activity.NotificationActivity;
import com.mirelia.yijiantong.ui.activity.WebViewActivity;
import com.mirelia.yijiantong.ui.activity.safe.PublishSafeActivity;
import com.mirelia.yijiantong.ui.activity.safe.SafeMainActivity;
import com.mirelia.yijiantong.ui.adapter.BannerAdapter;
import com.mirelia.yijiantong.ui.adapter.BannerAdapter2;
import com.mirelia.yijiantong.ui.adapter.HomeSafeLayoutAdapter;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.magicindicator.MagicIndicator;
import com.mirelia.yijiantong.widget.magicindicator.ViewPagerHelper;
import com.mirelia.yijiantong.widget.magicindicator.navigator.circle.CircleNavigator;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseMvpFragment<MenuPresenter> implements OnItemClickListener, HomeView, AMapLocationListener, OnRefreshListener {

    RelativeLayout mRlRight;

    View mUnRead;

    RelativeLayout mRlBanner;

    ViewPager mBanner;

    MyGridView mGvSafe;

    MagicIndicator mIndicator;

    RecyclerView mRecyclerView;

    SmartRefreshLayout mRefreshLayout;

    CustomNewButton mSafeBtn;

    CustomNewButton mQualityBtn;

    FrameLayout mToolbar;

    /**
     * Set to 1 by mSafeBtn and 2 by mQualityBtn just before the permission check, then read by
     * openPublishSafe once the permissions come back.
     */
    private int moduleType;

    /**
     * Handle to the async notification write, kept so onDestroyView can cancel it if it is still
     * pending.
     */
    private RealmAsyncTask notificationQuery;

    private HomeSafeLayoutAdapter mSafeAdapter;

    /**
     * Keeps MobclickAgent calls paired, so a second start without an end (or the reverse) is
     * skipped.
     */
    private boolean isPageStarted;
    /**
     * The grid adapter is built on this same list, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    private BannerAdapter mBannerAdapter;
    private BannerAdapter2 mCardAdapter;
    /**
     * Shared with mBannerAdapter and refilled in place, either from the server in showBadge or
     * from the Realm cache in loadBanners.
     */
    private List<BannerModel> banners = new ArrayList<>();
    /**
     * Last page selected in the banner pager; initIndicator uses it to restore the dot after a
     * rebuild.
     */
    private int bannerPosition;
    /**
     * Becomes true in onActivityCreated; until then setUserVisibleHint only records the hint.
     */
    private boolean isCreated = false;
    /**
     * Last hint from setUserVisibleHint; onResume and onPause track pages only while it is true.
     */
    private boolean isVisibleToUser;
    /**
     * Card list shown in mRecyclerView when the menu is empty; it is shared with mCardAdapter.
     */
    private List<BannerModel> cards = new ArrayList<>();

    /**
     * One listener serves three views and branches on the clicked view's id.
     */
    private DialogClickListener clickListener = new DialogClickListener() {

        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.qualityBtn:
                    moduleType = 2;
                    checkPermissionsAndPublish();
                    break;
                case R.id.safeBtn:
                    moduleType = 1;
                    checkPermissionsAndPublish();
                    break;
                case R.id.rlRight:
                    Intent intent = new Intent(HomeFragment.this.getActivity(), NotificationActivity.class);
                    HomeFragment.this.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Every call is logged, but the page is ended only if a start is still open.
     */
    private void trackPageEnd(String action) {
        Logger.d(HomeFragment.class.getSimpleName() + "_**********_" + action);
        if (isPageStarted) {
            isPageStarted = false;
            MobclickAgent.onPageEnd(HomeFragment.class.getSimpleName());
        }
    }

    private void trackPageStart(String action) {
        Logger.d(HomeFragment.class.getSimpleName() + "_**********_" + action);
        if (!isPageStarted) {
            isPageStarted = true;
            MobclickAgent.onPageStart(HomeFragment.class.getSimpleName());
        }
    }

    // Either replaces the cached banners of the current company or fills the list from the cache
    private void loadBanners(boolean reload) {
        // Selects the cached rows for the current company; findAllAsync returns results that load
        // later.
        RealmQuery query = dataManager.getRealm().where(BannerEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        final RealmResults<BannerEntity> results = query.findAllAsync();
        // showBadge passes true after replacing banners with server data, so this company's cached
        // rows are deleted and the new list is written back.
        if (reload) {
            dataManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                    saveBanners();
                }
            });
        } else {
            // showTitle passes false, so the cache fills banners once the async query has loaded.
            results.addChangeListener(new RealmChangeListener<RealmResults<BannerEntity>>() {
                @Override
                public void onChange(RealmResults<BannerEntity> element) {
                    // The change listener can run before the results have loaded, so the list is
                    // only copied once they are loaded, in place of what banners held.
                    if (results.isValid() && results.isLoaded()) {
                        banners.clear();
                        for (BannerEntity entity : results) {
                            BannerModel model = new BannerModel();
                            model.id = entity.getId();
                            model.imgUrl = entity.getImgUrl();
                            model.linkUrl = entity.getLinkUrl();
                            banners.add(model);
                        }
                        mBannerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // Asks for the notification permission at most once a minute
    private void checkNotificationPermission() {
        // Returns when detached, because the permission check needs a Context.
        if (getActivity() == null) return;
        // Holds the time in ms of the last prompt, or of onActivityCreated; it is 0 if never
        // written. Example: a prompt shown at t and a page made visible at t+30000 gives 30000,
        // which is not above 60000, so no dialog appears.
        long flag = preferences.getLong("NOTIFICATION_DIALOG_SHOW", 0L);
        if (!NotificationUtils.isNotificationEnabled(getActivity()) && (System.currentTimeMillis() - flag > 60*1000)) {
            showNotificationDialog();
        }
    }

    private void initIndicator() {
        // The circle count is taken from banners at call time, so this must run after banners is
        // refilled.
        CircleNavigator navigator = new CircleNavigator(getActivity());
        navigator.setCircleCount(banners.size());
        navigator.setRadius(12);
        navigator.setCircleColor(Color.parseColor("#FFFFFF"));
        mIndicator.setNavigator(navigator);
        // Re-selects the last page so the dot matches the pager after the navigator is replaced.
        mIndicator.onPageSelected(bannerPosition);
        ViewPagerHelper.bind(mIndicator, mBanner);
    }

    private void requestLocationPermission() {
        RxPermissions permissionRequest = new RxPermissions(getActivity());
        // When granted, the location helper is started and this fragment is set as its listener,
        // so fixes arrive in onLocationChanged.
        permissionRequest.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        LocationHelper.getInstance(getActivity()).start();
                        LocationHelper.getInstance(getActivity()).setListener(this);
                    } else {
                        showToast("缺少定位权限，请去设置页打开APP定位权限！");
                    }
                });
    }

    /**
     * Fires four requests. loadItem(1) returns banners through showBadge type 1, while cards (type
     * 2) are requested only from showMenu when the menu is empty.
     */
    private void refreshHome() {
        presenter.loadMenu();
        presenter.loadItem(1);
        presenter.loadProfile();
        requestHomeInfo();
    }

    private void requestHomeInfo() {
        try {
            JSONObject bodyParams = new JSONObject();
            // Sends {"id": last stored notice id}; the id is set by the success callback in
            // showNotifications and reset to 0 by its error callback.
            bodyParams.put("id", dataManager.getLastNoticeTime());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyParams.toString());
            presenter.loadNotifications(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each banner to an entity stamped with the current company id, so loadBanners can
     * later filter the cache by company.
     */
    private void saveBanners() {
        final RealmList<BannerEntity> list = new RealmList<>();
        for (BannerModel model : banners) {
            BannerEntity bannerEntity = new BannerEntity();
            bannerEntity.setId(model.id);
            bannerEntity.setImgUrl(model.imgUrl);
            bannerEntity.setLinkUrl(model.linkUrl);
            bannerEntity.setCompanyId(dataManager.getCompanyId());
            list.add(bannerEntity);
        }
        // insertOrUpdate runs on Realm's background thread; the list is built here first.
        dataManager.getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(list));
    }

    private void updateCardList() {
        // The adapter is created on the first data after each view creation, because onDestroyView
        // clears it; later updates only notify.
        if (mCardAdapter == null) {
            mCardAdapter = new BannerAdapter2(getActivity(), cards, this);
            mRecyclerView.setAdapter(mCardAdapter);
        } else {
            mCardAdapter.notifyDataSetChanged();
        }
    }

    private void updateSafeGrid() {
        // Same lazy pattern as updateCardList, over menuItems.
        if (mSafeAdapter == null) {
            mSafeAdapter = new HomeSafeLayoutAdapter(getActivity(), menuItems, this);
            mGvSafe.setAdapter(mSafeAdapter);
        } else {
            mSafeAdapter.notifyDataSetChanged();
        }
    }


    private void showNotificationDialog() {
        // Only the right-hand button opens system notification settings; the other just closes.
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), "为了更好的使用APP，请打开通知权限！", "不了", "去打开", v -> {
            if (v.getId() == R.id.tv_right) {
                NotificationUtils.openNotificationSettings(getActivity());
            }
        });
        DisplayUtils.showCenterDialog(dialog);
        // The timestamp is written when the dialog is shown, whichever button is chosen later, so
        // the one-minute gap counts from the showing.
        preferences.putLong("NOTIFICATION_DIALOG_SHOW", System.currentTimeMillis());
    }

    private void updateButtons() {
        // Both buttons stay hidden while the menu is empty; otherwise each follows its own charger
        // flag from dataManager.
        int size = menuItems.size();
        if (size > 0) {
            mSafeBtn.setVisibility(dataManager.isSafeCharger() ? View.VISIBLE : View.GONE);
            mQualityBtn.setVisibility(dataManager.isQualityCharger() ? View.VISIBLE : View.GONE);
        } else {
            mSafeBtn.setVisibility(View.GONE);
            mQualityBtn.setVisibility(View.GONE);
        }
    }

    private void openPublishSafe() {
        Intent intent = new Intent(getActivity(), PublishSafeActivity.class);
        // The module type (1 or 2) picked by the button tells the publish screen which module to
        // open.
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    private void checkPermissionsAndPublish() {
        if (getActivity() == null) return;
        RxPermissions permissionRequest = new RxPermissions(getActivity());
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        // The single Boolean is true only if every listed permission is granted; one refusal shows
        // a toast instead.
        permissionRequest.request(permissions)
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        openPublishSafe();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, which runs again for the next view.
        EventBus.getDefault().unregister(this);
        // Cancels a pending notification write so its callbacks do not run against a destroyed
        // view.
        if (notificationQuery != null && !notificationQuery.isCancelled()) {
            notificationQuery.cancel();
        }
        if (presenter != null) presenter.clearView();
        // The grid and card adapters belong to this view: the view the pager rebuilds gets new ones.
        mSafeAdapter = null;
        mCardAdapter = null;
        // Stops location updates that requestLocationPermission started.
        LocationHelper.getInstance(getActivity()).destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRlRight.setOnClickListener(clickListener);
        mSafeBtn.setOnClickListener(clickListener);
        mQualityBtn.setOnClickListener(clickListener);
        // Banner area spans the screen width at a 375:200 ratio, e.g. width 1080 gives height
        // 1080*200/375 = 576.
        ViewGroup.LayoutParams params = mRlBanner.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth*200/375;
        mRlBanner.setLayoutParams(params);
        mBanner.setOffscreenPageLimit(3);
        mBanner.setPageTransformer(true, new ZoomOutPageTransformer());
        // Starts on the banners list, which is still empty; showTitle or showBadge fills it later.
        mBannerAdapter = new BannerAdapter(getActivity(), banners, this);
        mBanner.setAdapter(mBannerAdapter);
        mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Location is requested on every view creation; each granted fix is posted once and then
        // updates stop.
        requestLocationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A paged fragment can resume while it is not the visible page, so tracking waits for the
        // visibility hint.
        if (isVisibleToUser) {
            trackPageStart("onResume");
            updateButtons();
        }
        // The height is stored only once the toolbar has been laid out; showBadge tries again
        // later.
        if (mToolbar.getHeight() > 0) dataManager.setToolbarHeight(mToolbar.getHeight());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) trackPageEnd("onPause");
    }

    @Override
    protected void initData() {
        // The presenter is created per data load and attached before any request, because every
        // response comes back through this view.
        presenter = new MenuPresenter();
        presenter.attachView(this);
        refreshHome();
    }

    @Override
    public void onItemClick(View view, int position) {
        BannerModel model;
        Intent intent;
        // Clicks come from three adapters, told apart by view id: banner image, card container or
        // menu item.
        switch (view.getId()) {
            case R.id.ivBanner:
                model = banners.get(position);
                // Banners or cards without a link ignore the click.
                if (isEmpty(model.linkUrl)) return;
                intent = new Intent(getActivity(), WebViewActivity.class);
                startActivity(intent.putExtra("url", model.linkUrl));
                break;
            case R.id.container:
                model = cards.get(position);
                if (isEmpty(model.linkUrl)) return;
                intent = new Intent(getActivity(), WebViewActivity.class);
                startActivity(intent.putExtra("url", model.linkUrl));
                break;
            case R.id.ll_item:
                MenuItem item = menuItems.get(position);
                Intent intent2 = new Intent(getActivity(), SafeMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                intent2.putExtras(bundle);

                // Menu paths map to module types: /securityCheck is 1, /qualityCheck is 2 and
                // /inspect is 3. Any other path returns without opening anything.
                int modeType;
                if (TextUtils.equals(item.path, "/securityCheck")) {
                    // Both check modules log the same event name.
                    trackEvent("EJT_CLICK_SECURITY", null, new String[]{""});
                    modeType = 1;
                } else if (TextUtils.equals(item.path, "/qualityCheck")) {
                    trackEvent("EJT_CLICK_SECURITY", null, new String[]{""});
                    modeType = 2;
                } else if (TextUtils.equals(item.path, "/inspect")) {
                    modeType = 3;
                } else {
                    return;
                }

                intent2.putExtra("moduleType", modeType);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void showTitle(String title) {
        // The title argument is ignored; the call only fills banners from the Realm cache.
        loadBanners(false);
    }

    @Override
    public void showMenu(MenuBean result) {
        // Cleared before adding, so a null result leaves the menu empty and falls to the card
        // branch.
        menuItems.clear();
        if (result != null) {
            List<MenuItem> items = result.menu;
            menuItems.addAll(items);
        }
        // With no menu the grid is swapped for the card list and cards are requested; they return
        // through showBadge with type 2.
        if (menuItems.size() == 0) {
            mGvSafe.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            presenter.loadItem(2);
        } else {
            mGvSafe.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            updateSafeGrid();
        }
        updateButtons();
    }

    @Override
    public void showNotifications(final NotificationResponse response) {
        // The unread dot follows the server's count, not the number of items in the list.
        if (response.count > 0) {
            mUnRead.setVisibility(View.VISIBLE);
        } else {
            mUnRead.setVisibility(View.GONE);
        }
        final RealmList list = new RealmList<>();
        List<NotificationBean> notificationBeans = response.list;
        if (notificationBeans != null && notificationBeans.size() > 0) {
            for(NotificationBean bean : response.list) {
                // Each item is inserted at index 0, reversing the response order: [A, B, C]
                // becomes [C, B, A]. Each entity is built with the primary member id.
                list.add(0, bean.loadEntity(dataManager.getPrimaryMemberId()));
            }
        }
        notificationQuery = dataManager.getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(list);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                List<NotificationBean> item = response.list;
                if (item != null && item.size() > 0) {
                    // The id of the first item in the response becomes the cursor that
                    // requestHomeInfo sends next time.
                    dataManager.setLastNoticeTime(response.list.get(0).id);
                }
                Logger.d("insert notification success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // A failed write resets the cursor to 0 for the next request.
                dataManager.setLastNoticeTime(0L);
                Logger.d("insert notification fail");
            }
        });
    }

    @Override
    public void showUserProfile(ProfileModel model) {
        // When a profile is already stored, its primary member id and job name are carried into
        // the new model before it replaces the old one.
        if (dataManager.getProfile() != null) {
            model.setPrimaryMemberId(dataManager.getPrimaryMemberId());
            model.setPrimaryJobName(dataManager.getPrimaryJob());
        }
        dataManager.setProfile(model);
        // Re-evaluates the buttons, because their charger flags are read from dataManager after
        // the profile update.
        updateButtons();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a good fix; updates stop after the first one, and its
            // string form is posted.
            if (aMapLocation.getErrorCode() == 0) {
                LocationHelper.getInstance(getActivity()).stop();
                String content = aMapLocation.toStr();
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
                presenter.submitForm(body);
            } else {
                // Failed fixes are only logged, and the helper keeps running.
                String errorInfo = "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo();
                Logger.d("AmapError", errorInfo);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshHome();
    }

    @Override
    public void showMessage(String msg) {
        // Every presenter message ends the pull-to-refresh animation, so a failed request does not
        // leave the spinner running.
        mRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        EventType type = message.type;
        if (type == EventType.NEW_NOTIFICATION) {
            // A new notification reloads only notifications, not the whole home page.
            requestHomeInfo();
        } else if (type == EventType.SHOW_RED_POINT) {
            mUnRead.setVisibility(View.VISIBLE);
        } else if (type == EventType.HIDE_RED_POINT) {
            mUnRead.setVisibility(View.GONE);
        } else if (type == EventType.CHANGE_COMPANY || type == EventType.CHANGE_JOB) {
            // A company or job change reloads all four home requests for the new context.
            refreshHome();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreated = true;
        // Stamps the prompt time at creation, so no notification prompt appears during the first
        // minute.
        preferences.putLong("NOTIFICATION_DIALOG_SHOW", System.currentTimeMillis());
    }

    @Override
    public void onDataReady(Object data) {
        // Reads the integer "id" from the data's string form into the type; a parse failure is
        // printed and leaves the type unchanged.
        if (data != null) {
            String json = data.toString();
            try {
                JSONObject object = new JSONObject(json);
                int id = object.getInt("id");
                dataManager.setType(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showBadge(int type, String msg) {
        Logger.d(msg);
        List<BannerModel> results = null;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Banner models come from the "resources" array. On any parse error results stays
            // null, so the target list is just cleared.
            JSONArray jsonArray = jsonObject.getJSONArray("resources");
            results = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BannerModel>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 1 carries the top banners, any other type the cards below them
        if (type == 1) {
            banners.clear();
            if (results != null) {
                banners.addAll(results);
            }
            // The indicator is rebuilt before the adapter is notified, so the dot count matches
            // the new list.
            initIndicator();
            if (mToolbar.getHeight() > 0) dataManager.setToolbarHeight(mToolbar.getHeight());
            mBannerAdapter.notifyDataSetChanged();
            loadBanners(true);
        } else {
            cards.clear();
            if (results != null) {
                cards.addAll(results);
            }
            updateCardList();
        }
        // Ends the refresh after a delay of 1500 ms.
        mRefreshLayout.finishRefresh(1500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before onActivityCreated the hint is only stored; onResume then uses it once the view
        // exists.
        if (!isCreated) return;
        if (isVisibleToUser) {
            checkNotificationPermission();
            trackPageStart("setUserVisibleHint");
        } else {
            trackPageEnd("setUserVisibleHint");
        }
    }
}
