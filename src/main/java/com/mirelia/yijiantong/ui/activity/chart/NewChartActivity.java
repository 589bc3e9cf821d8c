/*
 * Shows safety or quality statistics for one organisation as a bar list of items plus a pie chart
 * of the selected item's status or level counts. Startup loads a department tree, whose callback
 * fixes the organisation and calls updateTimeRange. That leads to requestChartData and then to the
 * presenter, whose result arrives in showChart. Every filter writes the shared query fields and
 * then calls requestChartData again: tabs, the statistic-mode popup, the time-range popup, the
 * date pickers, the level checkbox and the department chooser. Tapping a bar redraws the pie for
 * that item, and tapping a slice opens CheckChartListActivity with the current query.
 */
package com.mirelia.yijiantong.ui.activity.chart;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import butterknife.BindView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.bean.ChartResponse;
import com.mirelia.yijiantong.bean.NewChartBean;
import com.mirelia.yijiantong.bean.OrganizeTreeBean;
import com.mirelia.yijiantong.bean.PieChartCount;
import com.mirelia.yijiantong.bean.TabEntity;
import com.mirelia.yijiantong.presenter.ChartPresenter;
import com.mirelia.yijiantong.presenter.DataPresenter;
import com.mirelia.yijiantong.mvp.view.ChartView;
import com.mirelia.yijiantong.mvp.view.ValidationView;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.StatusBarUtils;
import com.mirelia.yijiantong.ui.adapter.SafeHorChartAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.IconSpan;
import com.mirelia.yijiantong.widget.MyScrollView;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.pie.PieChartView;
import com.mirelia.yijiantong.widget.pie.PieSlice;
import com.mirelia.yijiantong.widget.popupwindow.FilterOptionPopupWindow;
import com.mirelia.yijiantong.widget.popupwindow.TypeFilterPopupWindow;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;
import com.mirelia.yijiantong.widget.tablayout.listener.OnTabSelectListener;
import com.mirelia.yijiantong.widget.tablayout.listener.TabItem;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the view for both presenters and as the listener for tab changes, clicks and popup
 * dismissal, so all callbacks meet on the same query fields.
 */
