/*
 * Shows a paged, filterable list of safety messages for one module type, and opens the detail or
 * publish screens from it. The sort, status and time popups and the two date pickers all write
 * into the shared queryParams map. refresh() resets to page 1, and loadData() adds page and
 * moduleType before handing the map to DirectionPresenter. Results come back through
 * showSafeMessages() or showMessage(), and both end in refreshAdapter(), which stops the refresh
 * and load-more indicators and toggles the empty view. Date picks only store their value; they
 * take effect on the next refresh, which can come from the filter button, a popup choice, a pull,
 * a load-more or an EventBus event.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpFragment;
import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.bean.SafeSendMsgBean;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.DirectionPresenter;
import com.mirelia.yijiantong.ui.activity.safe.CheckDetailActivity;
import com.mirelia.yijiantong.ui.activity.safe.PublishSafeActivity;
import com.mirelia.yijiantong.ui.adapter.RectifyNoticeAdapter;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.time.TimeUtils;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.popupwindow.FilterOptionPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.tbruyelle.rxpermissions.RxPermissions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.functions.Action1;

/**
 * List of safety messages in the sent direction, with sort, status and time-range filters kept in
 * queryParams and sent with every page request. It registers with EventBus when its view is set up
 * and unregisters in onDestroyView().
 */
