/*
 * Lists safety or quality check messages for the current member, filtered by direction tab,
 * status, sort order and date range. Every filter writes into one shared `queryParams` map, and
 * every reload goes through `refreshData` or `onLoadMore`, then `loadData`, to
 * `presenter.fetchSafeMessages`. The presenter answers through `loadDirectionType`,
 * `showSafeMessages` or `showMessage`. The first of these seeds the list from rows cached in Realm
 * before the first server fetch. Server pages are shown in `sendMsgList`, which the adapter reads,
 * and each page is also written back to Realm. `finishLoading` ends every load and adds an
 * empty-state footer when the list is empty.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.bean.SafeSendMsgBean;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.DirectionPresenter;
import com.mirelia.yijiantong.ui.adapter.RectifyNoticeAdapter;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.popupwindow.FilterOptionPopupWindow;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.tbruyelle.rxpermissions.RxPermissions;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;

@Deprecated
public class CheckListActivity extends BaseMvpActivity<DirectionPresenter> implements View.OnClickListener, DirectionPresenter.DirectionView,
        PopupWindow.OnDismissListener, OnRefreshLoadMoreListener, OnItemClickListener {

    FrameLayout mFlBack;
    TextView mFlReceive;
    TextView mFlSend;
    TextView mFlLocal;
    LinearLayout mLlSelectTime;
    TextView mTvStart;
    TextView mTvEnd;

    TextView mBtnFilter;

    LinearLayout mLlFilter;
    LinearLayout mLlFilterSort;
    TextView mTvFilterSort;
    ImageView mIvFilterSort;

    LinearLayout mLlFilterStatus;
    TextView mTvFilterStatus;
    ImageView mIvFilterStatus;

    LinearLayout mLlFilterTime;
    TextView mTvFilterTime;
    ImageView mIvFilterTime;

    View maskView;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    CustomNewButton mBtnSafe;
    LinearLayout mLlLoad;
    /**
     * Tab index: 0 is the receive tab, 1 the send tab, 2 the local tab. The server's direction
     * value is this index plus one.
     */
    private int directionType = 0;
    /**
     * One-based page number for the next request. It is reset to 1 by `refreshData` and rolled
     * back by `showMessage` when a later page fails.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so items are cleared and added in place and
     * then announced with `notifyDataSetChanged`.
     */
    private List<SafeSendMsgBean> sendMsgList = new ArrayList<>();
    private RectifyNoticeAdapter adapter;
    private int moduleType;
    private String[] readStatusNames = new String[]{"未读", "已读", "已回复未审核", "回复审核未通过", "回复审核通过", "已过期"};
    private String[] auditStatusNames = new String[]{"未通过", "已通过", "已过期"};
    private String[] timeRangeNames = new String[]{"一天内", "三天内", "一周内", "一月内", "一年内"};
    private FilterOptionPopupWindow sortPopup;
    private List<ChangeSizeModel> sortOptions = new ArrayList<>();
    private FilterOptionPopupWindow statusPopup;
    private List<ChangeSizeModel> directionOptions = new ArrayList<>();
    private List<ChangeSizeModel> statusOptions = new ArrayList<>();
    private FilterOptionPopupWindow timePopup;
    private List<ChangeSizeModel> timeOptions = new ArrayList<>();
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Index of the chosen time range in `timeOptions`, or -1 when no range is chosen. Clicking the
     * chosen entry again resets it to -1.
     */
    private int selectedTimeIndex = -1;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Request parameters sent with every fetch. Keys used are `pageSize`, `sort`, `startTime`,
     * `endTime`, `directionType`, `newStatus`, `page` and `moduleType`. A `startTime` of 0 means
     * no lower bound.
     */
    private Map<String, Long> queryParams = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_check_list;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to module 1, which selects the first button label and is
        // forwarded to the adapter, the Realm query and every request.
        moduleType = getIntent().getIntExtra("moduleType", 1);
        mBtnSafe.setText(moduleType == 1 ? "安全检查" : "质量检查");

        presenter = new DirectionPresenter(this);
        // The answer arrives in `loadDirectionType`, which selects the starting tab and triggers
        // the first load.
        presenter.fetchDirectionType(moduleType);
        // The end of today is built by formatting the current date, appending 23:59:59 and parsing
        // it back to milliseconds.
        long todayEnd = DateUtil.parseTime(DateUtil.formatMillisWithPattern(
                System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);
        // A page size of 20 matches the `< 20` check in `showSafeMessages` that turns off
        // load-more. Sort 1 matches the first sort option, which starts out checked.
        queryParams.put("pageSize", 20L);
        queryParams.put("sort", 1L);
        queryParams.put("startTime", 0L);
        queryParams.put("endTime", todayEnd);

        mTvStart.setText("——");
        mTvEnd.setText(DateUtil.formatMillisWithPattern(todayEnd, DateUtil.dateFormat));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mFlBack.setOnClickListener(this);
        mFlReceive.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        mFlLocal.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);

        mBtnFilter.setOnClickListener(this);
        mLlFilterSort.setOnClickListener(this);
        mLlFilterStatus.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mBtnSafe.setOnClickListener(this);

        // The empty-state view is inflated once with the recycler's parent for layout params and
        // without being attached. `finishLoading` adds it as an adapter footer only while the list
        // is empty.
        emptyView = LayoutInflater.from(this).inflate(
                R.layout.find_view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_image);
        emptyText = emptyView.findViewById(R.id.tv_text);
        emptyImage.setImageResource(R.mipmap.img_empty_safe);
        emptyText.setText("暂无已发送的信息");
        mBtnSafe.setVisibility(View.VISIBLE);

        updateDirectionTabs();
        initTimePickers();
        initFilterPopups();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RectifyNoticeAdapter(this, directionType, sendMsgList, moduleType, this);
        mRecyclerView.setAdapter(adapter);
        // Runs before any data arrives, so the empty footer shows until results load.
        finishLoading();
    }

    private void initFilterPopups() {
        sortOptions.clear();
        sortOptions.add(new ChangeSizeModel("时间降序", true));
        sortOptions.add(new ChangeSizeModel("时间升序", false));

        // Status options start with the direction-0 list. `loadDirectionType` and
        // `onDirectionChanged` rebuild them for the actual tab.
        initStatusOptions(0);

        directionOptions.clear();
        directionOptions.add(new ChangeSizeModel("发出", true));
        directionOptions.add(new ChangeSizeModel("收到", false));

        timeOptions.clear();
        for (String nm : timeRangeNames) {
            timeOptions.add(new ChangeSizeModel(nm, false));
        }

        sortPopup = new FilterOptionPopupWindow(this, sortOptions);
        sortPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Sort value is the position plus one: 1 for the first option, 2 for the second.
                queryParams.put("sort", Long.valueOf(position + 1));
                setSingleChecked(sortOptions, position);
                updateFilterTitle(mTvFilterSort, mIvFilterSort, true);
                sortPopup.dismissPopup();
                refreshData();
            }
        });
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(this, statusOptions);
        statusPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // `newStatus` is absent when no status filter is set. Clicking the option that is
                // already active clears the filter instead of setting it again.
                Long status = (Long) queryParams.get("newStatus");
                // On tab 0, the third option is stored as -2, so `Math.abs` lets a stored -2 match
                // position 2. For example, clicking position 2 while -2 is stored removes the
                // filter.
                if (directionType == 0 && status != null && Math.abs(status) == position) {
                    queryParams.remove("newStatus");
                    setSingleChecked(statusOptions, -1);
                    updateFilterTitle(mTvFilterStatus, mIvFilterStatus, false);
                    statusPopup.dismissPopup();
                    refreshData();
                    return;
                } else if (directionType == 0) {
                    // Positions 0 and 1 are stored as is, and position 2 is stored as -2.
                    queryParams.put("newStatus", Long.valueOf(position != 2 ? position : -2));
                } else if (directionType != 0 && status == null && position < statusOptions.size() - 1) {
                    queryParams.put("newStatus", Long.valueOf(position));
                } else if (directionType != 0 && status != null && position < statusOptions.size() - 1 && status != position) {
                    queryParams.put("newStatus", Long.valueOf(position));
                } else if (directionType != 0 && status != null && (position < statusOptions.size() - 1 || status == -2)) {
                    queryParams.remove("newStatus");
                    setSingleChecked(statusOptions, -1);
                    updateFilterTitle(mTvFilterStatus, mIvFilterStatus, false);
                    statusPopup.dismissPopup();
                    refreshData();
                    return;
                } else {
                    // The last option on other tabs is stored as -2. For example, with six
                    // options, clicking position 5 while nothing is stored puts -2.
                    queryParams.put("newStatus", Long.valueOf(-2));
                }
                setSingleChecked(statusOptions, position);
                updateFilterTitle(mTvFilterStatus, mIvFilterStatus, true);
                statusPopup.dismissPopup();
                refreshData();
            }
        });
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(this, timeOptions);
        timePopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The end of day is recomputed on each click, so a range chosen after midnight is
                // measured from the new day's end.
                long todayEnd = DateUtil.parseTime(DateUtil.formatMillisWithPattern(
                        System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);
                long millisStart = 0L;
                // Clicking the selected range again clears it: `millisStart` stays 0 and the start
                // label shows the dash.
                if (selectedTimeIndex == position) {
                    selectedTimeIndex = -1;
                    setSingleChecked(timeOptions, -1);
                    updateFilterTitle(mTvFilterTime, mIvFilterTime, false);
                } else {
                    selectedTimeIndex = position;
                    setSingleChecked(timeOptions, position);
                    updateFilterTitle(mTvFilterTime, mIvFilterTime, true);
                    if (selectedTimeIndex == 0) {
                        // The offsets are 1, 3, 7, 30 and 365 days in milliseconds, subtracted
                        // from today's 23:59:59. For example, index 0 gives 86400000 ms, which is
                        // yesterday at 23:59:59.
                        millisStart = todayEnd - 86400000L;
                    } else if (selectedTimeIndex == 1) {
                        millisStart = todayEnd - 259200000L;
                    } else if (selectedTimeIndex == 2) {
                        millisStart = todayEnd - 604800000L;
                    } else if (selectedTimeIndex == 3) {
                        millisStart = todayEnd - 2592000000L;
                    } else if (selectedTimeIndex == 4) {
                        millisStart = todayEnd - 31536000000L;
                    }
                }
                // Both bounds are overwritten here, replacing any dates picked earlier with the
                // time pickers.
                queryParams.put("endTime", todayEnd);
                queryParams.put("startTime", millisStart);
                if (millisStart > 0) {
                    mTvStart.setText(DateUtil.formatMillisWithPattern(millisStart, DateUtil.dateFormat));
                } else {
                    mTvStart.setText("——");
                }
                mTvEnd.setText(DateUtil.formatMillisWithPattern(todayEnd, DateUtil.dateFormat));
                timePopup.dismissPopup();
                refreshData();
            }
        });
        timePopup.setOnDismissListener(this);
    }

    /**
     * Unchecks every option, then checks the one at `index`. An index of -1 or an index outside
     * the list leaves all options unchecked.
     */
    private void setSingleChecked(List<ChangeSizeModel> options, int index) {
        for (ChangeSizeModel op : options) {
            op.setCheked(false);
        }
        if (index > -1 && index < options.size()) {
            options.get(index).setCheked(true);
        }
    }

    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        // Both pickers are limited to the span from the same day one year ago through today, and
        // both open on today.
        startDate.set(year - 1, month, day);
        endDate.set(year, month, day);

        TimePickerBuilder startTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start date later than the current end bound is rejected with a toast and is
                // not stored. Picking a date only updates `queryParams`; the list reloads when the
                // filter button calls `refreshData`.
                Long endTime = (Long) queryParams.get("endTime");
                if (endTime != null && endTime > 0 && endTime < date.getTime()) {
                    showToast("开始时间应在结束时间之前");
                    return;
                }
                queryParams.put("startTime", date.getTime());
                mTvStart.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
            }
        });
        startTimePickerBuilder.setTitleText("开始时间");
        startTimePickerBuilder.setDate(endDate);
        startTimePickerBuilder.isCenterLabel(true);
        startTimePickerBuilder.setLineSpacingMultiplier(2.0f);
        startTimePickerBuilder.setRangDate(startDate, endDate);
        startTimePicker = startTimePickerBuilder.build();

        TimePickerBuilder endTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Long startTime = (Long) queryParams.get("startTime");
                // The check applies only when a start bound is set (greater than 0), so any end
                // date is accepted while the start is open.
                if (startTime != null && startTime > 0 && startTime > date.getTime()) {
                    showToast("结束时间应在开始时间之后");
                    return;
                }
                queryParams.put("endTime", date.getTime());
                mTvEnd.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
            }
        });
        endTimePickerBuilder.setTitleText("结束时间");
        endTimePickerBuilder.setDate(endDate);
        endTimePickerBuilder.isCenterLabel(true);
        endTimePickerBuilder.setLineSpacingMultiplier(2.0f);
        endTimePickerBuilder.setRangDate(startDate, endDate);
        endTimePicker = endTimePickerBuilder.build();
    }

    /**
     * The parameter shadows the field. Tab 0 gets the three audit-status names, and any other
     * value gets the six read-status names. The same list object is cleared and refilled rather
     * than replaced.
     */
    private void initStatusOptions(int directionType) {
        statusOptions.clear();
        if (directionType == 0) {
            for (String nm : auditStatusNames) {
                statusOptions.add(new ChangeSizeModel(nm, false));
            }
        } else {
            for (String nm : readStatusNames) {
                statusOptions.add(new ChangeSizeModel(nm, false));
            }
        }
        // Rebuilding the options also resets the status header to unselected and unchecks every
        // option, matching the `newStatus` removal done by the callers.
        updateFilterTitle(mTvFilterStatus, mIvFilterStatus, false);
        setSingleChecked(statusOptions, -1);
    }

    /**
     * A selected filter shows the brand color and brand triangle, and an unselected one shows the
     * header color and header triangle.
     */
    private void updateFilterTitle(TextView tv, ImageView tri, boolean isSelected) {
        tv.setTextColor(getResources().getColor(
                isSelected ? R.color.new_brand : R.color.new_text_header_0));
        tri.setImageResource(
                isSelected ? R.mipmap.triangle_brand_up : R.mipmap.triangle_header_0_up);
    }

    private void showFilterPopup(FilterOptionPopupWindow popup) {
        // The popup drops below the filter bar while the mask fades in from transparent over 300
        // ms. `onDismiss` hides the mask again.
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        anim.setDuration(300);
        anim.start();
    }

    private void updateDirectionTabs() {
        // All three tabs are reset first, so only the tab matching `directionType` ends up
        // highlighted. A value outside 0–2 leaves none highlighted.
        mFlReceive.setBackground(getResources().getDrawable(R.drawable.shape_right_deny));
        mFlSend.setBackground(getResources().getDrawable(R.drawable.shape_right_deny));
        mFlLocal.setBackground(getResources().getDrawable(R.drawable.shape_right_deny));
        mFlReceive.setTextColor(getResources().getColor(R.color.text_title_color));
        mFlSend.setTextColor(getResources().getColor(R.color.text_title_color));
        mFlLocal.setTextColor(getResources().getColor(R.color.text_title_color));

        if (directionType == 0) {
            mFlReceive.setBackground(getResources().getDrawable(R.drawable.shape_right_accept));
            mFlReceive.setTextColor(getResources().getColor(R.color.new_brand));
        } else if (directionType == 1) {
            mFlSend.setBackground(getResources().getDrawable(R.drawable.shape_right_accept));
            mFlSend.setTextColor(getResources().getColor(R.color.new_brand));
        } else if (directionType == 2) {
            mFlLocal.setBackground(getResources().getDrawable(R.drawable.shape_right_accept));
            mFlLocal.setTextColor(getResources().getColor(R.color.new_brand));
        }
    }

    public void onDirectionChanged(int directionType) {
        if (directionType == 2) {
            handleLocalDirection();
        } else {
            // The server's direction value is the tab index plus one. The status filter is dropped
            // because each direction offers a different status list.
            queryParams.put("directionType", Long.valueOf(directionType + 1));
            queryParams.remove("newStatus");
            initStatusOptions(directionType);
            refreshData();
        }
    }

    private void handleLocalDirection() {
        // Nothing is loaded for the local tab.
    }

    private void openPublish() {
        Intent it = new Intent(this, PublishSafeActivity.class);
        it.putExtra("moduleType", moduleType);
        startActivity(it);
    }

    private void checkPermissionsThenPublish() {
        trackEvent("EJT_SECURITY_LIST_CHECK", null, "");
        RxPermissions permissionRequest = new RxPermissions(this);
        permissionRequest.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        openPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    /**
     * Start and end date clicks only open pickers. The filter button is what reloads with the
     * dates they stored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_receive:
                directionType = 0;
                onDirectionChanged(directionType);
                updateDirectionTabs();
                break;
            case R.id.fl_send:
                directionType = 1;
                onDirectionChanged(directionType);
                updateDirectionTabs();
                break;
            case R.id.fl_local:
                directionType = 2;
                updateDirectionTabs();
                onDirectionChanged(directionType);
                break;
            case R.id.tv_start:
                startTimePicker.show();
                break;
            case R.id.tv_end:
                endTimePicker.show();
                break;
            case R.id.btn_filter:
                refreshData();
                break;
            case R.id.ll_filter_sort:
                showFilterPopup(sortPopup);
                break;
            case R.id.ll_filter_status:
                showFilterPopup(statusPopup);
                break;
            case R.id.ll_filter_time:
                showFilterPopup(timePopup);
                break;
            case R.id.btn_safe:
                checkPermissionsThenPublish();
                break;
        }
    }

    @Override
    public void loadDirectionType(int directionType) {
        // The presenter returns a one-based direction. For example, 2 becomes tab index 1: the
        // send tab is highlighted with the shadow background, read-status options are shown, and 2
        // is sent as `directionType`.
        int typeIndex = directionType - 1;
        this.directionType = typeIndex;
        updateDirectionTabs();
        switch (typeIndex) {
            case 0:
                mFlReceive.setBackground(getResources().getDrawable(R.drawable.shape_right_accept_shadow));
                break;
            case 1:
                mFlSend.setBackground(getResources().getDrawable(R.drawable.shape_right_accept_shadow));
                break;
            default:
                break;
        }

        queryParams.remove("newStatus");
        initStatusOptions(typeIndex);
        queryParams.put("directionType", Long.valueOf(directionType));

        // Selects cached rows with the same member id, `apiType` 1 and `moduleType` that
        // `showSafeMessages` stamps on each server item, newest first.
        RealmQuery sendMsgRealmQuery = UserSession.getRealm().where(SafeSendMsgBean.class);
        sendMsgRealmQuery.equalTo("memberId", Long.valueOf(UserSession.getPrimaryMemberId()));
        sendMsgRealmQuery.equalTo("apiType", Integer.valueOf(1));
        sendMsgRealmQuery.equalTo("moduleType", Integer.valueOf(moduleType));
        sendMsgRealmQuery.sort("createdTime", Sort.DESCENDING);
        RealmResults<SafeSendMsgBean> realmList = sendMsgRealmQuery.findAllAsync();
        // The async query reports its result through this listener, which stays registered and
        // fires again on later changes to the cached rows.
        realmList.addChangeListener(new RealmChangeListener<RealmResults<SafeSendMsgBean>>() {
            @Override
            public void onChange(RealmResults<SafeSendMsgBean> realmList) {
                // Once the list holds anything, later change notifications do nothing. Cached rows
                // only seed an empty list, and only that notification triggers the server reload.
                if (sendMsgList.size() > 0) {
                    return;
                }
                if (realmList.isValid()) {
                    sendMsgList.addAll(realmList);
                    finishLoading();
                }
                // Runs even if the results are no longer valid, so the server fetch still happens.
                refreshData();
            }
        });
    }

    @Override
    public void onDismiss() {
        // Alpha is reset to 0 so the next `showFilterPopup` fade starts from transparent.
        maskView.setAlpha(0f);
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes `sendMsgList` directly, the list the adapter displays.
        SafeSendMsgBean sendMsg = sendMsgList.get(position);
        Intent it = new Intent(this, CheckDetailActivity.class);
        it.putExtra("safeId", sendMsg.realmGet$id());
        it.putExtra("moduleType", moduleType);
        startActivity(it);
    }

    private void refreshData() {
        // Load-more is re-enabled because a short page may have disabled it for the previous
        // query.
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // If this page fails, `showMessage` steps the counter back so the next load-more asks for
        // the same page again.
        page++;
        loadData();
    }

    private void loadData() {
        // The full loading overlay appears only for the first page. Later pages rely on the
        // refresh layout's own footer.
        mLlLoad.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        queryParams.put("page", Long.valueOf(page));
        queryParams.put("moduleType", Long.valueOf(moduleType));
        presenter.fetchSafeMessages(queryParams);
    }

    /**
     * Ends both refresh and load-more indicators whichever one was running, then rebuilds the
     * footer from scratch so the empty view is never added twice.
     */
    private void finishLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        adapter.removeAllFooterViews();
        if (sendMsgList.size() == 0) {
            int headHeight = screenHeight;
            int footHeight = DisplayUtils.dp2px(170, this);
            // The footer height is `screenHeight` minus 170 dp. For example, 1920 px minus 510 px
            // gives 1410 px.
            adapter.addFooterView(emptyView, headHeight - footHeight);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSafeMessages(SafeSendMsgResponse response) {
        mLlLoad.setVisibility(View.GONE);

        if (response.realmGet$items() != null) {
            for (SafeSendMsgBean safe : response.realmGet$items()) {
                // Each item is stamped with the member id, `apiType` 1 and `moduleType` so the
                // Realm query in `loadDirectionType` finds these rows later.
                safe.realmSet$memberId(UserSession.getPrimaryMemberId());
                safe.realmSet$apiType(1);
                safe.realmSet$moduleType(moduleType);
            }
            // The first page replaces the list, and later pages append to it.
            if (page == 1) {
                sendMsgList.clear();
            }
            // Fewer items than the page size of 20 means no further pages. For example, 7 items
            // disables load-more, while exactly 20 keeps it on.
            if (response.realmGet$items().size() < 20) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            sendMsgList.addAll(response.realmGet$items());
            // The page is written to Realm in the background, adding new rows and updating
            // existing ones.
            UserSession.getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(response.realmGet$items());
                }
            });
        }
        // Runs even when the response has no items, so the indicators stop and the empty footer is
        // refreshed.
        finishLoading();
    }

    @Override
    public void showMessage(String message) {
        // A failed first page stays at 1, and a failed later page rolls back. For example, a
        // failure on page 3 sets the counter to 2, so the next load-more requests 3 again.
        if (page > 1) {
            page--;
        }
        mLlLoad.setVisibility(View.GONE);
        showToast(message);
        finishLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in `initData`.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        // A successful reply or a newly added check reloads from page 1.
        if (msg.type == EventType.REPLY_SUCCESS || msg.type == EventType.ADD_SAFE_CHECKED) {
            refreshData();
        }
    }
}
