/*
 * Shows a paged list of sent messages for one module type, narrowed by sort order, status and a
 * date range. Every filter choice, from the three drop-down popups and the two date pickers, is
 * written into the shared queryParams map. refreshList resets to page 1 and hands that map to the
 * presenter, which answers through showSafeMessages or showMessage. Both update safeSendList and
 * then call refreshAdapter to redraw the list and stop the refresh indicators. Pull-to-refresh,
 * load-more and EventBus events all re-enter this same request path. The publish button opens the
 * publish screen only after the needed permissions are granted.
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
import com.tbruyelle.rxpermissions.RxPermissions;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own refresh listener, click listener, popup dismiss listener, presenter view and row
 * click listener, so each of those callbacks below comes back to this one instance.
 */
public class CheckListSendFragment extends BaseMvpFragment<DirectionPresenter> implements OnRefreshLoadMoreListener, View.OnClickListener, PopupWindow.OnDismissListener, DirectionPresenter.DirectionView, OnItemClickListener {

    @BindView(R.id.ll_select_time)
    LinearLayout mLlSelectTime;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_notice)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_load)
    LinearLayout mLlLoad;
    /**
     * Built once in initTimePickers and shown from onClick. Each picker writes only its own bound
     * into queryParams and does not reload the list.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    @BindView(R.id.btn_safe)
    CustomNewButton mBtnSafe;

    @BindView(R.id.btn_filter)
    TextView mBtnFilter;

    @BindView(R.id.ll_filter_sort)
    LinearLayout mLlFilterSort;
    @BindView(R.id.tv_filter_sort)
    TextView mTvFilterSort;
    @BindView(R.id.iv_filter_sort)
    ImageView mIvFilterSort;

    @BindView(R.id.ll_filter_status)
    LinearLayout mLlFilterStatus;
    @BindView(R.id.tv_filter_status)
    TextView mTvFilterStatus;
    @BindView(R.id.iv_filter_status)
    ImageView mIvFilterStatus;

    @BindView(R.id.ll_filter_time)
    LinearLayout mLlFilterTime;
    @BindView(R.id.tv_filter_time)
    TextView mTvFilterTime;
    @BindView(R.id.iv_filter_time)
    ImageView mIvFilterTime;

    /**
     * Dimming layer shown by showFilterPopup while a filter popup is open and hidden again by
     * onDismiss.
     */
    @BindView(R.id.maskView)
    View maskView;

    /**
     * Footer shown in place of rows when safeSendList is empty. It is inflated once in initView.
     */
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * The 1-based page of the latest request. refreshList resets it, onLoadMore raises it, and
     * showMessage lowers it again after a failed load-more.
     */
    private int page = 1;
    private RectifyNoticeAdapter adapter;
    /**
     * Handed to the adapter, then changed in place, with the adapter notified after each change.
     */
    private List<SafeSendMsgBean> safeSendList = new ArrayList<>();
    private FilterOptionPopupWindow sortPopup, statusPopup, timePopup;
    /**
     * Order matches the status branches in initFilterPopups: index 0 clears the status filter, and
     * indexes 1 to 3 map to newStatus 0, 1 and -2.
     */
    private String[] statusNames = {"全部", "未通过", "已通过", "已过期"};
    /**
     * Order matches the day offsets in the time popup: 1, 3, 7, 30 and 365 days.
     */
    private String[] timeNames = {"一天内", "三天内", "一周内", "一月内", "一年内"};

    private List<ChangeSizeModel> sortItems = new ArrayList<>();//排序
    private List<ChangeSizeModel> statusItems = new ArrayList<>();//状态
    private List<ChangeSizeModel> timeItems = new ArrayList<>();//时间

    /**
     * Index of the chosen time preset, or -1 when none is chosen. Tapping the chosen preset again
     * returns it to -1.
     */
    private int selectedTimeIndex = -1;

    /**
     * Request parameters shared by every filter, both date pickers and requestList. All values are
     * Long. A key left out, such as newStatus for the all-status choice, is simply absent from the
     * map.
     */
    private Map<String, Long> queryParams = new HashMap<>();
    private int moduleType;

    /**
     * Active means blue text with the up arrow. Inactive means gray text with the down arrow.
     */
    private void setFilterHighlight(TextView textView, ImageView iconImageView, boolean isActive) {
        textView.setTextColor(getResources().getColor(isActive ? R.color.blue_1E91E3 : R.color.gray_909399));
        iconImageView.setImageResource(isActive ? R.mipmap.ic_arrow_up_blue : R.mipmap.ic_arrow_down);
    }

    /**
     * Drops the popup below the filter bar and fades the mask from transparent to opaque over 300
     * ms.
     */
    private void showFilterPopup(FilterOptionPopupWindow popup) {
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * The module type travels in the arguments, so it is still there when the fragment is
     * recreated. initView reads it back and falls back to 1.
     */
    public static CheckListSendFragment newInstance(int moduleType) {
        CheckListSendFragment fragment = new CheckListSendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("moduleType", moduleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the three option lists and their popups. The filter views must already be bound,
     * because initStatusItems sets the highlight through them.
     */
    private void initFilterPopups() {

        // Clearing first keeps the lists from doubling when this runs again for a rebuilt view.
        sortItems.clear();
        // Descending starts checked, to match the sort value 1 that initData puts.
        sortItems.add(new ChangeSizeModel("时间降序", true));
        sortItems.add(new ChangeSizeModel("时间升序", false));

        initStatusItems();

        timeItems.clear();
        for (String name : timeNames) {
            timeItems.add(new ChangeSizeModel(name, false));
        }

        sortPopup = new FilterOptionPopupWindow(getActivity(), sortItems);
        sortPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Option position 0 becomes sort 1 and position 1 becomes sort 2. The tab stays
                // highlighted whichever is picked, since some order always applies.
                queryParams.put("sort", (long) (position + 1));
                setCheckedIndex(sortItems, position);
                setFilterHighlight(mTvFilterSort, mIvFilterSort, true);
                sortPopup.dismissPopup();

                refreshList();
            }
        });
        sortPopup.setOnDismissListener(this);


        statusPopup = new FilterOptionPopupWindow(getActivity(), statusItems);
        statusPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    queryParams.remove("newStatus");
                } else if (position == 1) {
                    queryParams.put("newStatus", 0L);
                } else if (position == 2) {
                    queryParams.put("newStatus", 1L);
                } else if (position == 3) {
                    queryParams.put("newStatus", -2L);    //0:未通过 1:已通过 -2:已过期
                }

                setCheckedIndex(statusItems, position);
                // Only a real status filter (position above 0) highlights the tab. Picking 全部
                // restores the default look.
                setFilterHighlight(mTvFilterStatus, mIvFilterStatus, position > 0);
                statusPopup.dismissPopup();

                refreshList();
            }
        });

        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(getActivity(), timeItems);
        timePopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the checked preset again clears it: the index goes to -1, no option
                // stays checked and the tab loses its highlight.
                if (selectedTimeIndex == position) {
                    selectedTimeIndex = -1;
                    setCheckedIndex(timeItems, -1);
                    setFilterHighlight(mTvFilterTime, mIvFilterTime, false);
                } else {
                    selectedTimeIndex = position;
                    setCheckedIndex(timeItems, position);
                    setFilterHighlight(mTvFilterTime, mIvFilterTime, true);
                }

                // The end of the range is always 23:59:59 today. It is built by formatting today's
                // date and parsing it back with that time appended.
                long endTime = DateUtil.parseTime(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);
                // Stays 0 when no preset is chosen, which means no lower bound. The start label
                // then shows a dash.
                long startTime = 0;

                if (selectedTimeIndex == 0) {
                    // Each preset counts back whole days from the end. For example, the one-week
                    // choice gives 7 × 86,400,000 = 604,800,000 ms, so the start lands at 23:59:59
                    // seven days earlier.
                    startTime = endTime - 24 * 60 * 60 * 1000L;
                } else if (selectedTimeIndex == 1) {
                    startTime = endTime - 3 * 24 * 60 * 60 * 1000L;
                } else if (selectedTimeIndex == 2) {
                    startTime = endTime - 7 * 24 * 60 * 60 * 1000L;
                } else if (selectedTimeIndex == 3) {
                    startTime = endTime - 30 * 24 * 60 * 60 * 1000L;
                } else if (selectedTimeIndex == 4) {
                    // The L on the last factor makes that multiply a long one. 365 × 86,400 =
                    // 31,536,000 still fits in an int, so the product is computed without
                    // overflow.
                    startTime = endTime - 365 * 24 * 60 * 60 * 1000L;
                }

                // Both bounds are rewritten on every pick, replacing any dates chosen earlier
                // through the pickers.
                queryParams.put("endTime", endTime);
                queryParams.put("startTime", startTime);


                if (startTime > 0) {
                    mTvStart.setText(DateUtil.formatMillisWithPattern(startTime, DateUtil.dateFormat));
                } else {
                    mTvStart.setText("——");
                }
                mTvEnd.setText(DateUtil.formatMillisWithPattern(endTime, DateUtil.dateFormat));

                timePopup.dismissPopup();
                // Unlike the date pickers, a preset takes effect at once by reloading from page 1.
                refreshList();
            }
        });
        timePopup.setOnDismissListener(this);
    }

    /**
     * Unchecks every status, then checks 全部 at index 0 and drops the tab highlight. The newStatus
     * key in queryParams is left as it is.
     */
    private void initStatusItems() {
        statusItems.clear();
        for (String name : statusNames) {
            statusItems.add(new ChangeSizeModel(name, false));
        }

        setFilterHighlight(mTvFilterStatus, mIvFilterStatus, false);

        setCheckedIndex(statusItems, 0);
    }

    /**
     * Unchecks every item, then checks the one at index if it is in range. An index of -1, or any
     * index out of range, leaves all items unchecked.
     */
    private void setCheckedIndex(List<ChangeSizeModel> items, int index) {
        for (ChangeSizeModel model : items) {
            model.setCheked(false);
        }
        if (index > -1 && index < items.size()) {
            items.get(index).setCheked(true);
        }
    }

    /**
     * Both pickers run from the same day one year ago through today, and both open on today.
     */
    private void initTimePickers() {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        startDate.set(endDate.get(Calendar.YEAR) - 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        //时间选择器
        TimePickerBuilder startTimePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen day is stored as its start-of-day millis. It is refused with a toast
                // only when a positive end is already set and falls before it; an end of 0, or no
                // end, skips the check.
                long time = TimeUtils.getDayStartMillis(date);
                Long endTime = queryParams.get("endTime");
                if (endTime != null && endTime > 0 && endTime < time) {
                    showToast("开始时间应在结束时间之前");
                    return;
                }
                // Only the parameter and the label change here. The list reloads when the filter
                // button is pressed.
                queryParams.put("startTime", time);
                mTvStart.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
            }
        });
        startTimePickerBuilder.setTitleText("开始时间");
        startTimePickerBuilder.setDate(endDate);
        startTimePickerBuilder.isCenterLabel(true);
        startTimePickerBuilder.setLineSpacingMultiplier(2.0f);
        startTimePickerBuilder.setRangDate(startDate, endDate);
        startTimePicker = startTimePickerBuilder.build();

        TimePickerBuilder endTimePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirrors the start picker but stores the end of the chosen day. Because of that,
                // picking the same day as the start passes the check.
                long time = TimeUtils.getDayEndMillis(date);
                Long startTime = queryParams.get("startTime");
                if (startTime != null && startTime > 0 && startTime > time) {
                    showToast("结束时间应在开始时间之后");
                    return;
                }
                queryParams.put("endTime", time);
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
     * Sends the whole queryParams map, so every filter set so far goes along with the page number.
     * The loading view shows only for the first page.
     */
    private void requestList() {
        mLlLoad.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        queryParams.put("page", (long) page);
        queryParams.put("moduleType", (long) moduleType);
        presenter.fetchSafeMessages(queryParams);
    }

    /**
     * Turning load-more back on undoes the switch-off that showSafeMessages makes after a short
     * page, since new filters may return more rows.
     */
    private void refreshList() {
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        requestList();
    }

    /**
     * Creates the adapter around safeSendList on first use and only notifies it after that. Either
     * way it stops any running refresh or load-more animation.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new RectifyNoticeAdapter(getActivity(), 1, safeSendList, moduleType, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // Footers are cleared on every call, so the empty view is added at most once and
        // disappears when rows arrive.
        adapter.removeAllFooterViews();

        if (safeSendList.size() == 0) {
            // The empty footer is given a height of screenHeight less 170 dp converted to pixels.
            adapter.addFooterView(emptyView, screenHeight - DisplayUtils.dp2px(170, getActivity()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
        intent.putExtra("safeId", safeSendList.get(position).realmGet$id());
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }


    private void startPublish() {
        Intent intent = new Intent(getActivity(), PublishSafeActivity.class);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    /**
     * Logs the tap, then asks for camera, storage and audio permissions. RxPermissions emits one
     * combined result that is true only when all are granted, and only then does the publish
     * screen open.
     */
    private void checkPermissionsAndPublish() {
        trackEvent("EJT_SECURITY_LIST_CHECK", null, new String[]{""});
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) startPublish();
                    else showToast("请打开必要权限");
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A rebuilt view gets a new adapter for its new list.
        adapter = null;
    }

    @Override
    public void showSafeMessages(SafeSendMsgResponse response) {
        mLlLoad.setVisibility(View.GONE);

        if (response.realmGet$items() != null) {
            for (SafeSendMsgBean bean : response.realmGet$items()) {
                bean.realmSet$memberId(dataManager.getPrimaryMemberId());
                bean.realmSet$apiType(1);
                bean.realmSet$moduleType(moduleType);
            }

            // Page 1 replaces the list, and later pages append to it.
            if (page == 1) {
                safeSendList.clear();
            }
            // A page shorter than the page size of 20 set in initData is taken as the last one, so
            // load-more stays off until the next refreshList.
            if (response.realmGet$items().size() < 20) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            safeSendList.addAll(response.realmGet$items());
        }

        // Runs even when items is null, so the refresh indicators still stop.
        refreshAdapter();
    }

    @Override
    public void showMessage(String msg) {
        mLlLoad.setVisibility(View.GONE);
        showToast(msg);
        // After a failed load-more the page steps back, so the next pull-up asks for the same page
        // again. A failed first page leaves page at 1.
        if (page > 1) {
            page -= 1;
        }

        refreshAdapter();
    }

    @Override
    protected void initView(View mainView) {

        if (getArguments() != null) {
            moduleType = getArguments().getInt("moduleType");
        } else {
            moduleType = 1;
        }

        // This registration is paired with the one undone in onDestroyView().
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

        // Inflated with the list's parent for layout params but not attached. refreshAdapter adds
        // it as a footer when the list is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_recyclerview, (ViewGroup) (mRecyclerView.getParent()), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);

        emptyImage.setImageResource(R.mipmap.dpa_nomessage);
        emptyText.setText("暂无已发送的信息");

        // The publish button appears only when the data manager reports the user as a safe charger
        // or a quality charger.
        if (dataManager.isSafeCharger() || dataManager.isQualityCharger()) {
            mBtnSafe.setVisibility(View.VISIBLE);
        } else {
            mBtnSafe.setVisibility(View.GONE);
        }

        // Pickers and popups are built before the first refreshAdapter. emptyView is already
        // inflated above, because refreshAdapter adds it while the list is empty.
        initTimePickers();
        initFilterPopups();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rectifynotice_section;
    }

    @Override
    protected void initData() {

        presenter = new DirectionPresenter(this);

        long endTime = DateUtil.parseTime(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);

        queryParams.put("pageSize", 20L);
        queryParams.put("sort", 1L);
        queryParams.put("startTime", 0L);
        queryParams.put("endTime", endTime);
        mTvStart.setText("——");
        mTvEnd.setText(DateUtil.formatMillisWithPattern(endTime, DateUtil.dateFormat));
        queryParams.put("directionType", 1L);

        refreshList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page without clearing the list. showMessage steps the page back if
        // this request fails.
        page += 1;
        requestList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start://选择时间
                startTimePicker.show();
                break;
            case R.id.tv_end:
                endTimePicker.show();
                break;
            // Applies dates chosen in the pickers, which do not reload the list by themselves.
            case R.id.btn_filter://确定筛选
                refreshList();
                break;
            case R.id.ll_filter_sort://排序
                showFilterPopup(sortPopup);
                break;
            case R.id.ll_filter_status://状态
                showFilterPopup(statusPopup);
                break;
            case R.id.ll_filter_time://时间
                showFilterPopup(timePopup);
                break;
            case R.id.btn_safe://安全检查发布
                checkPermissionsAndPublish();
                break;
        }
    }

    @Override
    public void loadDirectionType(int directionType) {

    }

    @Override
    public void onDismiss() {
        maskView.setAlpha(0);
        maskView.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        if (event.type == EventType.REPLY_SUCCESS) {
            refreshList();
        } else if (event.type == EventType.ADD_SAFE_CHECKED) {
            refreshList();
        }
    }
}
