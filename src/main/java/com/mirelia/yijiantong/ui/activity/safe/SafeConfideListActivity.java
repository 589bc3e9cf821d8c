/*
 * Shows a paged, filterable list of records fetched through ConfideMessagePresenter and also saved
 * to Realm, and lets the user open a record or start a new one. Each filter control writes into
 * the shared queryParams map and then calls reloadList, which resets page to 1 and hands the map
 * to the presenter. Results come back through showSafeSendMsg, or through showMessage on failure,
 * and both end in refreshAdapter. initData builds the filter popups and date pickers before the
 * first adapter refresh, and onDestroy undoes the EventBus registration made there. mList is the
 * backing list that the adapter is built with and that onItemClick indexes.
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

import butterknife.BindView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.bean.SafeSendMsgBean;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ConfideMessagePresenter;
import com.mirelia.yijiantong.mvp.view2.SafeSendMsgView;
import com.mirelia.yijiantong.ui.adapter.SafeSendRecordAdapter;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.time.TimeUtils;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.popupwindow.FilterOptionPopupWindow;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.tbruyelle.rxpermissions.RxPermissions;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.functions.Action1;

//安全交底
public class SafeConfideListActivity extends BaseMvpActivity<ConfideMessagePresenter> implements View.OnClickListener, OnRefreshLoadMoreListener, PopupWindow.OnDismissListener, OnItemClickListener, SafeSendMsgView {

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
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_items)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_safe)
    CustomNewButton mBtnSafe;
    private String[] items = {"发出", "收到"};
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Query sent on every request; besides the filter keys it carries page, pageSize, moduleType
     * and directionType. The status key is present only while a status option is chosen, and a
     * startTime of 0 means no lower time bound.
     */
    private Map<String, Object> queryParams = new HashMap<>();
    private SafeSendRecordAdapter adapter;
    /**
     * 1-based page number: reloadList resets it to 1, onLoadMore raises it, and showMessage steps
     * it back when a later page fails.
     */
    private int page = 1;
    /**
     * Passed to the adapter when it is created and also indexed by onItemClick; it is cleared only
     * when a first page arrives.
     */
    private List<SafeSendMsgBean> mList = new ArrayList<>();
    private View emptyView;
    private int moduleType;
    private FilterOptionPopupWindow sortPopup, statusPopup, timePopup;
    private String[] statusOptionItems = new String[]{"未回复", "已回复"};
    private String[] statusTimeItems = new String[]{"一天内", "三天内", "一周内", "一月内", "一年内"};
    private List<ChangeSizeModel> sortItemsData = new ArrayList<>();
    private List<ChangeSizeModel> statusItemsData = new ArrayList<>();
    private List<ChangeSizeModel> statusTimeItemsData = new ArrayList<>();
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private String title;
    /**
     * Index of the chosen quick time range in statusTimeItems, or -1 when none is chosen; tapping
     * the chosen index again sets it back to -1.
     */
    private int selectedTimeIndex = -1;

    /**
     * Highlighted means the darker blue text with an up arrow; otherwise the text is lighter blue
     * with a down arrow.
     */
    private void setFilterHighlight(TextView textView, ImageView imageView, boolean bHighlight) {
        textView.setTextColor(getResources().getColor(bHighlight ? R.color.mm_text_blue_500_color : R.color.mm_text_blue_300_color));
        imageView.setImageResource(bHighlight ? R.mipmap.arrow_up_blue : R.mipmap.arrow_down_blue);
    }

    /**
     * The dim mask fades in over 300 ms while the popup hangs below the filter bar; onDismiss
     * hides it and resets its alpha to 0, so the next fade starts from transparent.
     */
    private void showFilterPopup(FilterOptionPopupWindow popup) {
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(maskView, "alpha", 0.f, 1.f);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * Unchecks every option, then checks the one at selectedIndex; -1 or an out-of-range index
     * leaves all of them unchecked.
     */
    private void selectOption(List<ChangeSizeModel> models, int selectedIndex) {
        for (ChangeSizeModel model : models) {
            model.setCheked(false);
        }
        if (selectedIndex > -1 && selectedIndex < models.size()) {
            models.get(selectedIndex).setCheked(true);
        }
    }

    /**
     * Rebuilds the three option lists and their popups. Each choice updates queryParams, the check
     * marks and the header highlight, then closes the popup and reloads from page 1.
     */
    private void initFilterPopups() {
        sortItemsData.clear();
        // Descending starts checked, matching the timeSortType of -1 that initView sets.
        sortItemsData.add(new ChangeSizeModel("时间降序", true));
        sortItemsData.add(new ChangeSizeModel("时间升序", false));

        statusItemsData.clear();
        for (String str : statusOptionItems) statusItemsData.add(new ChangeSizeModel(str, false));

        statusTimeItemsData.clear();
        for (String str : statusTimeItems) statusTimeItemsData.add(new ChangeSizeModel(str, false));

        sortPopup = new FilterOptionPopupWindow(this, sortItemsData);
        sortPopup.setOnItemClickListener((view, pos) -> {
            // Position 1 maps to 1 and any other position to -1, so the sort header stays
            // highlighted after any choice.
            queryParams.put("timeSortType", pos == 1 ? 1 : -1);
            selectOption(sortItemsData, pos);
            setFilterHighlight(mTvFilterSort, mIvFilterSort, true);
            sortPopup.dismissPopup();
            reloadList();
        });
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(this, statusItemsData);
        statusPopup.setOnItemClickListener((view, pos) -> {
            // Works as a toggle: status holds pos + 1, so picking index 0 stores 1, picking it
            // again removes the key, and picking index 1 instead stores 2.
            Integer curType = (Integer) queryParams.get("status");
            if (curType == null) {
                queryParams.put("status", pos + 1);
                selectOption(statusItemsData, pos);
                setFilterHighlight(mTvFilterStatus, mIvFilterStatus, true);
            } else {
                // curType is non-null on this branch and is unboxed for the comparison.
                if (curType == (pos + 1)) {
                    queryParams.remove("status");
                    selectOption(statusItemsData, -1);
                    setFilterHighlight(mTvFilterStatus, mIvFilterStatus, false);
                } else {
                    queryParams.put("status", pos + 1);
                    selectOption(statusItemsData, pos);
                    setFilterHighlight(mTvFilterStatus, mIvFilterStatus, true);
                }
            }
            statusPopup.dismissPopup();
            reloadList();
        });
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(this, statusTimeItemsData);
        timePopup.setOnItemClickListener((view, index) -> {
            // Same toggle as the status popup, but tracked by selectedTimeIndex rather than by a
            // map key.
            if (selectedTimeIndex == index) {
                selectedTimeIndex = -1;
                selectOption(statusTimeItemsData, -1);
                setFilterHighlight(mTvFilterTime, mIvFilterTime, false);
            } else {
                selectedTimeIndex = index;
                selectOption(statusTimeItemsData, index);
                setFilterHighlight(mTvFilterTime, mIvFilterTime, true);
            }
            // 结束时间
            long endTime = DateUtil.parseTime(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);
            // 开始时间
            long startTime = 0;
            // startTime stays 0 when the range was cleared, which removes the lower bound. Example
            // for index 0: endTime is today at 23:59:59 and startTime is 86,400,000 ms earlier,
            // which is yesterday at 23:59:59.
            switch (selectedTimeIndex) {
                case 0: {
                    startTime = endTime - (1000 * 60 * 60 * 24);
                    break;
                }
                case 1: {
                    startTime = endTime - (1000 * 60 * 60 * 24 * 3);
                    break;
                }
                case 2: {
                    startTime = endTime - (1000 * 60 * 60 * 24 * 7);
                    break;
                }
                case 3: {
                    // 30 days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so this
                    // product is computed as a long; the shorter ranges fit in an int.
                    startTime = endTime - ((long) 1000 * 60 * 60 * 24 * 30);
                    break;
                }
                case 4: {
                    startTime = endTime - ((long) 1000 * 60 * 60 * 24 * 365);
                    break;
                }
            }
            // Both bounds are overwritten here, which replaces any dates chosen in the pickers.
            queryParams.put("endTime", endTime);
            queryParams.put("startTime", startTime);

            if (startTime > 0) mTvStart.setText(DateUtil.formatMillisWithPattern(startTime, DateUtil.dateFormat));
            else mTvStart.setText("——");
            mTvEnd.setText(DateUtil.formatMillisWithPattern(endTime, DateUtil.dateFormat));

            timePopup.dismissPopup();
            reloadList();
        });
        timePopup.setOnDismissListener(this);
    }

    /**
     * Both pickers allow dates from the same day one year ago up to today, and both open on today.
     * A chosen date only updates queryParams and its label; the list reloads when the filter
     * button is pressed.
     */
    private void initDatePickers(){
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(endDate.get(Calendar.YEAR) - 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        TimePickerBuilder startTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Start of the chosen day. It is rejected with a toast if a positive endTime is
                // earlier, e.g. choosing the 10th when endTime is the 5th at 23:59:59; a missing
                // or non-positive endTime skips the check.
                long time = TimeUtils.getDayStartMillis(date);
                // 开始要小于等于结束时间
                Long endTime = (Long) queryParams.get("endTime");
                if (endTime != null && endTime > 0 && endTime < time) {
                    showToast("开始时间应在结束时间之前");
                } else {
                    queryParams.put("startTime", time);
                    mTvStart.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
                }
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
                // End of the chosen day, checked the same way against a positive startTime; a
                // startTime of 0 never blocks a choice.
                long time = TimeUtils.getDayEndMillis(date);
                // 结束要大于等于开始时间
                Long startTime = (Long) queryParams.get("startTime");
                if (startTime != null && startTime > 0 && startTime > time){
                    showToast("结束时间应在开始时间之后");
                } else {
                    queryParams.put("endTime", time);
                    mTvEnd.setText(DateUtil.formatDateWithPattern(date, DateUtil.dateFormat));
                }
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
     * page and moduleType are rewritten on every call, so the map matches the current state; the
     * presenter is created here if the field is still null.
     */
    private void requestList() {
        queryParams.put("page", page);
        queryParams.put("moduleType", moduleType);
        if (presenter == null) {
            presenter = new ConfideMessagePresenter(this, this);
        }
        presenter.loadConfideList(queryParams);
    }

    /**
     * Page 1 makes showSafeSendMsg clear mList before it adds the new items.
     */
    private void reloadList() {
        page = 1;
        requestList();
    }

    /**
     * Builds the adapter on first use and afterwards only notifies it. Both the refresh and the
     * load-more indicators are finished, whichever one started the request. The empty view is
     * removed and re-added only when mList is empty, with a height of the screen height minus 170
     * dp; e.g. a 1920 px screen where dp2px gives 510 px yields 1410.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new SafeSendRecordAdapter(
                    this,
                    mList,
                    moduleType,
                    this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        adapter.removeEmptyView();

        if (mList.size() == 0) {
            int y = screenHeight - DisplayUtils.dp2px(170, this);
            adapter.setEmptyView(emptyView, y);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Resets both tabs to the unselected style, then highlights mFlReceive for 0 or mFlSend for 1.
     * directionType is stored as pos + 1, so 0 sends 1 and 1 sends 2.
     */
    private void switchDirection(int pos) {
        mFlReceive.setBackground(getResources().getDrawable(R.drawable.shape_white_radio_all_blue_bg));
        mFlSend.setBackground(getResources().getDrawable(R.drawable.shape_white_radio_all_blue_bg));
        mFlReceive.setTextColor(getResources().getColor(R.color.mm_text_blue_400_color));
        mFlSend.setTextColor(getResources().getColor(R.color.mm_text_blue_400_color));
        if (pos == 0) {
            mFlReceive.setBackground(getResources().getDrawable(R.drawable.shape_blue_500_radio_bg));
            mFlReceive.setTextColor(getResources().getColor(R.color.mm_text_blue_500_color));
        } else if (pos == 1) {
            mFlSend.setBackground(getResources().getDrawable(R.drawable.shape_blue_500_radio_bg));
            mFlSend.setTextColor(getResources().getColor(R.color.mm_text_blue_500_color));
        }
        queryParams.put("directionType", pos + 1);
        reloadList();
    }

    /**
     * Forwards this screen's moduleType and title to the publish screen.
     */
    private void openPublish() {
        Intent intent = new Intent(this, PublishSafeConfideActivity.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * RxPermissions emits one Boolean that is true only if all four permissions are granted; any
     * denial shows a toast instead of opening the publish screen.
     */
    private void checkPermissionsAndPublish() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_confide_records;
    }

    /**
     * Sets the default query: 20 per page, newest first, no start bound, direction 1, and an end
     * of today at 23:59:59. switchDirection(0) then issues the first request.
     */
    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title")+"";
        mBtnSafe.setText(String.format("新建%s", title));

        // 结束时间
        long endTime = DateUtil.parseTime(DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateFormat) + " 23:59:59", DateUtil.dateTimeFormat);

        queryParams.put("pageSize", 20);
        queryParams.put("timeSortType", -1);
        queryParams.put("startTime", 0L);
        queryParams.put("directionType", 1);
        queryParams.put("endTime", endTime);

        mTvStart.setText("———");
        mTvEnd.setText(DateUtil.formatMillisWithPattern(endTime, DateUtil.dateFormat));
        switchDirection(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // moduleType defaults to 1 when the launching intent does not supply it; read here, before
        // refreshAdapter builds the adapter with it.
        moduleType = getIntent().getIntExtra("moduleType", 1);
        // Registered here and unregistered in onDestroy, so CONFIDE_SUBMIT events can reload the
        // list for as long as the screen exists.
        EventBus.getDefault().register(this);
        mBtnSafe.setIcon(R.mipmap.plus);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until showSafeSendMsg receives a page of at least 10 items.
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

        // Inflated against the RecyclerView's parent to get layout params, but not attached;
        // refreshAdapter hands it to the adapter when the list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.empty_img);
        emptyText = emptyView.findViewById(R.id.empty_text);
        emptyImage.setImageResource(R.mipmap.empty_box);
        emptyText.setText("暂无安全交底的信息");
        mBtnSafe.setVisibility(View.VISIBLE);

        // The pickers and popups must exist before onClick can show them.
        initDatePickers();
        initFilterPopups();
        refreshAdapter();
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen. The direction tabs and the filter button reload the list, the
        // sort, status and time headers open their option popups, and the date labels open their
        // pickers. The new-record button goes through the permission check.
        switch (v.getId()) {
            case R.id.fl_back: {
                finish();
                break;
            }
            case R.id.fl_receive: {
                switchDirection(0);
                break;
            }
            case R.id.fl_send: {
                switchDirection(1);
                break;
            }
            case R.id.tv_start: {
                startTimePicker.show();
                break;
            }
            case R.id.tv_end: {
                endTimePicker.show();
                break;
            }
            case R.id.btn_filter: {
                reloadList();
                break;
            }
            case R.id.ll_filter_sort: {
                showFilterPopup(sortPopup);
                break;
            }
            case R.id.ll_filter_status: {
                showFilterPopup(statusPopup);
                break;
            }
            case R.id.ll_filter_time: {
                showFilterPopup(timePopup);
                break;
            }
            case R.id.btn_safe: {
                checkPermissionsAndPublish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // Only CONFIDE_SUBMIT triggers a reload, from page 1.
        if (event.type == EventType.CONFIDE_SUBMIT) {
            reloadList();
        }
    }

    /**
     * Shared by all three popups.
     */
    @Override
    public void onDismiss() {
        maskView.setAlpha(0f);
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; showMessage steps it back if that page fails.
        page++;
        requestList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadList();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, SafeConfideDetailActivity.class);
        // position indexes mList directly, so it must match the adapter's row order; the record's
        // securityPromiseId is passed as confideId.
        intent.putExtra("confideId", mList.get(position).realmGet$securityPromiseId());
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    /**
     * Before an item is shown and saved, it is stamped with the current member id, apiType 2, this
     * moduleType, and an id copied from securityPromiseId.
     */
    @Override
    public void showSafeSendMsg(SafeSendMsgResponse response) {
        if (response.realmGet$items() != null) {
            for (SafeSendMsgBean msg : response.realmGet$items()) {
                msg.realmSet$memberId(UserSession.getPrimaryMemberId());
                msg.realmSet$apiType(2);
                msg.realmSet$moduleType(moduleType);
                msg.realmSet$id(msg.realmGet$securityPromiseId());
            }
            // A first page replaces the list; later pages are appended.
            if (page == 1) {
                mList.clear();
            }
            // Load-more stays enabled only while a page returns 10 or more items; e.g. 12 keeps it
            // on and 7 turns it off.
            mRefreshLayout.setEnableLoadMore(response.realmGet$items().size() >= 10);
            mList.addAll(response.realmGet$items());
            // The same item objects are written to Realm asynchronously with insertOrUpdate, so
            // rows whose primary key already exists are replaced.
            UserSession.getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(response.realmGet$items());
                }
            });
        }
        // Runs even when items is null, so the refresh indicators still finish.
        refreshAdapter();
    }

    @Override
    public void showMessage(String message) {
        // On failure, a page of 3 drops back to 2, so the next load-more asks for page 3 again;
        // page 1 is left as it is.
        if (page > 1) {
            page--;
        }
        showToast(message);
        refreshAdapter();
    }
}
