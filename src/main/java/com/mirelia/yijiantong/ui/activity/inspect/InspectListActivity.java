/*
 * Shows a paged, filterable list of inspection records and sends every query through one shared
 * params map that InspectListPresenter.loadInspectList receives. The direction buttons, the sort,
 * status and time popups, the date pickers and the filter button each write keys into params. All
 * of these except the pickers then call reloadList, which resets page to 1. Pull-to-refresh, a
 * successful return from the add screen and a REPLY_SUCCESS event also reload. Results come back
 * through showList or showMessage, and both end in refreshListView, which redraws the adapter and
 * stops the refresh indicators. Picking a date only updates params and the label; the list is
 * queried again when the filter button is pressed.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.mirelia.yijiantong.bean.InspectItemBean;
import com.mirelia.yijiantong.bean.InspectListResponse;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.InspectListPresenter;
import com.mirelia.yijiantong.ui.adapter.InspectItemAdapter;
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
import rx.functions.Action1;

/**
 * 检查列表页面
 */
public class InspectListActivity extends BaseMvpActivity<InspectListPresenter> implements View.OnClickListener, OnRefreshLoadMoreListener, PopupWindow.OnDismissListener, OnItemClickListener, InspectListPresenter.InspectListCallback {

    /**
     * Assigned by InspectListActivity$$ViewBinder, so these fields must stay non-private and keep
     * the exact view types it casts to.
     */
    FrameLayout mFlBack;
    TextView mFlReceive;
    TextView mFlSend;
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

