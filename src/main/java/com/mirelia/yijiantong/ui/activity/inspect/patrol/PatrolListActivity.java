/*
 * Shows a paged list of patrol records filtered by direction, sort, status and date range, and
 * opens detail or add screens from it. Every filter handler writes into the shared queryParams
 * map, then reloadList resets pageNum to 1 and asks the presenter for that page with the whole
 * map, while pull-up asks for the next page. Replies arrive in onPatrolListLoaded or, on failure,
 * showMessage; both end in updateListView, which redraws the list and stops the refresh
 * indicators. loadMorePending marks a next-page request in flight, so a failure can roll pageNum
 * back.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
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

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.bean.InspectItemBean;
import com.mirelia.yijiantong.bean.InspectListResponse;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.PatrolListPresenter;
import com.mirelia.yijiantong.ui.adapter.InspectItemAdapter2;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatrolListActivity extends BaseMvpActivity<PatrolListPresenter> implements PopupWindow.OnDismissListener, PatrolListPresenter.PatrolListView, OnRefreshLoadMoreListener, OnItemClickListener, View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_receive)
    TextView mFlReceive;
    @BindView(R.id.fl_send)
    TextView mFlSend;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.btn_filter)
    TextView mBtnFilter;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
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
    @BindView(R.id.maskView)
    View maskView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_safe)
    CustomNewButton mBtnSafe;

    /**
     * Request map sent whole on every load; the keys used here are pageSize, page, sort, status,
     * startTime, endTime and directionType. With no status key, no status filter is sent.
     */
    private Map<String, Object> queryParams = new HashMap<>();

    /**
     * 1-based page sent with the next request; reloadList resets it to 1 and onLoadMore raises it.
     */
    private int pageNum = 1;

    /**
     * True only between onLoadMore and its reply, so showMessage knows to undo the page increment.
     */
    private boolean loadMorePending = false;

    /**
     * Backing list shared with the adapter; page one replaces its contents and later pages append
     * to it.
     */
    private List<InspectItemBean> items = new ArrayList<>();

    private InspectItemAdapter2 adapter;

    /**
     * Placeholder that updateListView adds when items is empty; it is inflated against the
     * RecyclerView's parent without being attached to it.
     */
    private View emptyView;

    private TextView emptyText;

    private ImageView emptyImage;

    private FilterOptionPopupWindow sortPopup,statusPopup,timePopup;

    /**
     * Rows for the three popups; selectOption keeps their checked flags in step with the current
     * choice.
     */
    private List<ChangeSizeModel> sortOptions = new ArrayList<>(),
            statusOptions = new ArrayList<>(), timeOptions = new ArrayList<>();

    /**
     * Index of the chosen preset in timePopup, or -1 when none is chosen; tapping the chosen
     * preset again resets it to -1.
     */
    private int timeOptionIndex = -1;

    private TimePickerView startTimePicker, endTimePicker;

    /**
     * Read from the launching intent with default 3, and passed unchanged to the detail and add
     * screens.
     */
    private int moduleType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_main_list;
    }

    @Override
    protected void initView() {
        moduleType = getIntent().getIntExtra("moduleType", 3);
        mBtnSafe.setText("巡查");
        // End of today: today's date is formatted, " 23:59:59" is appended, and the result is
        // parsed back to millis.
        long endTime = DateUtil.parseTime(DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateFormat)+" 23:59:59", DateUtil.dateTimeFormat);
        queryParams.put("pageSize", 20);
        queryParams.put("sort", 1);
        // A startTime of 0 means no lower bound; the date pickers and the time popup both treat 0
        // as unset.
        queryParams.put("startTime", 0L);
        queryParams.put("directionType", 1);
        queryParams.put("endTime", endTime);
        mTvStart.setText("———");
        mTvEnd.setText(DateUtil.formatMillis(endTime, DateUtil.dateFormat));
        // Highlights the receive tab, sets directionType to 1 and sends the first request.
        selectDirection(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until a page comes back with at least 10 items (see
        // onPatrolListLoaded).
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFlReceive.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mLlFilterSort.setOnClickListener(this);
        mLlFilterStatus.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mBtnSafe.setOnClickListener(this);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_hollowness, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv);
        emptyText = emptyView.findViewById(R.id.txt);
        emptyImage.setImageResource(R.drawable.empty_none);
        emptyText.setText("暂无信息");
        mBtnSafe.setVisibility(View.VISIBLE);

        // The pickers and popups must exist before onClick can show them.
        initTimePickers();
        initFilterPopups();
        updateListView();
    }

    /**
     * Highlighted means the color_1FD6A9 text and the filter_up icon; otherwise color_404040 and
     * filter_down.
     */
    private void setFilterStyle(TextView textView, ImageView imageView, boolean highlight) {
        textView.setTextColor(getResources().getColor(highlight ? R.color.color_1FD6A9 : R.color.color_404040));
        imageView.setImageResource(highlight ? R.drawable.filter_up : R.drawable.filter_down);
    }

    //显示筛选弹窗并淡入蒙版
    @SuppressLint("ObjectAnimatorBinding")
    private void showFilterPopup(FilterOptionPopupWindow destPopup) {
        destPopup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        // The mask fades from transparent to opaque over 300 ms beneath the popup; onDismiss hides
        // it again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0.0f, 1.0f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Unchecks every option, then checks the one at position only if it is in range, so -1 or an
     * out-of-range index leaves none checked.
     */
    private void selectOption(List<ChangeSizeModel> options, int position) {
        for (ChangeSizeModel model : options) {
            model.setCheked(false);
        }
        if (position > -1 && position < options.size()) {
            options.get(position).setCheked(true);
        }
    }

    private void initFilterPopups() {
        // Each option list is cleared before it is filled, so running this again does not
        // duplicate rows.
        sortOptions.clear();
        sortOptions.add(new ChangeSizeModel("时间降序", true));
        sortOptions.add(new ChangeSizeModel("时间升序", false));
        statusOptions.clear();
        statusOptions.add(new ChangeSizeModel("全部", true));
        statusOptions.add(new ChangeSizeModel("未整改", false));
        statusOptions.add(new ChangeSizeModel("已整改", false));
        timeOptions.clear();
        String[] timeArr = {"一天内", "三天内", "一周内", "一月内", "一年内"};
        for (String time : timeArr) {
            timeOptions.add(new ChangeSizeModel(time, false));
        }

        sortPopup = new FilterOptionPopupWindow(this, sortOptions);
        sortPopup.setOnItemClickListener((view, position) -> {
            // Position 0 (time descending) sends sort 1; any other position sends 2.
            queryParams.put("sort", position == 0 ? 1 : 2);
            selectOption(sortOptions, position);
            setFilterStyle(mTvFilterSort, mIvFilterSort, true);
            sortPopup.dismissPopup();
            reloadList();
        });
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(this, statusOptions);
        statusPopup.setOnItemClickListener((view, position) -> {
            // Position 1 sends status 0 and position 2 sends status 1; position 0 (all) removes
            // the key so the request has no status filter.
            switch (position) {
                case 1:
                    queryParams.put("status", 0);
                    break;
                case 2:
                    queryParams.put("status", 1);
                    break;
                default:
                    queryParams.remove("status");
            }
            selectOption(statusOptions, position);
            setFilterStyle(mTvFilterStatus, mIvFilterStatus, true);
            statusPopup.dismissPopup();
            reloadList();
        });
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(this, timeOptions);
        timePopup.setOnItemClickListener((view, position) -> {
            // Tapping the preset that is already chosen turns the time filter off.
            if (timeOptionIndex == position) {
                timeOptionIndex = -1;
                selectOption(timeOptions, -1);
                setFilterStyle(mTvFilterTime, mIvFilterTime, false);
            } else {
                timeOptionIndex = position;
                selectOption(timeOptions, position);
                setFilterStyle(mTvFilterTime, mIvFilterTime, true);
            }

            long endTime = DateUtil.parseTime(DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.dateFormat)+" 23:59:59", DateUtil.dateTimeFormat);
            long startTime;
            // Example: preset 2 (one week) gives startTime = endTime − 7 × 86,400,000 = endTime −
            // 604,800,000 ms. Cases 3 and 4 multiply as long because 86,400,000 × 30 =
            // 2,592,000,000 is already past the int maximum, while cases 0–2 fit in an int.
            switch (timeOptionIndex){
                case 0:
                        startTime = endTime - 86400000; break; //一天内
                case 1:
                        startTime = endTime - 86400000 * 3; break;//三天内
                case 2:
                        startTime = endTime - 86400000 * 7; break;//一周内
                case 3:
                        startTime = endTime - 86400000L * 30; break;//一月内
                case 4:
                        startTime = endTime - 86400000L * 365; break;//一年内
                // With no preset chosen, startTime 0 removes the lower bound and the start label
                // shows a dash.
                default:
                        startTime = 0;
            }
            // A preset overwrites any dates set earlier with the pickers, and it reloads at once.
            queryParams.put("endTime", endTime);
            queryParams.put("startTime", startTime);
            if (startTime > 0) {
                mTvStart.setText(DateUtil.formatMillis(startTime, DateUtil.dateFormat));
            } else {
                mTvStart.setText("——");
            }
            mTvEnd.setText(DateUtil.formatMillis(endTime, DateUtil.dateFormat));
            timePopup.dismissPopup();
            reloadList();
        });
        timePopup.setOnDismissListener(this);
    }

    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        //可选范围为过去一年
        startDate.set(selectedDate.get(Calendar.YEAR) - 1, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        TimePickerBuilder startBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start pick snaps to the beginning of that day; a day later than the current
                // endTime is rejected with a toast and nothing is stored.
                long selectedTime = TimeUtils.getDayStartMillis(date);
                Long endTime = (Long) queryParams.get("endTime");
                if (endTime != null && endTime > 0 && endTime < selectedTime) {
                    showToast("开始时间应在结束时间之前");
                    return;
                }
                // Picking a date only stores it and updates the label; the list reloads when the
                // filter button is pressed.
                queryParams.put("startTime", selectedTime);
                mTvStart.setText(DateUtil.formatDate(date, DateUtil.dateFormat));
            }
        });
        startBuilder.setTitleText("开始时间");
        startBuilder.setDate(selectedDate);
        startBuilder.isCenterLabel(true);
        startBuilder.setLineSpacingMultiplier(2.0f);
        startBuilder.setRangDate(startDate, selectedDate);
        startTimePicker = startBuilder.build();

        TimePickerBuilder endBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // An end pick snaps to the end of that day and is rejected if it falls before a
                // non-zero startTime.
                long selectedTime = TimeUtils.getDayEndMillis(date);
                Long startTime = (Long) queryParams.get("startTime");
                if (startTime != null && startTime > 0 && startTime > selectedTime) {
                    showToast("结束时间应在开始时间之后");
                    return;
                }
                queryParams.put("endTime", selectedTime);
                mTvEnd.setText(DateUtil.formatDate(date, DateUtil.dateFormat));
            }
        });
        endBuilder.setTitleText("结束时间");
        endBuilder.setDate(selectedDate);
        endBuilder.isCenterLabel(true);
        endBuilder.setLineSpacingMultiplier(2.0f);
        endBuilder.setRangDate(startDate, selectedDate);
        endTimePicker = endBuilder.build();
    }



    private void requestPatrolList() {
        // The current page is written into the map before it is sent, so each request carries
        // pageNum as it stands at that moment.
        queryParams.put("page", pageNum);
        // The presenter is created here if it is still null when the first request is made.
        if (presenter == null) {
            presenter = new PatrolListPresenter(this, this);
        }
        presenter.loadPatrolList(queryParams);
    }

    private void reloadList() {
        pageNum = 1;
        // Clearing the flag stops a failed page-one request from decrementing pageNum.
        loadMorePending = false;
        requestPatrolList();
    }

    /**
     * The first call creates the adapter over items; later calls notify it. Both the refresh and
     * the load-more indicators are stopped, whichever one started the request. The empty view is
     * removed and added back only when items is empty, with a height of screen height minus 170
     * dp.
     */
    private void updateListView() {
        if (adapter == null) {
            adapter = new InspectItemAdapter2(this, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        adapter.removeEmptyView();
        if (items.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - DisplayUtils.dp2px(170, this));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets both tabs to the plain style, highlights the tab at index, and maps index 0 to
     * directionType 1 and index 1 to directionType 2 before reloading page one.
     */
    private void selectDirection(int index) {
        mFlReceive.setBackground(getResources().getDrawable(R.drawable.bg_bshape_1a1a));
        mFlSend.setBackground(getResources().getDrawable(R.drawable.bg_bshape_1a1a));
        mFlReceive.setTextColor(getResources().getColor(R.color.color_747474));
        mFlSend.setTextColor(getResources().getColor(R.color.color_747474));
        if (index == 0) {
            mFlReceive.setBackground(getResources().getDrawable(R.drawable.bg_bshape_1fd6a9));
            mFlReceive.setTextColor(getResources().getColor(R.color.color_1FD6A9));
        } else if (index == 1) {
            mFlSend.setBackground(getResources().getDrawable(R.drawable.bg_bshape_1fd6a9));
            mFlSend.setTextColor(getResources().getColor(R.color.color_1FD6A9));
        }
        queryParams.put("directionType", index + 1);
        reloadList();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // On a failed next-page request, pageNum steps back so the same page is asked for again.
        // Example: onLoadMore moves pageNum from 2 to 3, the request fails, and pageNum returns to
        // 2.
        if (loadMorePending) {
            loadMorePending = false;
            pageNum -= 1;
        }
        updateListView();
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(this, PatrolDetailActivity.class);
        intent.putExtra("key1", items.get(i).id);
        // directionType is stored as an Integer, so this cast unboxes it.
        intent.putExtra("key2", (int) queryParams.get("directionType"));
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    @Override
    public void onPatrolListLoaded(InspectListResponse response) {
        loadMorePending = false;
        if (response.items != null) {
            // Page one replaces the list and later pages append to it; a null items field leaves
            // both the list and the load-more setting unchanged.
            if (pageNum == 1) {
                items.clear();
            }
            // A page with fewer than 10 rows is treated as the last page, so load-more is switched
            // off.
            mRefreshLayout.setEnableLoadMore(response.items.size() >= 10);
            items.addAll(response.items);
        }
        updateListView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is advanced before the request. A failed request rolls it back.
        pageNum += 1;
        // Marks this request as a next-page load, so showMessage can undo the increment if it
        // fails.
        loadMorePending = true;
        requestPatrolList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the add-screen launch in onClick; a successful add reloads page
        // one.
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            reloadList();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_receive:
                selectDirection(0);
                break;
            case R.id.fl_send:
                selectDirection(1);
                break;
            case R.id.tv_start:
                startTimePicker.show();
                break;
            case R.id.tv_end:
                endTimePicker.show();
                break;
            case R.id.btn_filter:
                // The filter button applies the dates chosen in the pickers by reloading page one.
                reloadList();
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
                // RxPermissions emits a single boolean for all four permissions, so the add screen
                // opens only when every one of them is granted.
                new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    if (granted) {//如果 允许
                        Intent intent = new Intent(PatrolListActivity.this, PatrolAddActivity.class);
                        intent.putExtra("moduleType", moduleType);
                        startActivityForResult(intent, 100);
                    } else {//如果 不允许
                        showToast("请打开必要权限");
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so events stop arriving once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        // A REPLY_SUCCESS event posted on the default bus reloads page one; all other event types
        // are ignored.
        if (msg.type == EventType.REPLY_SUCCESS) {
            reloadList();
        }
    }

    @Override
    public void onDismiss() {
        //隐藏蒙版
        maskView.setAlpha(0);
        // All three popups call this when they close; alpha is reset to 0 so the next fade-in
        // starts from transparent.
        maskView.setVisibility(View.GONE);
    }
}
