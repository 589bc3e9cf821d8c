/*
 * Lists behavior records page by page and lets the user filter them. Every query is built from the
 * shared queryParams map, which the sort, status and time pop-ups and the two date pickers edit;
 * refreshList and onLoadMore send it to the presenter together with the current page. Results come
 * back in showMisbehaviorList or showMessage, and both end in setupAdapter, which stops the
 * refresh animation and shows the empty view when items is empty. Tapping a row opens the detail
 * screen. The upload button requests permissions and then opens the add screen, and an OK result
 * from it, or a CONFIDE_SUBMIT event, reloads page 1.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.bean.MisbehaviorListResponse;
import com.mirelia.yijiantong.bean.MisbehaviorListResponseItem;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.MisbehaviorListPresenter;
import com.mirelia.yijiantong.ui.adapter.MisbehaviorAdapter;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.time.TimeUtils;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;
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
import rx.functions.Action1;

public class MisbehaviorListActivity extends BaseMvpActivity<MisbehaviorListPresenter> implements View.OnClickListener, OnRefreshLoadMoreListener, PopupWindow.OnDismissListener, MisbehaviorListPresenter.MisbehaviorListView {
    LinearLayout mLlSelect;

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

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    /**
     * Keys used: pageSize, sort, startTime, endTime, page, and recordType only while a status is
     * chosen. startTime and endTime must hold Long values, because the date pickers read them back
     * with a (Long) cast.
     */
    private Map<String, Object> queryParams = new HashMap<>();

    /**
     * 1-based page number, written into queryParams as "page" on every request.
     */
    private int pageNo = 1;
    private MisbehaviorAdapter adapter;

    /**
     * Rows shown by the adapter. They are cleared only when a page-1 result arrives, and later
     * pages are appended.
     */
    private List<MisbehaviorListResponseItem> items = new ArrayList<>();

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    private FilterOptionPopupWindow sortFilterWindow;
    private FilterOptionPopupWindow statusFilterWindow;
    private FilterOptionPopupWindow timeFilterWindow;

    /**
     * Each list keeps the checked flags for one pop-up; selectOption rewrites them so that at most
     * one is checked.
     */
    private List<ChangeSizeModel> sortOptions = new ArrayList<>();
    private List<ChangeSizeModel> statusOptions = new ArrayList<>();
    private List<ChangeSizeModel> timeOptions = new ArrayList<>();

    private int moduleType;//跳转模块类型
    /**
     * Mirrors the checked entry in timeOptions. Tapping that entry again resets this to -1.
     */
    private int selectedTimeIndex = -1; // -1表示默认状态（无时间选择）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_misbehavior_list;
    }

    @Override
    protected void initView() {
        // Defaults to 3 when the extra is absent. It is forwarded unchanged to the detail and add
        // screens.
        moduleType = getIntent().getIntExtra("moduleType",3);

        mBtnSafe.setText("上传不良行为");

        // 默认不限开始时间，结束于当天 23:59:59
        long end = DateUtil.parseTime(
                DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat)
                        + " 23:59:59",
                DateUtil.dateTimeFormat);
        // Initial query: 20 per page, sort -1 (the same value the sort pop-up gives for position
        // 0), no lower time bound, and the end of today as the upper bound.
        queryParams.put("pageSize", 20);
        queryParams.put("sort", -1);
        // This is 0L rather than 0 because an Integer here would fail the (Long) cast in the
        // end-date picker.
        queryParams.put("startTime", 0L);
        queryParams.put("endTime", end);
        mTvStart.setText("———");
        mTvEnd.setText(DateUtil.formatMillisWithPattern(end, DateUtil.dateFormat));
        refreshList();
    }

    /**
     * 更新筛选按钮的高亮状态（文字颜色和图标）
     * @param textView 对应的文字TextView
     * @param imageView 对应的图标ImageView
     * @param isSelected 是否高亮
     */
    private void updateFilterHighlight(TextView textView, ImageView imageView, boolean isSelected) {
        // Both values are resource ids; the color id is resolved to an actual color on the next
        // line.
        int textColor = isSelected ? R.color.theme_blue : R.color.unselected_text;
        int iconRes = isSelected ? R.mipmap.icon_filter_up : R.mipmap.icon_filter_down;

        textView.setTextColor(getResources().getColor(textColor));
        imageView.setImageResource(iconRes);
    }

    /**
     * 显示筛选弹窗，并显示遮罩层
     */
    private void showFilterWindow(FilterOptionPopupWindow popupWindow) {
        // 显示弹窗，定位在筛选栏下方
        popupWindow.showAsDropDown(mLlFilter);

        // 显示遮罩层（带渐变动画）
        maskView.setVisibility(View.VISIBLE);
        // The mask fades in from 0 to 1 over 300 ms. onDismiss sets alpha back to 0, so the next
        // opening animates again.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        alphaAnim.setDuration(300);
        alphaAnim.start();
    }

    /**
     * 更新选项的选中状态
     */
    private void selectOption(List<ChangeSizeModel> options, int position) {
        // Unchecks everything first. A position of -1 or one outside the list leaves all options
        // unchecked, which is how the time pop-up deselects.
        for (ChangeSizeModel option : options) {
            option.setCheked(false);
        }
        if (position > -1 && position < options.size()) {
            options.get(position).setCheked(true);
        }
    }

    /**
     * 初始化筛选弹窗
     */
    private void initFilterWindows(){
        // 排序选项
        sortOptions.clear();
        // The first sort and status options start checked to match the defaults in queryParams,
        // while the time options start all unchecked to match selectedTimeIndex -1.
        sortOptions.add(new ChangeSizeModel("时间降序", true));
        sortOptions.add(new ChangeSizeModel("时间升序", false));

        // 状态选项（0表示不良行为，1表示良好行为）
        statusOptions.clear();
        statusOptions.add(new ChangeSizeModel("全部", true));
        statusOptions.add(new ChangeSizeModel("不良行为", false));
        statusOptions.add(new ChangeSizeModel("良好行为", false));

        // 时间选项
        timeOptions.clear();
        String[] timeTitles = {"一天内", "三天内", "一周内", "一月内", "一年内"};
        for (String title : timeTitles) {
            timeOptions.add(new ChangeSizeModel(title, false));
        }

        // 1. 排序过滤弹窗
        sortFilterWindow = new FilterOptionPopupWindow(this, sortOptions);
        // Position 1 sends sort 1 and any other position sends -1.
        sortFilterWindow.setOnItemClickListener((v, position) -> {
            // 时间降序传-1，时间升序传1
            int sort = position == 1 ? 1 : -1;
            queryParams.put("sort", sort);
            selectOption(sortOptions, position);
            // The highlight turns on for any pick, including the default descending order.
            updateFilterHighlight(mTvFilterSort, mIvFilterSort, true);
            sortFilterWindow.dismissPopup();
            refreshList();
        });
        sortFilterWindow.setOnDismissListener(this);

        // 2. 状态过滤弹窗
        statusFilterWindow = new FilterOptionPopupWindow(this, statusOptions);
        // Position 1 sends recordType 0 and position 2 sends 1; position 0 removes the key, so the
        // query carries no recordType at all.
        statusFilterWindow.setOnItemClickListener((v, position) -> {
            // 0=不良行为, 1=良好行为
            if (position == 1) {
                queryParams.put("recordType", 0); // 不良行为
            } else if (position == 2) {
                queryParams.put("recordType", 1); // 良好行为
            } else {
                queryParams.remove("recordType"); // 全部
            }
            selectOption(statusOptions, position);
            updateFilterHighlight(mTvFilterStatus, mIvFilterStatus, true);
            statusFilterWindow.dismissPopup();
            refreshList();
        });
        statusFilterWindow.setOnDismissListener(this);

        // 3. 时间过滤弹窗（一天内、三天内、一周内、一月内、一年内）
        timeFilterWindow = new FilterOptionPopupWindow(this, timeOptions);
        // Tapping the option that is already selected clears the time filter; tapping any other
        // option selects it.
        timeFilterWindow.setOnItemClickListener((v, position) -> {
            // 取消逻辑：点击已选中的选项则取消
            if (selectedTimeIndex == position) {
                selectedTimeIndex = -1; // 重置为默认状态
                selectOption(timeOptions, -1); // 清除所有选中
                updateFilterHighlight(mTvFilterTime, mIvFilterTime, false);
            } else {
                selectedTimeIndex = position;
                selectOption(timeOptions, position);
                updateFilterHighlight(mTvFilterTime, mIvFilterTime, true);
            }

            // 获取当天23:59:59时间戳作为结束时间
            long end = DateUtil.parseTime(
                    DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat)
                            + " 23:59:59",
                    DateUtil.dateTimeFormat);

            // 根据选项计算开始时间（默认为0表示不限制）
            long start = 0;
            // Each range counts back from today's 23:59:59. For example, a week gives start = end
            // - 604,800,000 ms, which is 23:59:59 seven days earlier.
            if (selectedTimeIndex == 0) { // 一天内（往前推1天）
                start = end - 24 * 60 * 60 * 1000L;
            } else if (selectedTimeIndex == 1) { // 三天内（往前推3天）
                start = end - 3 * 24 * 60 * 60 * 1000L;
            } else if (selectedTimeIndex == 2) { // 一周内（往前推7天）
                start = end - 7 * 24 * 60 * 60 * 1000L;
            } else if (selectedTimeIndex == 3) { // 一月内（往前推30天）
                start = end - 30 * 24 * 60 * 60 * 1000L;
            } else if (selectedTimeIndex == 4) { // 一年内（往前推365天）
                // The int product 365*24*60*60 = 31,536,000 fits in an int before the
                // multiplication by 1000L, which gives 31,536,000,000 ms as a long.
                start = end - 365 * 24 * 60 * 60 * 1000L;
            }

            // 设置查询时间范围
            queryParams.put("endTime", end);
            // This overwrites any dates set through the pickers, even when the option was just
            // deselected and start is back to 0.
            queryParams.put("startTime", start);

            // 更新UI显示
            if (start > 0) {
                // Only a computed start gets a date label; after deselecting, start is 0 and the
                // label shows dashes instead.
                mTvStart.setText(DateUtil.formatMillisWithPattern(start, DateUtil.dateFormat));
            } else {
                mTvStart.setText("——");
            }
            mTvEnd.setText(DateUtil.formatMillisWithPattern(end, DateUtil.dateFormat));

            timeFilterWindow.dismissPopup();
            refreshList();
        });

        timeFilterWindow.setOnDismissListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load more stays off until showMisbehaviorList sees a large enough page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mLlFilterSort.setOnClickListener(this);
        mLlFilterStatus.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mBtnSafe.setOnClickListener(this);

        // The parent is used only for layout parameters; attachToRoot is false, so the view is
        // added later through the adapter.
        emptyView = LayoutInflater.from(this)
                .inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.image);
        emptyText = (TextView) emptyView.findViewById(R.id.text);
        emptyImage.setImageResource(R.mipmap.icon_empty_data);
        emptyText.setText("暂无信息");

        mBtnSafe.setVisibility(View.VISIBLE);

        // The pickers and pop-ups must be built here, because onClick calls show on them without
        // null checks.
        initTimePickers();
        initFilterWindows();
        setupAdapter();
    }

    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The pickers allow dates from the same date one year ago up to today, and both open on
        // today.
        startDate.set(endDate.get(Calendar.YEAR) - 1,
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DATE));
        TimePickerBuilder startPickerBuilder = new TimePickerBuilder(MisbehaviorListActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The start is moved to the beginning of the chosen day. It is rejected only when
                // a positive endTime exists and is earlier.
                long startTime = TimeUtils.getDayStartMillis(date);
                Long endTime = (Long) queryParams.get("endTime");

                if (endTime != null && endTime > 0 && endTime < startTime) {
                    showToast("开始时间应在结束时间之前");
                    return;
                }

                // Picking a date only stores it; the list reloads when the filter button is
                // pressed.
                queryParams.put("startTime", startTime);
                mTvStart.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
            }
        });
        startPickerBuilder.setTitleText("开始时间");
        startPickerBuilder.setDate(endDate);
        startPickerBuilder.isCenterLabel(true);
        startPickerBuilder.setLineSpacingMultiplier(2.0f);
        startPickerBuilder.setRangDate(startDate, endDate);
        startTimePicker = startPickerBuilder.build();

        TimePickerBuilder endPickerBuilder = new TimePickerBuilder(MisbehaviorListActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long endTime = TimeUtils.getDayEndMillis(date);
                Long startTime = (Long) queryParams.get("startTime");

                // A startTime of 0 means no lower bound, so it skips this check.
                if (startTime != null && startTime > 0 && startTime > endTime) {
                    showToast("结束时间应在开始时间之后");
                    return;
                }

                queryParams.put("endTime", endTime);
                mTvEnd.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
            }
        });
        endPickerBuilder.setTitleText("结束时间");
        endPickerBuilder.setDate(endDate);
        endPickerBuilder.isCenterLabel(true);
        endPickerBuilder.setLineSpacingMultiplier(2.0f);
        endPickerBuilder.setRangDate(startDate, endDate);
        endTimePicker = endPickerBuilder.build();
    }

    private void requestList() {
        // Both the first page and every later page go through here. The presenter is created
        // lazily if initView's request arrives before one exists.
        queryParams.put("page", pageNo);
        if (presenter == null) {
            presenter = new MisbehaviorListPresenter(this, this);
        }
        presenter.loadMisbehaviorList(queryParams);
    }

    private void refreshList() {
        // Resetting to page 1 also makes the next result replace items instead of appending to
        // them.
        pageNo = 1;
        requestList();
    }

    private void setupAdapter() {
        // The first call creates the adapter and attaches it to the list; later calls only notify
        // it.
        if (adapter == null) {
            adapter = new MisbehaviorAdapter(this, items, new OnItemDataClickListener() {
                @Override
                public void onItemDataClick(View v, int position, Object data) {
                    // 处理条目点击事件
                    Intent intent = new Intent(MisbehaviorListActivity.this, MisbehaviorDetailActivity.class);
                    // position is an index into items, which is the same list the adapter
                    // received.
                    intent.putExtra("key1", items.get(position).id);
                    intent.putExtra("moduleType",moduleType);
                    startActivity(intent);
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Calling both stops whichever animation, refresh or load more, is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // The empty view is removed and then added back only while items is empty. Its height is
        // screenHeight minus 170dp; for example, 1920 - 510 = 1410 px at density 3.
        adapter.removeEmptyView();
        if (items.size() == 0) {
            int emptyHeight = screenHeight - DisplayUtils.dp2px(170, this);
            adapter.setEmptyView(emptyView, emptyHeight);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter: // 筛选按钮
                // Reruns the query from page 1 with whatever dates the pickers stored.
                refreshList();
                break;
            case R.id.ll_filter_sort: // 排序过滤按钮
                showFilterWindow(sortFilterWindow);
                break;
            case R.id.ll_filter_status: // 状态过滤按钮
                showFilterWindow(statusFilterWindow);
                break;
            case R.id.ll_filter_time: // 时间过滤按钮
                showFilterWindow(timeFilterWindow);
                break;
            case R.id.tv_start:
                startTimePicker.show();
                break;
            case R.id.tv_end:
                endTimePicker.show();
                break;
            case R.id.btn_safe:
                checkPermissionsAndAdd();
                break;
        }
    }

    private void checkPermissionsAndAdd() {
        new RxPermissions(MisbehaviorListActivity.this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
                .subscribe((Action1<Boolean>) granted -> {
                    // RxPermissions emits true only when all four permissions are granted.
                    if (granted) {
                        goToAddMisbehavior();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void goToAddMisbehavior() {
        Intent intent = new Intent(MisbehaviorListActivity.this, MisbehaviorAddActivity.class);
        intent.putExtra("moduleType",moduleType);
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100);
    }

    @Override
    public void showMisbehaviorList(MisbehaviorListResponse response) {
        if (response.items != null) {
            if (pageNo == 1) {
                items.clear();
            }
            // Load more stays enabled while a page returns 10 or more rows: 15 keeps it on, 9
            // turns it off. A null items list changes neither items nor this flag.
            mRefreshLayout.setEnableLoadMore(response.items.size() >= 10);
            items.addAll(response.items);
        }
        setupAdapter();
    }

    @Override
    public void showMessage(String message) {
        // Undoes the pageNo++ from onLoadMore so that the next load asks for the same page again.
        // Page 1 is never decremented.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(message);
        setupAdapter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is advanced before the request; showMessage takes it back if the request fails.
        pageNo++;
        requestList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 reloads the list.
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss() {
        // Registered as the dismiss listener of all three pop-ups, so any of them closing hides
        // the mask.
        maskView.setAlpha(0f);
        maskView.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // Other event types are ignored.
        if (message.type == EventType.CONFIDE_SUBMIT) {
            refreshList();
        }
    }
}