public class CheckListReceiveFragment extends BaseMvpFragment<DirectionPresenter> implements OnRefreshLoadMoreListener, View.OnClickListener,
        PopupWindow.OnDismissListener, DirectionPresenter.DirectionView, OnItemClickListener {

    private ImageView img_empty;
    private TextView txt_empty;
    /**
     * These fields are not private because CheckListReceiveFragment$$ViewBinder assigns them
     * directly, so they need at least package access.
     */
    LinearLayout mLlSelectTime;
    TextView mTvStart;
    TextView mTvEnd;
    /**
     * These are the date pickers built in initTimePickers(); the local longs named startTime and
     * endTime in other methods shadow them.
     */
    private TimePickerView startTime;
    private TimePickerView endTime;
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
     * One-based page number sent as "page"; the value 1 also shows the full loading view and makes
     * the next result replace dataList.
     */
    private int pageIndex = 1;
    private RectifyNoticeAdapter adapter;
    private View emptyView;
    private List<SafeSendMsgBean> dataList = new ArrayList<>();

    /**
     * Display labels for the status and time popups. A label's index is the position passed to the
     * popup listeners, so reordering these arrays changes the values sent.
     */
    private String[] statuslist = {"全部", "已整改", "已回复", "未回复", "未整改"};
    private String[] timelist = {"一天内", "三天内", "一周内", "一月内", "一年内"};
    private List<ChangeSizeModel> sortlist = new ArrayList<>();
    private List<ChangeSizeModel> statuslist1 = new ArrayList<>();
    private List<ChangeSizeModel> timelist1 = new ArrayList<>();
    private FilterOptionPopupWindow sortPopup;
    private FilterOptionPopupWindow statusPopup;
    private FilterOptionPopupWindow timePopup;

    /**
     * Index of the selected time preset, or -1 when none is selected; choosing the same preset
     * again clears it.
     */
    private int mTimeIndex = -1;
    /**
     * Every filter and paging value is stored here as a Long, and the whole map goes out with each
     * request, so a filter stays applied until it is overwritten or removed.
     */
    private Map<String, Long> queryParams = new HashMap<>();
    private int moduleType;

    /**
     * moduleType travels in the arguments Bundle so it is kept when the fragment is re-created;
     * initView() falls back to 1 when there are no arguments.
     */
    public static CheckListReceiveFragment newInstance(int moduleType) {
        CheckListReceiveFragment fragment = new CheckListReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("moduleType", moduleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checklist_receive;
    }

    @Override
    protected void initView(View v) {
        if (getArguments() != null) {
            moduleType = getArguments().getInt("moduleType");
        } else {
            moduleType = 1;
        }
        // Registration is paired with the unregister call in onDestroyView(). Without that call, events would
        // keep reaching a fragment whose views are gone.
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mLlFilterSort.setOnClickListener(this);
        mLlFilterStatus.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mBtnSafe.setOnClickListener(this);

        // The empty view is inflated against the RecyclerView's parent for its layout params but
        // is not attached; the adapter shows it while dataList is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty, (ViewGroup) mRecyclerView.getParent(), false);
        img_empty = (ImageView) emptyView.findViewById(R.id.img_empty);
        txt_empty = (TextView) emptyView.findViewById(R.id.txt_empty);
        img_empty.setImageResource(R.drawable.ic_icon_empty_safe);
        txt_empty.setText("暂无已收到的信息");

        // The publish button is shown only when dataManager reports the user as a safety or
        // quality charger.
        if (dataManager.isSafeCharger() || dataManager.isQualityCharger()) {
            mBtnSafe.setVisibility(View.VISIBLE);
        } else {
            mBtnSafe.setVisibility(View.GONE);
        }

        //日历控件
        initTimePickers();
        // 初始化筛选工具
        initFilterPopups();

        // The layout manager is set before refreshAdapter() creates the adapter, and at that point
        // dataList is still empty, so the empty view appears first.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshAdapter();

    }

    @Override
    protected void initData() {
        // loadData() dereferences presenter, so nothing may start a load before this line.
        presenter = new DirectionPresenter(this);
        long now = System.currentTimeMillis();
        String date = DateUtil.formatMillisWithPattern(now, DateUtil.dateFormat);
        // endTime is today at 23:59:59, found by formatting now as a date, appending the time and
        // parsing it back; a call at 10:15 gives 23:59:59 of that same day.
        long endTime = DateUtil.parseTime(date + " 23:59:59", DateUtil.dateTimeFormat);
        // pageSize 20 matches the size check in showSafeMessages() that turns load-more off.
        queryParams.put("pageSize", 20L);
        queryParams.put("sort", 1L);
        // A startTime of 0 is shown as "——", the same text the time popup uses when no preset is
        // selected.
        queryParams.put("startTime", 0L);
        queryParams.put("endTime", endTime);
        mTvStart.setText("——");
        mTvEnd.setText(DateUtil.formatMillisWithPattern(endTime, DateUtil.dateFormat));
        queryParams.put("directionType", 2L);

        refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    private void refresh() {
        // Load-more is re-enabled because a short earlier page may have switched it off.
        mRefreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadData();
    }

    private void loadData() {
        // Only the first page shows the full loading view; later pages rely on the refresh
        // layout's own load-more indicator.
        if (pageIndex == 1) {
            mLlLoad.setVisibility(View.VISIBLE);
        } else {
            mLlLoad.setVisibility(View.GONE);
        }
        // page and moduleType are written on every call so the map carries current values; filter
        // keys set elsewhere are sent unchanged.
        queryParams.put("page", (long) pageIndex);
        queryParams.put("moduleType", (long) moduleType);
        presenter.fetchSafeMessages(queryParams);

    }

    @Override
    public void showSafeMessages(SafeSendMsgResponse bean) {
        mLlLoad.setVisibility(View.GONE);
        // Before an item is kept, it is stamped with the current member id, apiType 1 and this
        // fragment's moduleType.
        if (bean.realmGet$items() != null) {
            for (SafeSendMsgBean msgBean : bean.realmGet$items()) {
                msgBean.realmSet$memberId(dataManager.getPrimaryMemberId());
                msgBean.realmSet$apiType(1);
                msgBean.realmSet$moduleType(moduleType);
            }
            // A first-page result replaces the list and later pages append. A page shorter than 20
            // items counts as the last: 7 items disables load-more, while exactly 20 leaves it on
            // until the next, empty, page turns it off.
            if (pageIndex == 1) {
                dataList.clear();
            }
            if (bean.realmGet$items().size() < 20) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            dataList.addAll(bean.realmGet$items());
        }

        // This runs even when items is null, so the indicators still stop.
        refreshAdapter();
    }

    /**
     * On error, the spinner is hidden and the list is redrawn so refresh and load-more indicators
     * stop. A failed load-more rolls the page index back so the same page is requested again.
     */
    @Override
    public void showMessage(String msg) {
        mLlLoad.setVisibility(View.GONE);
        if (pageIndex > 1) {
            pageIndex--;
        }
        showToast(msg);
        refreshAdapter();
    }

    private void refreshAdapter() {
        if (adapter == null) {
            // dataList is handed to the adapter once and later changes reach the screen through
            // notifyDataSetChanged(), so the list must be changed in place and never reassigned.
            adapter = new RectifyNoticeAdapter(getActivity(), 2, dataList, moduleType, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Both indicators are finished on every update, whichever one started the load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The empty view is removed first and added back only while dataList is empty, so it does
        // not stay on screen once items arrive.
        adapter.removeEmptyView();
        if (dataList.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - DisplayUtils.dp2px(170, getActivity()));
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes dataList directly, so the adapter's positions must follow the list
        // order.
        SafeSendMsgBean item = dataList.get(position);
        Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
        intent.putExtra("safeId", item.realmGet$id());
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Picking a date only changes queryParams; btn_filter is the case that reloads the list
        // with those dates.
        switch (view.getId()) {
            case R.id.ll_start_time:
                startTime.show();
                break;
            case R.id.ll_end_time:
                endTime.show();
                break;
            case R.id.btn_filter:
                refresh();
                break;
            case R.id.ll_filter_sort:
                showPopup(sortPopup);
                break;
            case R.id.ll_filter_status:
                showPopup(statusPopup);
                break;
            case R.id.ll_filter_time:
                showPopup(timePopup);
                break;
            case R.id.btn_safe:
                checkPermissionAndPublish();
                break;
        }
    }

    private void showPopup(FilterOptionPopupWindow popup) {
        // The popup drops below the filter bar while the mask fades in from transparent over 300
        // ms; onDismiss() sets alpha back to 0 so the next fade starts from the same value.
        popup.showAsDropDown(mLlFilter);

        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        anim.setDuration(300);
        anim.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadDirectionType(int directionType) {

    }

    private void initFilterPopups() {

        // Sort option 0 starts checked, which matches the sort value 1 that initData() puts in
        // queryParams.
        sortlist.clear();
        sortlist.add(new ChangeSizeModel("时间降序", true));
        sortlist.add(new ChangeSizeModel("时间升序", false));
        initStatusOptions();
        // All time options start unchecked, which matches mTimeIndex being -1.
        timelist1.clear();
        for (String status : timelist) {
            timelist1.add(new ChangeSizeModel(status, false));
        }
        //筛选窗口
        sortPopup = new FilterOptionPopupWindow(getActivity(), sortlist);
        sortPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position maps to a sort value by adding one, so position 0 sends 1 and
                // position 1 sends 2.
                queryParams.put("sort", position + 1L);
                selectItem(sortlist, position);
                updateFilterStyle(mTvFilterSort, mIvFilterSort, true);
                sortPopup.dismissPopup();
                refresh();
            }
        });
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(getActivity(), statuslist1);
        statusPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0, the first label, removes combineStatus so no status filter is sent.
                // Other positions are sent as they are, so position 3 sends 3.
                if (position == 0) {
                    queryParams.remove("combineStatus");
                } else {
                    queryParams.put("combineStatus", (long) position);
                }
                selectItem(statuslist1, position);
                // The status label is highlighted only when a status other than the first is
                // chosen.
                updateFilterStyle(mTvFilterStatus, mIvFilterStatus, position > 0);
                statusPopup.dismissPopup();
                refresh();
            }
        });
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(getActivity(), timelist1);
        timePopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                long endTime = 0L;
                long startTime = 0L;
                // Tapping the selected preset again deselects it; mTimeIndex becomes -1, no branch
                // below matches, and startTime stays 0.
                if (mTimeIndex == position) {
                    mTimeIndex = -1;
                    selectItem(timelist1, -1);
                    updateFilterStyle(mTvFilterTime, mIvFilterTime, false);
                } else {
                    mTimeIndex = position;
                    selectItem(timelist1, position);
                    updateFilterStyle(mTvFilterTime, mIvFilterTime, true);
                }
                long cNow = System.currentTimeMillis();

                String date = DateUtil.formatMillisWithPattern(cNow, DateUtil.dateFormat);
                // The range always ends today at 23:59:59, which replaces any end date picked
                // earlier.
                endTime = DateUtil.parseTime(date + " 23:59:59", DateUtil.dateTimeFormat);
                if (mTimeIndex == 0) {
                    // Each preset subtracts whole days from that end: one day is 86,400,000 ms, so
                    // preset 0 starts at yesterday 23:59:59. The 1000L factor makes the product a
                    // long, which the year case needs because 31,536,000,000 ms is beyond the int
                    // range.
                    long startTime1 = 24 * 60 * 60 * 1000L;
                    startTime = endTime - startTime1;
                } else if (mTimeIndex == 1) {
                    long startTime1 = 3 * 24 * 60 * 60 * 1000L;
                    startTime = endTime - startTime1;
                } else if (mTimeIndex == 2) {
                    long startTime1 = 7 * 24 * 60 * 60 * 1000L;
                    startTime = endTime - startTime1;
                } else if (mTimeIndex == 3) {
                    long startTime1 = 30 * 24 * 60 * 60 * 1000L;
                    startTime = endTime - startTime1;
                } else if (mTimeIndex == 4) {
                    long startTime1 = 365 * 24 * 60 * 60 * 1000L;
                    startTime = endTime - startTime1;
                }
                queryParams.put("endTime", endTime);
                queryParams.put("startTime", startTime);
                // A startTime of 0 means no preset is selected, and it is shown as "——" rather
                // than formatted as the epoch date.
                if (startTime > 0) {
                    mTvStart.setText(DateUtil.formatMillisWithPattern(startTime, DateUtil.dateFormat));
                } else {
                    mTvStart.setText("——");
                }
                mTvEnd.setText(DateUtil.formatMillisWithPattern(endTime, DateUtil.dateFormat));
                timePopup.dismissPopup();
                refresh();
            }
        });
        timePopup.setOnDismissListener(this);
    }

    private void initStatusOptions() {
        // The options are rebuilt from statuslist on each call, then reset to the first option
        // with the label unhighlighted.
        statuslist1.clear();
        for (String status : statuslist) {
            statuslist1.add(new ChangeSizeModel(status, false));
        }
        updateFilterStyle(mTvFilterStatus, mIvFilterStatus, false);
        selectItem(statuslist1, 0);
    }

    /**
     * This is the shared dismiss listener for all three popups, so the mask is hidden however a
     * popup closes.
     */
    @Override
    public void onDismiss() {
        maskView.setAlpha(0);
        maskView.setVisibility(View.GONE);
    }


    private void updateFilterStyle(TextView tv, ImageView iv, boolean hasSelect) {
        // Blue text and a blue arrow mark an active filter; grey text and a black arrow mark the
        // default.
        tv.setTextColor(getResources().getColor(hasSelect ? R.color.color_blue_light : R.color.color_bdbdbd));
        iv.setImageResource(hasSelect ? R.drawable.ic_screen_down_blue : R.drawable.ic_screen_down_black);
    }

    /**
     * Clears every check, then checks the item at position if it is in range. Passing -1 leaves
     * every item unchecked, which the time popup uses for deselection.
     */
    private void selectItem(List<ChangeSizeModel> list, int position) {
        for (ChangeSizeModel model : list) {
            model.setCheked(false);
        }
        if (position > -1 && position < list.size()) {
            list.get(position).setCheked(true);
        }
    }

    private void checkPermissionAndPublish() {
        trackEvent("EJT_SECURITY_LIST_CHECK", null, new String[]{""});
        // RxPermissions emits a single boolean that is true only when all four permissions are
        // granted; otherwise a toast is shown and the publish screen is not opened.
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO).subscribe((Action1<Boolean>) granted -> {
            if (granted) {
                gotoPublish();
            } else {
                showToast("请打开必要权限");
            }
        });

    }

    private void gotoPublish() {
        Intent intent = new Intent(getActivity(), PublishSafeActivity.class);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    private void initTimePickers() {
        // Both pickers accept dates from one year before today up to today, and both open on
        // today.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        startDate.set(year - 1, month, day);
        endDate.set(year, month, day);


        TimePickerBuilder startBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start pick is moved to the start of that day. It is rejected when an end time
                // is set and falls before it, and then queryParams and the label stay unchanged.
                long startTime = TimeUtils.getDayStartMillis(date);
                Long etime = queryParams.get("endTime");
                if (etime != null && etime > 0 && etime < startTime) {
                    showToast("开始时间应在结束时间之前");
                } else {
                    queryParams.put("startTime", startTime);
                    mTvStart.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
                }
            }
        });
        startBuilder.setTitleText("开始时间");
        startBuilder.setDate(endDate);
        startBuilder.isCenterLabel(true);
        startBuilder.setLineSpacingMultiplier(2.0f);
        startBuilder.setRangDate(startDate, endDate);
        startTime = startBuilder.build();

        TimePickerBuilder endBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // An end pick is moved to the end of that day and checked against the start time
                // the same way; a startTime of 0 skips the check.
                long endTime = TimeUtils.getDayEndMillis(date);
                Long stime = queryParams.get("startTime");
                if (stime != null && stime > 0 && stime > endTime) {
                    showToast("结束时间应在开始时间之后");
                } else {
                    queryParams.put("endTime", endTime);
                    mTvEnd.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
                }
            }
        });
        endBuilder.setTitleText("结束时间");
        endBuilder.setDate(endDate);
        endBuilder.isCenterLabel(true);
        endBuilder.setLineSpacingMultiplier(2.0f);
        endBuilder.setRangDate(startDate, endDate);
        endTime = endBuilder.build();
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // When either of these events arrives, the list reloads from page 1 with the current
        // filters.
        if (event.type == EventType.REPLY_SUCCESS || event.type == EventType.ADD_SAFE_CHECKED) {
            refresh();
        }
    }

}