    /**
     * Built once in initDatePickers and shown from onClick; both limit the choice to the span from
     * one year before today through today.
     */
    private TimePickerView startPicker, endPicker;
    private FilterOptionPopupWindow sortPopup, statusPopup, timePopup;
    /**
     * Query sent with every load; the keys written are page, pageSize, sort, status, startTime,
     * endTime and directionType, and each key stays in effect until it is overwritten or removed.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Page of the last result applied to the list; reloadList sets it back to 1, and showList
     * takes it from params.
     */
    private int page = 1;
    private int moduleType;// 模块类型
    private List<InspectItemBean> items = new ArrayList<>();
    private InspectItemAdapter adapter;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private List<ChangeSizeModel> sortOptions = new ArrayList<>();
    private List<ChangeSizeModel> statusOptions = new ArrayList<>();
    private List<ChangeSizeModel> timeOptions = new ArrayList<>();
    /**
     * Index into timeOptions of the active time filter, used to detect a second tap on the same
     * option.
     */
    private int selectedTimeIndex = -1; // -1 means 不限

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_check_list;
    }

    @Override
    protected void initView() {
        // Defaults to 3 when the starting intent carries no moduleType; the value is only
        // forwarded to the detail and add screens.
        moduleType = getIntent().getIntExtra("moduleType", 3);
        mBtnSafe.setText("检查");
        // Today's date is formatted, suffixed with 23:59:59 and parsed back, which gives the last
        // second of today in millis as the default end bound.
        long nowZeroTimeStamp = DateUtil.parseTime(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);
        params.put("pageSize", 20);
        params.put("sort", 1);
        // A startTime of 0 means no lower bound, and both the date pickers and the time filter
        // treat it as unset.
        params.put("startTime", 0l);
        int directionType = 1;
        params.put("directionType", directionType);
        params.put("endTime", nowZeroTimeStamp);
        mTvStart.setText("———");
        mTvEnd.setText(DateUtil.formatMillisWithPattern(nowZeroTimeStamp, DateUtil.dateFormat));
        // Highlights the first direction button, stores directionType 1 and issues the first page
        // request.
        switchDirection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one startAddActivity uses, so a successful add reloads the list
        // from page 1.
        if (RESULT_OK == resultCode) {
            if (100 == requestCode) {
                reloadList();
            }
        }

    }

    /**
     * 更新筛选器文字颜色和图标
     */
    private void updateFilterStyle(TextView tv, ImageView iv, boolean selected) {
        // When selected is true the label turns blue and the icon becomes the up arrow; otherwise
        // they are grey and the down arrow.
        tv.setTextColor(getResources().getColor(selected ? R.color.color_027AFF : R.color.color_666666));
        iv.setImageResource(selected ? R.mipmap.icon_nav_filter_up : R.mipmap.icon_nav_filter_down);
    }

    /**
     * 显示下拉遮罩并弹出 popup
     */
    private void showFilterPopup(FilterOptionPopupWindow popup) {
        // The popup drops below the whole filter bar while the mask fades from transparent to
        // opaque over 300 ms; onDismiss resets it afterwards.
        popup.showAsDropDown(mLlFilter);
        // 显示遮罩动画
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.start();
    }

    /**
     * 通用：选中某项，取消其他
     */
    private void selectOption(List<ChangeSizeModel> options, int position) {
        // Every check is cleared before one is set, so at most one option stays checked; an
        // out-of-range position such as -1 leaves all of them unchecked.
        for (ChangeSizeModel item : options) {
            item.setCheked(false);
        }
        if (position > -1 && position < options.size()) {
            options.get(position).setCheked(true);
        }
    }

    private void initFilterPopups() {
        // 排序：时间降序(默认) / 时间升序
        // 1:时间降序 2:时间升序
        sortOptions.clear();
        sortOptions.add(new ChangeSizeModel("时间降序", true));
        sortOptions.add(new ChangeSizeModel("时间升序", false));

        // 状态：全部 / 未整改 / 已整改
        // 0 - 未整改; 1 - 已整改
        statusOptions.clear();
        statusOptions.add(new ChangeSizeModel("全部", true));
        statusOptions.add(new ChangeSizeModel("未整改", false));
        statusOptions.add(new ChangeSizeModel("已整改", false));

        // 时间：一天内 / 三天内 / 一周内 / 一月内 / 一年内（再次点击取消）
        timeOptions.clear();
        timeOptions.add(new ChangeSizeModel("一天内", false));
        timeOptions.add(new ChangeSizeModel("三天内", false));
        timeOptions.add(new ChangeSizeModel("一周内", false));
        timeOptions.add(new ChangeSizeModel("一月内", false));
        timeOptions.add(new ChangeSizeModel("一年内", false));

        // 排序 popup
        sortPopup = new FilterOptionPopupWindow(this, sortOptions);
        // Position 0 maps to sort 1 (time descending) and any other position maps to 2. The header
        // is styled as selected even for the default choice, and the list then reloads from page
        // 1.
        sortPopup.setOnItemClickListener((adapter, position) -> {
            // 1:时间降序 2:时间升序
            int sort = position == 0 ? 1 : 2;
            params.put("sort", sort);
            selectOption(sortOptions, position);
            updateFilterStyle(mTvFilterSort, mIvFilterSort, true);
            sortPopup.dismissPopup();
            reloadList();
        });
        // All three popups share this activity's onDismiss, which hides the mask.
        sortPopup.setOnDismissListener(this);

        // 状态 popup
        statusPopup = new FilterOptionPopupWindow(this, statusOptions);
        statusPopup.setOnItemClickListener((adapter, position) -> {
            // Position 1 sends status 0 and position 2 sends status 1; position 0 (全部) drops the
            // key, so no status filter is sent.
            switch (position) {
                case 1: params.put("status", 0); break;
                case 2: params.put("status", 1); break;
                default: params.remove("status"); break;
            }
            selectOption(statusOptions, position);
            updateFilterStyle(mTvFilterStatus, mIvFilterStatus, true);
            statusPopup.dismissPopup();
            reloadList();
        });
        statusPopup.setOnDismissListener(this);

        // 时间 popup
        timePopup = new FilterOptionPopupWindow(this, timeOptions);
        // Tapping the active option clears it: selectedTimeIndex goes back to -1, no option is
        // checked and the header style turns unselected.
        timePopup.setOnItemClickListener((adapter, position) -> {
            if (selectedTimeIndex == position) {
                selectedTimeIndex = -1;
                selectOption(timeOptions, -1);
                updateFilterStyle(mTvFilterTime, mIvFilterTime, false);
            } else {
                selectedTimeIndex = position;
                selectOption(timeOptions, position);
                updateFilterStyle(mTvFilterTime, mIvFilterTime, true);
            }
            // The range is recomputed from the current moment on each tap. End is therefore the
            // last second of today, and any dates picked earlier in the pickers are overwritten.
            long nowZeroTimeStamp = DateUtil.parseTime(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);
            long offset = 0l;
            // Offsets are in millis. For example, index 1 gives 3 × 86,400,000 = 259,200,000
            // (three days) and index 4 gives 365 days. The trailing long literal makes the last
            // multiplication happen in long. For -1 the offset stays 0.
            switch (selectedTimeIndex) {
                case 0: offset = 24 * 60 * 60 * 1000l; break;
                case 1: offset = 3 * 24 * 60 * 60 * 1000l; break;
                case 2: offset = 7 * 24 * 60 * 60 * 1000l; break;
                case 3: offset = 30 * 24 * 60 * 60 * 1000l; break;
                case 4: offset = 365 * 24 * 60 * 60 * 1000l; break;
            }
            // 未选择时间段时开始时间不限
            long startTimeStamp = offset > 0 ? nowZeroTimeStamp - offset : 0l;
            params.put("endTime", nowZeroTimeStamp);
            params.put("startTime", startTimeStamp);
            // 更新日期显示
            if (startTimeStamp > 0) {
                mTvStart.setText(DateUtil.formatMillisWithPattern(startTimeStamp, DateUtil.dateFormat));
            } else {
                mTvStart.setText("——");
            }
            mTvEnd.setText(DateUtil.formatMillisWithPattern(nowZeroTimeStamp, DateUtil.dateFormat));
            timePopup.dismissPopup();
            reloadList();
        });
        timePopup.setOnDismissListener(this);
    }

    private void initDatePickers() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Lower bound for both pickers: the same month and day one year back, with the time of day
        // left as the current time.
        startDate.set(selectedDate.get(Calendar.YEAR) - 1, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        // 开始日期
        TimePickerBuilder startBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Start picks are snapped to the start of the day. A pick later than an existing
                // positive endTime is rejected with a toast, and params stay unchanged.
                long pTimestamp = TimeUtils.getDayStartMillis(date);
                Long etimeStamp = (Long) params.get("endTime");
                if (etimeStamp != null && etimeStamp > 0 && etimeStamp < pTimestamp) {
                    showToast("开始时间应在结束时间之前");
                    return;
                }
                // Only params and the label change here; the list is queried again when btn_filter
                // is pressed.
                params.put("startTime", pTimestamp);
                mTvStart.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
            }
        });
        startBuilder.setTitleText("开始时间");
        startBuilder.setDate(selectedDate);
        startBuilder.isCenterLabel(true);
        startBuilder.setLineSpacingMultiplier(2.0f);
        // setRangDate limits scrolling to the last year, and setDate opens the wheel on today.
        startBuilder.setRangDate(startDate, selectedDate);
        startPicker = startBuilder.build();

        // 结束日期
        TimePickerBuilder endBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // End picks are snapped to the end of the day, mirroring the start check: a pick
                // is rejected when a positive startTime lies after it.
                long pTimestamp = TimeUtils.getDayEndMillis(date);
                Long stimeStamp = (Long) params.get("startTime");
                if (stimeStamp != null && stimeStamp > 0 && stimeStamp > pTimestamp) {
                    showToast("结束时间应在开始时间之后");
                    return;
                }
                params.put("endTime", pTimestamp);
                mTvEnd.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
            }
        });
        endBuilder.setTitleText("结束时间");
        endBuilder.setDate(selectedDate);
        endBuilder.isCenterLabel(true);
        endBuilder.setLineSpacingMultiplier(2.0f);
        endBuilder.setRangDate(startDate, selectedDate);
        endPicker = endBuilder.build();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onEvent stops receiving once the screen is
        // destroyed.
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more starts off; showList switches it on only after it receives a page of at least
        // 10 items.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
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

        // 初始化空视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty view was inflated against the list's parent for layout params but not
        // attached; refreshListView adds it as a footer whenever items is empty.
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyImage.setImageResource(R.mipmap.icon_empty_inspect);
        emptyText.setText("暂无信息");
        mBtnSafe.setVisibility(View.VISIBLE);

        // The pickers and popups must be built here before onClick can show them, since onClick
        // calls methods on them directly.
        initDatePickers();
        initFilterPopups();
        // Creates the adapter over the shared items list, so the empty footer can appear before
        // any result arrives.
        refreshListView();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes items directly, so adapter positions must match the list; key2 carries
        // the current directionType (1 or 2).
        Intent intent = new Intent(InspectListActivity.this, InspectDetailActivity.class);
        intent.putExtra("key1", items.get(position).id);
        intent.putExtra("key2", (int) params.get("directionType"));
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    @Override
    public void showList(InspectListResponse listResp) {
        if (listResp.items != null) {
            // Reads back the page number that loadList stored, so a load-more response advances
            // page to the requested one. Page 1 replaces the rows and later pages append to them.
            page = (int) params.get("page");
            if (page == 1) {
                items.clear();
            }
            // A page with fewer than 10 items is treated as the last one and disables load-more;
            // for example, 7 items stops paging while 20 keeps it on. A null items field leaves
            // both the list and page unchanged.
            if (listResp.items.size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            items.addAll(listResp.items);
        }
        refreshListView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadList();
    }

    @Override
    public void showMessage(String msg) {
        // Failures still go through refreshListView, so the refresh and load-more indicators stop
        // spinning.
        showToast(msg);
        refreshListView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The request carries the next page number; page itself only advances in showList once
        // that page arrives.
        page++;
        loadList();
        page--;
    }

    private void loadList() {
        // page is written into params on every request, and showList relies on reading it back.
        params.put("page", page);
        // The presenter is created lazily here, so every request path works even if none was
        // assigned earlier.
        if (presenter == null) {
            presenter = new InspectListPresenter(this, this);
        }
        presenter.loadInspectList(params);
    }

    private void reloadList() {
        // Every filter change returns to the first page, so showList clears the old rows.
        page = 1;
        loadList();
    }

    private void refreshListView() {
        if (adapter == null) {
            adapter = new InspectItemAdapter(this, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Both indicators are finished on every update, whichever gesture started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // Footers are rebuilt each time, so the empty view appears at most once and disappears
        // when rows exist; its height is screenHeight less 170 dp converted to pixels.
        adapter.removeAllFooterViews();
        if (items.size() == 0) {
            adapter.addFooterView(emptyView, screenHeight - DisplayUtils.dp2px(170, this));
        }
        adapter.notifyDataSetChanged();
    }

    private void switchDirection(int index) {
        // Both buttons are first reset to the white style with dark text, then only the chosen
        // index is highlighted; an index other than 0 or 1 leaves both plain.
        mFlReceive.setBackground(getResources().getDrawable(R.drawable.btn_white_newsytle));
        mFlSend.setBackground(getResources().getDrawable(R.drawable.btn_white_newsytle));
        mFlReceive.setTextColor(getResources().getColor(R.color.color_333333));
        mFlSend.setTextColor(getResources().getColor(R.color.color_333333));
        if (index == 0) {
            mFlReceive.setBackground(getResources().getDrawable(R.drawable.btn_blue_newsytle));
            mFlReceive.setTextColor(getResources().getColor(R.color.color_027AFF));
        } else if (index == 1) {
            mFlSend.setBackground(getResources().getDrawable(R.drawable.btn_blue_newsytle));
            mFlSend.setTextColor(getResources().getColor(R.color.color_027AFF));
        }
        // Index 0 becomes directionType 1 and index 1 becomes 2, the value later passed on to the
        // detail screen.
        int directionType = index + 1;
        params.put("directionType", directionType);
        reloadList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                startPicker.show();
                break;
            case R.id.tv_end:
                endPicker.show();
                break;
            case R.id.btn_filter:
                // The filter button applies the dates chosen in the pickers by reloading page 1
                // with the current params.
                reloadList();
                break;
            case R.id.btn_safe:
                checkPermissionsAndAdd();
                break;
            case R.id.fl_receive:
                switchDirection(0);
                break;
            case R.id.fl_send:
                switchDirection(1);
                break;
            case R.id.fl_back:
                finish();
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called when any of the three popups closes. Alpha is set back to 0 before the mask is
     * hidden, so the next fade in showFilterPopup starts from transparent.
     */
    @Override
    public void onDismiss() {
        // popup 关闭时隐藏遮罩
        maskView.setAlpha(0f);
        maskView.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // Any REPLY_SUCCESS event posted while the activity is registered reloads page 1; other
        // event types are ignored.
        if (event.type == EventType.REPLY_SUCCESS) {
            reloadList();
        }
    }

    private void startAddActivity() {
        Intent intent = new Intent(this, InspectAddActivity.class);
        intent.putExtra("moduleType", moduleType);
        // Request code 100 ties the add screen's result back to onActivityResult.
        startActivityForResult(intent, 100);
    }

    private void checkPermissionsAndAdd() {
        // The add screen opens only when all four permissions are granted; if any is refused, a
        // toast is shown instead.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        startAddActivity();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }
}