public class NewChartActivity extends BaseMvpActivity<ChartPresenter> implements OnTabSelectListener, View.OnClickListener, ChartView, PopupWindow.OnDismissListener, ValidationView {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_department)
    LinearLayout mLlDepartment;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;

    @BindView(R.id.rl_singleFilter)
    RelativeLayout mRlSingleFilter;
    @BindView(R.id.tv_singleFilter)
    TextView mTvSingleFilter;
    @BindView(R.id.tv_singleTime)
    TextView mTvSingleTime;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tf_hor_legend)
    TagFlowLayout mTFHorLegend;

    @BindView(R.id.ll_pie)
    LinearLayout mLlPie;
    @BindView(R.id.pie_chart)
    PieChartView mPieChart;
    @BindView(R.id.rv_legend)
    TagFlowLayout mRVLegend;

    @BindView(R.id.ll_pieEmpty)
    LinearLayout mLlPieEmpty;
    @BindView(R.id.maskView)
    View maskView;

    @BindView(R.id.ll_deal)
    LinearLayout mLlDeal;
    @BindView(R.id.tv_dealStatus)
    TextView mTvDealStatus;
    @BindView(R.id.cbox)
    CheckBox mCbox;
    @BindView(R.id.cbLevel)
    CheckBox mCbLevel;
    @BindView(R.id.ll_selayout)
    LinearLayout mLlSELayout;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;

    private ArrayList<TabItem> tabEntities = new ArrayList<>();//tab
    private int dataId;//机构id
    private int dataType;//组织类型
    private int countType = 1;//统计类型1.状态;2.级别
    private int moduleType;//1.安全;其他.质量
    private int type = 1;//查询数据类型1.发件人;2.收件人;3.按部门统计

    private boolean isDepartmentStat;//是否按部门统计
    private boolean isTotalStat;//是否总数统计
    private int directionType = 1;//1.发件人;2.收件人

    /**
     * Query bounds in epoch milliseconds. Both are 0 for all time, and startTime stays 0 until a
     * custom start date is picked.
     */
    private long endTime;
    private long startTime;
    /**
     * Dates picked in custom mode, with 0 meaning not yet picked; the pickers check one against
     * the other before copying them into startTime and endTime.
     */
    private long customEndTime;
    private long customStartTime;
    /**
     * Indexes timeOptions and filterItems; index 5, custom, is kept here but never passed to
     * updateTimeRange by the time popup.
     */
    private int timeFilterIndex = 1;//0.全部时间;1.本日;2.本周;3.本月;4.本年

    /**
     * pieSlices carries percentages for drawing, while rvLegendItems carries raw counts for the
     * same statuses.
     */
    private List<PieSlice> pieSlices = new ArrayList<>();//饼状数据
    private List<PieSlice> horLegendItems = new ArrayList<>();//横向图例数据
    private List<PieSlice> rvLegendItems = new ArrayList<>();//RV图例数据
    private NewChartBean currentBean;//当前bean
    private int pieTotal;//饼图总数
    private List<NewChartBean> chartBeans = new ArrayList<>();//图表数据
    private SafeHorChartAdapter chartAdapter;//适配器
    /**
     * Largest item total in the last response, at least 1, handed to the bar adapter as its
     * progress scale.
     */
    private int maxTotal;//最大值

    private TypeFilterPopupWindow typeFilterPopup;//filter
    private List<ChangeSizeModel> filterItems = new ArrayList<>();//filter数据
    private FilterOptionPopupWindow filterPopup;//Item filter

    private TimePickerView startTimePicker;//开始时间选择器
    private TimePickerView endTimePicker;//结束时间选择器

    private TagAdapter horLegendAdapter;//图例数据
    private TagAdapter rvLegendAdapter;//RV图例数据
    /**
     * Order matters: positions 0 to 4 are the preset ranges handled by updateTimeRange and
     * formatTimeRange, and position 5 switches to the two date pickers.
     */
    private String[] timeOptions = new String[]{"全部时间", "本日", "本周", "本月", "本年", "自定义"};//时间范围
    private DataPresenter treePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_charts;
    }

    @Override
    protected void initView() {
        presenter = new ChartPresenter(this);
        // The presenter must be attached before the first requestChartData, which calls
        // presenter.loadChart without a null check.
        presenter.attachView(this);
        // The organisation passed in here is only the first value. showDepartmentTree or a department
        // pick can replace dataId and dataType.
        dataId = getIntent().getIntExtra("dataId", 0);
        dataType = getIntent().getIntExtra("dataType", 0);
        // Defaults to 1, the safety module; any other value gives the quality title and is sent
        // unchanged as moduleType.
        moduleType = getIntent().getIntExtra("moduleType", 1);
        mToolbar.setTitle(moduleType == 1 ? "安全统计" : "质量统计");

        // Tab position plus one gives the sender/receiver code, so tab 0 is 1 and tab 1 is 2 in
        // both type and directionType.
        tabEntities.add(new TabEntity("发件人", 0, 0));
        tabEntities.add(new TabEntity("收件人", 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setCurrentTab(0);

        treePresenter = new DataPresenter(this);
        treePresenter.attachView(this);
        // Its result arrives in showDepartmentTree or showTreeError. Both end in updateTimeRange,
        // which issues the first chart request.
        treePresenter.loadData(dataId, dataType);
        // Creates the pie legend adapter on the still-empty list, so later calls through
        // refreshPieChart only notify it.
        refreshRvLegend();
    }

    /**
     * 获取view底部在屏幕上的纵坐标
     */
    private int getBottomOnScreen(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // location[1] is the view's top edge on screen. For example a top of 400 and a height of
        // 120 give a bottom of 520.
        return location[1] + view.getHeight();
    }

    private View createLegendView(PieSlice pieSlice) {
        // Inflated with no parent, so the flow layout adding it decides its layout params.
        View view = LayoutInflater.from(NewChartActivity.this).inflate(R.layout.lay_legend_item, null);
        CardView cardView = view.findViewById(R.id.cardview);
        TextView tvName = view.findViewById(R.id.tv_name);
        // The card background and the label text both take the slice colour, so each legend chip
        // matches its slice.
        cardView.setCardBackgroundColor(pieSlice.getColor());
        tvName.setText(pieSlice.getLabel());
        tvName.setTextColor(pieSlice.getColor());
        return view;
    }

    /**
     * 显示弹窗并开始动画
     */
    private void showPopupWithMask(PopupWindow popupWindow, View anchor, int screenHeight) {
        // The popup drops below the anchor, and the mask is then sized and faded in from
        // transparent over 300 ms. onDismiss reverses this by setting alpha to 0 and hiding the
        // mask.
        popupWindow.showAsDropDown(anchor);
        ViewGroup.LayoutParams params = maskView.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        maskView.setLayoutParams(params);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0.0f, 1.0f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * 更新饼状图表数据
     */
    private void applyBean(NewChartBean bean) {
        // currentBean is set even when bean is null, and openChartDetail reads it, so slice clicks
        // then do nothing.
        currentBean = bean;
        // Both lists are cleared first, so a null bean or a zero total leaves them empty and
        // refreshPieChart shows the empty state.
        pieSlices.clear();
        rvLegendItems.clear();
        if (bean != null && bean.pieCount != null) {
            pieTotal = bean.pieCount.total;
            if (pieTotal > 0) {
                for (PieChartCount.PieCount pieCount : bean.pieCount.list) {
                    // Stamped before getStatusColor and getStatusStr are called, so each entry is
                    // read as a status or as a level according to the checkbox.
                    pieCount.countType = countType;
                    // A slice's share is count*100/total. For example 3 of 8 gives 37.5, which is
                    // formatted and shown as that percentage followed by "(3件)".
                    String title = DisplayUtils.formatNumber((float) (pieCount.count * 100) / pieTotal) + "%" + "(" + pieCount.count + "件)";
                    int statusColor = Color.parseColor(pieCount.getStatusColor());
                    String statusStr = pieCount.getStatusStr(moduleType);
                    pieSlices.add(new PieSlice(((float) (pieCount.count * 100) / pieTotal), title, statusColor));
                    // The legend keeps the raw count rather than the percentage, but only the
                    // label and colour reach the chip view.
                    rvLegendItems.add(new PieSlice(pieCount.count, statusStr, statusColor));
                }
            }
            if (isEmpty(bean.jobName)) {
                // The name alone is shown when jobName is empty, otherwise as "name(jobName)".
                mTvDealStatus.setText(String.format("%s", bean.name));
            } else {
                mTvDealStatus.setText(String.format("%s(%s)", bean.name, bean.jobName));
            }
        }
        refreshPieChart();
    }

    private void setSingleChecked(List<ChangeSizeModel> items, int selectPosition) {
        for (ChangeSizeModel item : items) {
            // Unchecks every item first, so at most one stays checked. A position outside the
            // list, such as -1, leaves all unchecked.
            item.setCheked(false);
        }
        if (selectPosition > -1 && selectPosition < items.size())
            items.get(selectPosition).setCheked(true);
    }

    /**
     * 刷新饼状图表
     */
    private void refreshPieChart() {
        if (pieSlices.size() > 0) {
            mLlPie.setVisibility(View.VISIBLE);
            mLlPieEmpty.setVisibility(View.GONE);
            // The centre text is the item total followed by 件. The listener passes the slice
            // index, which openChartDetail looks up in currentBean's list.
            mPieChart.setData(pieSlices, pieTotal + "件", false, false);
            mPieChart.setListener(this::openChartDetail);
            // Sorts legend entries by label length, shortest first, so the flow layout packs the
            // short labels ahead of the long ones.
            Collections.sort(rvLegendItems, (o1, o2) -> {
                if (o1.getLabel().length() > o2.getLabel().length())
                    return 1;
                if (o1.getLabel().length() < o2.getLabel().length())
                    return -1;
                return 0;
            });
            refreshRvLegend();
        } else {
            mLlPieEmpty.setVisibility(View.VISIBLE);
            mLlPie.setVisibility(View.GONE);
        }
    }

    private void initFilterPopups() {
        //type
        filterItems.clear();
        for (String timeOption : timeOptions) {
            filterItems.add(new ChangeSizeModel(timeOption, false));
        }
        // Index 1 is pre-checked to match the default timeFilterIndex of 1 and the text set in
        // initData.
        filterItems.get(1).setCheked(true);
        // Position 0 is per person, with type taken from the tab. Position 1 is by department,
        // with type 3 and the tab kept in directionType. Any other position is the total, with
        // type 4 and the tab in directionType. The flags set here steer onTabSelect later.
        typeFilterPopup = new TypeFilterPopupWindow(this, (position, title) -> {
            mTvSelect.setText(position == 0 ? "按个人统计" : position == 1 ? "按部门统计" : "总量统计");
            isDepartmentStat = false;
            isTotalStat = false;
            if (position == 1) {//按部门统计
                isDepartmentStat = true;
                type = 3;
                directionType = mTabLayout.getCurrentTab() + 1;
            } else if (position == 0) {//按个人统计
                type = mTabLayout.getCurrentTab() + 1;
            } else {//all data
                isTotalStat = true;
                directionType = mTabLayout.getCurrentTab() + 1;
                type = 4;
            }
            requestChartData();
        });
        typeFilterPopup.setOnDismissListener(this);
        //timeRange
        filterPopup = new FilterOptionPopupWindow(this, filterItems);
        filterPopup.setOnItemClickListener((view, position) -> {
            mTvSingleFilter.setText(filterItems.get(position).getTitle());
            setSingleChecked(filterItems, position);
            filterPopup.dismissPopup();
            timeFilterIndex = position;
            // Preset ranges show their date text and query at once through updateTimeRange.
            if (position < 5) {//其他时间
                mLlSELayout.setVisibility(View.GONE);
                mTvSingleTime.setVisibility(View.VISIBLE);
                mTvSingleTime.setText(formatTimeRange(position));
                updateTimeRange();
            } else {//自定义
                // Custom mode clears both picked dates to 0 and sends no request. A query starts
                // only from the end picker, or from the start picker once an end exists.
                mTvStart.setText("开始时间");
                mTvEnd.setText("结束时间");
                customStartTime = 0;
                customEndTime = 0;
                mLlSELayout.setVisibility(View.VISIBLE);
                mTvSingleTime.setVisibility(View.GONE);
            }
        });
        filterPopup.setOnDismissListener(this);
        //cbox
        mCbox.setOnCheckedChangeListener((buttonView, isChecked)
                -> {
            // Only toggles how the existing adapter displays totals; no new request is made.
            if (chartAdapter != null) chartAdapter.setShowTotal(isChecked);
        });
        //cb level
        mCbLevel.setOnCheckedChangeListener((buttonView, isChecked)
                -> {
            // Level mode, 2, changes the grouping on the server side, so the data must be fetched
            // again.
            countType = isChecked ? 2 : 1;
            requestChartData();
        });
    }

    private void updateTimeRange() {
        // endTime is today at 23:59:59, and it is the end of every preset range except all time,
        // where both bounds are sent as 0.
        endTime = DateUtil.parseTime(DateUtil.formatDateWithPattern(new Date(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);
        startTime = 0;
        if (timeFilterIndex == 0) {//全部时间
            endTime = 0L;
        } else if (timeFilterIndex == 1) {//一天
            // Starts exactly 24 hours before endTime, so with an end of 23:59:59 today the start
            // is 23:59:59 yesterday.
            startTime = endTime - 24 * 60 * 60 * 1000;
        } else if (timeFilterIndex == 2) {//一周
            startTime = DateUtil.getWeekStartTime();
        } else if (timeFilterIndex == 3) {//一月
            startTime = DateUtil.getMonthStartTime();
        } else {
            //当年
            startTime = DateUtil.getYearStartTime();
            Logger.d("本年", startTime);
        }
        requestChartData();
    }

    /**
     * 初始化选择器
     */
    private void initTimePickers() {
        // Both pickers allow dates from the same day one year ago up to today, and open on today.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        int year = endCalendar.get(Calendar.YEAR);
        int month = endCalendar.get(Calendar.MONTH);
        int day = endCalendar.get(Calendar.DATE);
        //时间选择器 ==年月日时分秒 最小日期
        startCalendar.set(year - 1, month, day);
        //时间选择器 ==年月日时分秒 最大日期
        endCalendar.set(year, month, day);

        //startTime
        TimePickerBuilder startTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Rejects a start later than the chosen end; with no end yet, customEndTime is 0
                // and any start passes.
                if (customEndTime > 0 && customEndTime < date.getTime()) {
                    showToast("开始时间应在结束时间之前");
                    return;
                }
                String s = DateUtil.formatDateWithPattern(date, DateUtil.dateFormat);
                // Start dates are normalised to 00:00:00 and end dates to 23:59:59, so a range
                // that starts and ends on the same day covers that whole day.
                customStartTime = DateUtil.parseTime(s + " 00:00:00", DateUtil.dateTimeFormat);
                mTvStart.setText(s);
                if (customEndTime > 0) {//相保证 同时开始 与 结束的时候才进行查询
                    startTime = customStartTime;
                    endTime = customEndTime;
                    requestChartData();
                }
            }
        });
        startTimeBuilder.setTitleText("开始时间");
        startTimeBuilder.setDate(endCalendar);
        startTimeBuilder.isCenterLabel(true);
        startTimeBuilder.setLineSpacingMultiplier(2f);
        startTimeBuilder.setRangDate(startCalendar, endCalendar);
        startTimePicker = startTimeBuilder.build();
        //endTime
        TimePickerBuilder endTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Rejects an end earlier than the chosen start. Because the end picker queries on
                // its own, startTime is 0 if no start was picked.
                if (customStartTime > 0 && customStartTime > date.getTime()) {
                    showToast("结束时间应在开始时间之后");
                    return;
                }
                String s = DateUtil.formatDateWithPattern(date, DateUtil.dateFormat);
                customEndTime = DateUtil.parseTime(s + " 23:59:59", DateUtil.dateTimeFormat);
                endTime = customEndTime;
                startTime = customStartTime;
                mTvEnd.setText(s);
                requestChartData();
            }
        });
        endTimeBuilder.setTitleText("结束时间");
        endTimeBuilder.setDate(endCalendar);
        endTimeBuilder.isCenterLabel(true);
        endTimeBuilder.setLineSpacingMultiplier(2f);
        endTimeBuilder.setRangDate(startCalendar, endCalendar);
        endTimePicker = endTimeBuilder.build();
    }

    private String formatTimeRange(int position) {
        // Returns only display text, while updateTimeRange computes the bounds separately, so both
        // must use the same DateUtil start-of-period helpers. For example, week mode shows the
        // week start and today joined by "-".
        String endStr = DateUtil.formatDateWithPattern(new Date(), "yyyy/MM/dd");
        String range = endStr;
        if (position == 0)
            range = "至今";
        else if (position == 1)//本日
            range = endStr;
        else if (position == 2) {//本周
            String startStr = DateUtil.formatMillis(DateUtil.getWeekStartTime(), "yyyy/MM/dd");
            range = String.format("%s-%s", startStr, endStr);
        } else if (position == 3) {//本月
            String startStr = DateUtil.formatMillis(DateUtil.getMonthStartTime(), "yyyy/MM/dd");
            range = String.format("%s-%s", startStr, endStr);
        } else {//本年
            String startStr = DateUtil.formatMillis(DateUtil.getYearStartTime(), "yyyy/MM/dd");
            range = String.format("%s-%s", startStr, endStr);
        }
        return range;
    }

    private void requestChartData() {
        try {
            // Every query carries all eight fields, so each caller only has to update the fields
            // it changes first.
            Map<String, Object> params = new HashMap<>();
            params.put("endTime", endTime);
            params.put("startTime", startTime);
            params.put("moduleType", moduleType);
            params.put("dataId", dataId);
            params.put("dataType", dataType);
            params.put("countType", countType);
            params.put("directionType", directionType);
            params.put("type", type);
            presenter.loadChart(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看列表
     */
    private void openChartDetail(int pos) {
        // Guards against a stale index: if the slice position is past the current list, the click
        // is ignored.
        if (currentBean == null || currentBean.pieCount == null || currentBean.pieCount.list == null
                || currentBean.pieCount.list.size() <= pos)
            return;
        PieChartCount.PieCount pieCount = currentBean.pieCount.list.get(pos);
        Intent intent = new Intent(this, CheckChartListActivity.class);
        // The organisation comes from the selected item, not from the screen's dataId, so
        // department rows open their own records.
        intent.putExtra("dataId", currentBean.dataId);
        intent.putExtra("dataType", currentBean.dataType);
        intent.putExtra("type", type);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        // Types 1 and 2 already are the direction. For department (3) or total (4) the tab's
        // directionType is sent instead; for example, department mode on the receiver tab sends 2.
        int directionType_ = type;
        if (directionType_ == 3 || directionType_ == 4) {
            directionType_ = directionType;
        }
        intent.putExtra("directionType", directionType_);
        intent.putExtra("isLevel", mCbLevel.isChecked());
        // The detail screen receives either a level or a combined status, matching how the pie was
        // grouped.
        if (mCbLevel.isChecked()) {//按级别
            intent.putExtra("level", pieCount.level);
        } else {//按状态
            intent.putExtra("combineStatus", pieCount.status);
        }
        startActivity(intent);
    }

    private void scrollToChartSection() {
        // Posted so the scroll runs after pending layout, when the pie's new height is known; it
        // scrolls to the bottom of the scroll view.
        myScrollView.post(() -> myScrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTvSelect.setOnClickListener(this);
        mTvSingleFilter.setOnClickListener(this);
        mLlDepartment.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        initFilterPopups();
        initTimePickers();
        // Sets the default time text here, while the first query is sent later by the tree
        // callbacks.
        mTvSingleTime.setText(formatTimeRange(1));//默认本日
        mTvSingleFilter.setText(filterItems.get(1).getTitle());//默认本日
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the list's scroll state changes, the scroll view and the refresh layout are
                // asked to stop intercepting the current gesture, so the nested list keeps it.
                myScrollView.requestDisallowInterceptTouchEvent(true);
                mRefreshLayout.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    @Override
    public void showChart(ChartResponse data) {
        // Both lists are cleared even when data is null, so a failed or empty response ends in the
        // empty layout below.
        horLegendItems.clear();
        chartBeans.clear();
        if (data != null) {
            if (data.list != null && data.list.size() > 0) {
                mLlList.setVisibility(View.VISIBLE);
                // Starting at 1 keeps the adapter's scale at least 1 even when every total is 0.
                maxTotal = 1;
                chartBeans.addAll(data.list);
                //order
                Collections.sort(chartBeans, new Comparator<NewChartBean>() {
                    @Override
                    public int compare(NewChartBean bean, NewChartBean t1) {
                        // Sorts by total, largest first. Items with no pieCount compare as equal
                        // to anything, so they stay where the stable sort leaves them.
                        if (bean.pieCount != null && t1.pieCount != null) {
                            if (bean.pieCount.total < t1.pieCount.total)
                                return 1;
                            if (bean.pieCount.total > t1.pieCount.total)
                                return -1;
                            return 0;
                        }
                        return 0;
                    }
                });
                Map<String, String> legendMap = new HashMap<>();
                // Walks data.list in response order, not sorted order, so the legend lists
                // statuses in the order the server first used them.
                for (NewChartBean bean : data.list) {
                    if (bean.pieCount == null) continue;
                    if (bean.pieCount.total > maxTotal)
                        maxTotal = bean.pieCount.total;
                    if (bean.pieCount.list == null || bean.pieCount.list.size() <= 0)
                        continue;
                    for (PieChartCount.PieCount count : bean.pieCount.list) {
                        count.countType = countType;
                        int statusColor = Color.parseColor(count.getStatusColor());
                        String statusStr = count.getStatusStr(moduleType);
                        // Deduplicates by display label: the first count and colour seen for a
                        // label are the ones kept.
                        if (!legendMap.containsKey(statusStr)) {
                            legendMap.put(statusStr, statusStr);
                            horLegendItems.add(new PieSlice(count.count, statusStr, statusColor));
                        }
                    }
                }
                refreshHorLegend();
                // The pie starts on the item with the largest total after sorting.
                applyBean(chartBeans.get(0));
            } else
                mLlList.setVisibility(View.GONE);
        }
        //控制那些控件是否显示
        if (chartBeans.size() == 0) {
            mLlList.setVisibility(View.GONE);
            mLlDeal.setVisibility(View.GONE);
            mLlPie.setVisibility(View.GONE);
            mLlPieEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlList.setVisibility(View.VISIBLE);
            mLlDeal.setVisibility(View.VISIBLE);
            mLlPie.setVisibility(pieSlices.size() > 0 ? View.VISIBLE : View.GONE);
            mLlPieEmpty.setVisibility(pieSlices.size() > 0 ? View.GONE : View.VISIBLE);
        }

        refreshHorChartList();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    private void refreshHorChartList() {
        // The adapter is created once over the chartBeans list, which is cleared and refilled in
        // place. Later responses pass on only the new maxTotal.
        if (chartAdapter == null) {
            chartAdapter = new SafeHorChartAdapter(this, maxTotal, chartBeans, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    int id = view.getId();
                    // Only taps on the row or its name switch the pie to that item; other child
                    // views are ignored.
                    if (id == R.id.ll_item || id == R.id.tv_name) {
                        applyBean(chartBeans.get(position));
                        scrollToChartSection();
                    }
                }
            });
            mRecyclerView.setAdapter(chartAdapter);
        } else
            chartAdapter.setProgressWidth(maxTotal);
    }

    private void refreshHorLegend() {
        if (horLegendAdapter == null) {
            // Built once over horLegendItems; later calls only notify, which relies on the same
            // list being refilled in place.
            horLegendAdapter = new TagAdapter<PieSlice>(horLegendItems) {
                @Override
                public View getView(FlowLayout parent, int position, PieSlice pieSlice) {
                    return createLegendView(pieSlice);
                }
            };
            mTFHorLegend.setAdapter(horLegendAdapter);
        } else
            horLegendAdapter.notifyDataChanged();
    }

    private void refreshRvLegend() {
        if (rvLegendAdapter == null) {
            rvLegendAdapter = new TagAdapter<PieSlice>(rvLegendItems) {
                @Override
                public View getView(FlowLayout parent, int position, PieSlice pieSlice) {
                    return createLegendView(pieSlice);
                }
            };
            mRVLegend.setAdapter(rvLegendAdapter);
        } else
            rvLegendAdapter.notifyDataChanged();
    }

    private void showDepartmentName(String name) {
        Drawable phoneDrawable = getResources().getDrawable(R.drawable.ic_spinner_bot);
        phoneDrawable.setBounds(0, 0, phoneDrawable.getIntrinsicWidth(), phoneDrawable.getIntrinsicHeight());
        IconSpan imageSpan = new IconSpan(phoneDrawable);
        // Two spaces are appended and the icon span covers the last one. For example "Dept"
        // becomes length 6 with the icon at 5 to 6, leaving one space as a gap.
        String tempName = name + "  ";
        final int index = tempName.length();
        SpannableString ds = new SpannableString(tempName);
        // The drawable's bounds must be set before use, or the span has no size to draw.
        ds.setSpan(imageSpan, index - 1, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvDepartment.setText(ds);
    }

    @Override
    public void showDepartmentTree(String treeJson) {
        List<OrganizeTreeBean> organizeTreeBeans = new ArrayList<>();
        if (!isEmpty(treeJson)) {
            try {
                JSONArray jsonArray = new JSONArray(treeJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    OrganizeTreeBean bean = new OrganizeTreeBean();
                    // Any missing key or wrong type throws into the catch, which drops the whole
                    // tree and keeps the intent's organisation.
                    bean.dataId = object.getInt("dataId");
                    bean.dataName = object.getString("dataName");
                    bean.dataType = object.getInt("dataType");
                    bean.id = object.getInt("id");
                    bean.parentId = object.getInt("parentId");
                    bean.typeName = object.getString("typeName");
                    organizeTreeBeans.add(bean);
                }
                if (organizeTreeBeans.size() > 0) {
                    // Only the first node is used, replacing the organisation from the intent and
                    // its shown name.
                    OrganizeTreeBean bean = organizeTreeBeans.get(0);
                    dataType = bean.dataType;
                    dataId = bean.dataId;
                    showDepartmentName(bean.dataName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether parsing succeeded or not, so the first chart request always goes out.
        updateTimeRange();
    }

    @Override
    public void showTreeError(String message) {
        // A failed tree load still sends the first query, using the intent's dataId and dataType.
        updateTimeRange();
    }

    @Override
    public void onTabSelect(int position) {
        // Keeps the statistic mode chosen in the popup and changes only the direction. Department
        // or total mode update directionType, while per-person mode puts the direction in type.
        if (isDepartmentStat) {//按部门统计
            type = 3;
            directionType = position + 1;
        } else if (!isTotalStat) {
            type = position + 1;
        } else {
            type = 4;
            directionType = position + 1;
        }
        requestChartData();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser can return no Intent, and returning here avoids reading extras from
        // null.
        if (data == null)
            return;
        // Request code 100 matches the ChooseDepartmentActivity launch in onClick.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            OrganizeTreeBean organizeTreeBean = (OrganizeTreeBean) data.getSerializableExtra("data");
            if (organizeTreeBean != null) {
                dataId = organizeTreeBean.dataId;
                dataType = organizeTreeBean.dataType;
                // The shown name comes from a separate dataName extra, not from the returned bean.
                showDepartmentName(data.getStringExtra("dataName"));
                requestChartData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_department: {
                Intent intent = new Intent(this, ChooseDepartmentActivity.class);
                intent.putExtra("dataId", dataId);
                intent.putExtra("dataType", dataType);
                // The current organisation is passed in so the chooser can start from it; the
                // result comes back in onActivityResult.
                startActivityForResult(intent, 100);
            }
            break;
            case R.id.tv_select: {
                // The type popup has no mask; its dismissal still calls onDismiss, which simply
                // keeps the mask hidden.
                typeFilterPopup.showAsDropDown(mTvSelect, 0, -30);
            }
            break;
            case R.id.tv_singleFilter: {
                // The mask height is the screen height minus the filter bar's bottom and the
                // status bar, so it covers only the area below the bar.
                showPopupWithMask(filterPopup, mRlSingleFilter, screenHeight - getBottomOnScreen(mRlSingleFilter)
                        - StatusBarUtils.getStatusBarHeight(this));
            }
            break;
            case R.id.tv_start: {
                // The pickers are built in initData; the null checks cover clicks that come before
                // that.
                if (startTimePicker != null)
                    startTimePicker.show();
            }
            break;
            case R.id.tv_end: {
                if (endTimePicker != null)
                    endTimePicker.show();
            }
            break;
        }
    }

    @Override
    public void onDismiss() {
        //dismiss 消失之后 mask消失
        maskView.setAlpha(0f);
        // Alpha is reset as well as visibility, so the next showPopupWithMask fades in from
        // transparent.
        maskView.setVisibility(View.GONE);
    }
}
