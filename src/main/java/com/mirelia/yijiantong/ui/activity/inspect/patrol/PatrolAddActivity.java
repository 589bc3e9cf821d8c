/*
 * Builds a patrol inspection record on a form screen and submits it. One shared InspectPostBody
 * collects everything: content items come back from PatrolContentAddActivity (request 100) and
 * PatrolContentEditActivity (request 101), members from DutyListActivity (request 102), and the
 * check type and rectification deadline from two pickers. The list adapter is built over
 * postBody.items, so each add, replace or long-press delete edits that list and then calls
 * notifyDataSetChanged. Submit validates the body and hands it to PatrolAddPresenter, which
 * answers through onPatrolAdded or showMessage. moduleType, selectedItemPosition and postBody
 * survive activity recreation through the saved-state Bundle.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.InspectItem;
import com.mirelia.yijiantong.bean.InspectPostBody;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.presenter.PatrolAddPresenter;
import com.mirelia.yijiantong.ui.activity.safe.DutyListActivity;
import com.mirelia.yijiantong.ui.adapter.InspectContentAdapter;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every form row and the submit button, and as the presenter's view
 * callback.
 */
public class PatrolAddActivity extends BaseMvpActivity<PatrolAddPresenter> implements View.OnClickListener, PatrolAddPresenter.PatrolAddView {


    /**
     * Package-private so PatrolAddActivity$$ViewBinder can assign these view fields by id.
     */
    CustomToolbar mToolbar;
    TextView mTvNum;
    TextView tv_add_content;
    ImageView img_show_content;
    MyListView mListView;
    LinearLayout ll_check_member;
    TextView tv_check_member;
    LinearLayout ll_check_num_type;
    TextView tv_check_num_type;
    LinearLayout ll_rectify_date;
    TextView tv_rectify_date;
    AppCompatEditText mEtContent;
    TextView mTvSubmit;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;

    private InspectContentAdapter contentAdapter;
    /**
     * Built once in initView; the picker's position plus 30001 becomes postBody.checkNumType.
     */
    private OptionsPickerView checkTypePicker;
    /**
     * Stays null until the deadline row is first tapped, which is when initDatePicker runs.
     */
    private TimePickerView datePicker;
    private ArrayList<String> checkTypeNames = new ArrayList<>();
    /**
     * Created on the first long press and reused afterwards; its listener reads deletePosition
     * when clicked, not the position it was created with.
     */
    private CustomAlertDialog deleteDialog;
    // 长按待删除的条目位置
    private int deletePosition;

    /**
     * Request body shared by the pickers, result handlers and submit. It is created in initView
     * when it is still null, or restored from the saved Bundle in initData.
     */
    private InspectPostBody postBody;
    /**
     * Read from the launching intent with a default of 3, and forwarded to the content add/edit
     * screens and the member list.
     */
    private int moduleType;
    /**
     * Row index remembered when a row is tapped, so the request 101 result replaces that same
     * item.
     */
    private int selectedItemPosition;

    /**
     * Members last returned by DutyListActivity, sent back to it as JSON so the picker opens with
     * the current choice.
     */
    private List<ProfileModel> memberProfiles = new ArrayList<>();


    public PatrolAddActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * 初始化时间选择器
     */
    private void initDatePicker() {
        // Serves as the picker's initially selected date; the range below uses zero-based months,
        // so (2019, 0, 1) is January 1 and (2100, 11, 31) is December 31.
        Calendar calendar = Calendar.getInstance();

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.set(2019, 0, 1);
        endCalendar.set(2100, 11, 31);
// 时间选择器
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same formatted string is shown in the row and stored in
                // postBody.rectifyDate, which submit requires to be non-empty.
                String rectifyDate = DateUtil.formatDateWithPattern(date, DateUtil.dateFormat);
                tv_rectify_date.setText(rectifyDate);
                postBody.rectifyDate = rectifyDate;
            }
        })
//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setDate(calendar)
                .setRangDate(startCalendar, endCalendar)//设置起始和结束时间
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        datePicker = pickerView;
    }

    private void initCheckTypePicker() {
        checkTypeNames.add("巡查记录单");
        checkTypeNames.add("一般隐患单");
        checkTypeNames.add("严重隐患单");
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen index in checkTypeNames. For example, picking "严重隐患单" at
                // index 2 stores 30003, while 0 is left to mean "not chosen yet" for submit.
                tv_check_num_type.setText(checkTypeNames.get(options1));
                // 巡查类型编号从 30001 开始
                postBody.checkNumType = 30001 + options1;
            }
        })
                .setTitleText("巡查类型")
                .isCenterLabel(false)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.0f)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .build();
        checkTypePicker = pickerView;
        // The picker's rows come straight from checkTypeNames, so the index passed to
        // onOptionsSelect matches that list.
        checkTypePicker.setPicker(checkTypeNames);
    }

    private void submitInspect() {

        // Logs the whole body as JSON before sending, which includes member ids and remarks.
        Logger.d("*************", new Gson().toJson(postBody));
        // Creates the presenter on demand if none exists, passing this activity both as context
        // and as the callback view.
        if (presenter == null) {
            presenter = new PatrolAddPresenter(this, this);
        }
        presenter.addPatrol(postBody);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_add_content.setOnClickListener(this);
        img_show_content.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved in a field because the result comes back later, in onActivityResult, after
                // this listener has returned.
                selectedItemPosition = position;
                Intent intent = new Intent(PatrolAddActivity.this, PatrolContentEditActivity.class);
                intent.putExtra("moduleType", moduleType);
                intent.putExtra("key1", postBody.items.get(position));
                // Result code 101 routes the edited item back to the replace branch of
                // onActivityResult.
                startActivityForResult(intent, 101);

            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field because the dialog and its listener are built only once; the
                // latest long-pressed row is the one removed.
                deletePosition = position;
                if (deleteDialog == null) {
                    deleteDialog = new CustomAlertDialog(PatrolAddActivity.this, "是否删除该内容？", "点错了",
                            "删除", new DialogClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // Only the right-hand button ("删除") removes the item; the other button
                            // leaves the list as it is.
                            if (v.getId() == R.id.tv_right) {
                                postBody.items.remove(deletePosition);
                                contentAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                DisplayUtils.showCenterDialog(deleteDialog);
                // Returning true consumes the long press, so an item click does not also fire and
                // open the editor.
                return true;
            }
        });
        ll_check_member.setOnClickListener(this);
        ll_check_num_type.setOnClickListener(this);
        ll_rectify_date.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        // Remarks are limited to 200 characters, and emoji are filtered by EmojiInputFilter.
        mEtContent.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        // Keys match those written in onSaveInstanceState; without a saved state only moduleType
        // is read, from the intent.
        if (savedInstanceState != null) {
            moduleType = savedInstanceState.getInt("moduleType");
            selectedItemPosition = savedInstanceState.getInt("selectedItemPosition");
            postBody = savedInstanceState.getParcelable("postBody");
        } else {
            moduleType = getIntent().getIntExtra("moduleType", 3);
        }

    }

    @Override
    public void onPatrolAdded(Long safeCheckId) {
        // On success, opens the detail screen for the new id, reports RESULT_OK to the caller, and
        // closes this form.
        showToast("提交成功");
        Intent intent = new Intent(this, PatrolDetailActivity.class);
        intent.putExtra("key1", safeCheckId);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String mag) {
        // Re-enables submit, which onClick disabled before the request; the message text itself is
        // not shown here.
        mTvSubmit.setClickable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_add;
    }

    @Override
    protected void initView() {
        initCheckTypePicker();
        if (postBody == null) {
            postBody = new InspectPostBody();
        }
        // Builds the record number from the current time, formatted with DateUtil.dateTimeFormat,
        // with every '-', space and ':' removed.
        String checkNumber = DateUtil.formatMillisWithPattern(System.currentTimeMillis(),
                DateUtil.dateTimeFormat).replace("-", "").replace(" ", "").replace(":", "");
        mTvNum.setText(String.format("巡查单号： %s", checkNumber));
        postBody.checkNumber = checkNumber;
        // The adapter is given postBody.items itself, so later changes to that list appear after
        // notifyDataSetChanged.
        contentAdapter = new InspectContentAdapter(this, postBody.items);
        mListView.setAdapter(contentAdapter);
    }

    /**
     * 点击界面其他位置隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on the first touch of a gesture, and only when the focused view is not the
        // touched edit text.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 100 and 101 count only when the child returned RESULT_OK; request 102 below is
        // handled whenever data is present.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        InspectItem item = data.getParcelableExtra("key1");
                        postBody.items.add(item);
                        contentAdapter.notifyDataSetChanged();
                        if (contentAdapter.getCount() > 0) {
                            // Shows the toggle arrow in its "up" state once the list has content;
                            // onClick flips it when the list is hidden or shown.
                            img_show_content.setImageResource(R.mipmap.safe_up);
                            img_show_content.setVisibility(View.VISIBLE);
                        } else {
                            img_show_content.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 101:
                    if (data != null) {
                        InspectItem item = data.getParcelableExtra("key1");
                        // Overwrites the item at the index saved by the row click instead of
                        // appending.
                        postBody.items.set(selectedItemPosition, item);
                        contentAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
        if (requestCode == 102 && data != null) {
            String dutyList = data.getStringExtra("dutyList");
            String dutyName = data.getStringExtra("name");
            // The name is shown even when dutyList is empty, but member ids change only when the
            // JSON is non-empty.
            tv_check_member.setText(dutyName);
            if (!isEmpty(dutyList)) {
                List<ProfileModel> list = new Gson().fromJson(dutyList, new
                        TypeToken<List<ProfileModel>>() {
                        }.getType());
                // Both lists are cleared first, so a new selection replaces the old one. For
                // example, two returned profiles leave exactly two ids, each narrowed to int.
                postBody.memberIdList.clear();
                memberProfiles.clear();
                memberProfiles.addAll(list);
                for (ProfileModel profile : list) {
                    postBody.memberIdList.add((int) profile.getId());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // DisplayUtils.isClickAllowed gates every click, which guards against repeated taps opening
        // screens or submitting twice.
        if (DisplayUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.tv_add_content:
                    Intent editIntent = new Intent(this, PatrolContentAddActivity.class);
                    editIntent.putExtra("moduleType", moduleType);
                    startActivityForResult(editIntent, 100);
                    break;
                case R.id.img_show_content:
                    // isShown decides the direction, so each tap shows or hides the list and swaps
                    // the arrow icon to match.
                    if (mListView.isShown()) {
                        img_show_content.setImageResource(R.mipmap.safe_down);
                        mListView.setVisibility(View.GONE);
                    } else {
                        img_show_content.setImageResource(R.mipmap.safe_up);
                        mListView.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_check_member:
                    Intent intent = new Intent(this, DutyListActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("chargerType", 2);
                    intent.putExtra("moduleType", moduleType);
                    // With no members chosen yet, the list sent to DutyListActivity is seeded with
                    // the session profile, its id set to the primary member id.
                    if (memberProfiles.size() == 0) {
                        ProfileModel myFirmAdmin = UserSession.getProfile();
                        myFirmAdmin.setId(UserSession.getPrimaryMemberId());
                        memberProfiles.add(myFirmAdmin);
                    }
                    intent.putExtra("dutyList", new Gson().toJson(memberProfiles));
                    startActivityForResult(intent, 102);

                    break;
                case R.id.ll_check_num_type:
                    // checkTypePicker is built in initView, so this case assumes initView has
                    // already run.
                    checkTypePicker.show(true);
                    break;
                case R.id.ll_rectify_date:
                    // The date picker is built on first use only; later taps reuse the same
                    // instance.
                    if (datePicker == null) {
                        initDatePicker();
                    }
                    datePicker.show(true);
                    break;
                case R.id.tv_submit:
                    // Disabled before validation to block double submits; it is re-enabled on a
                    // validation error here, or by showMessage after a request.
                    mTvSubmit.setClickable(false);
                    String remarks = mEtContent.getText().toString();
                    String msg = null;
                    // Checks run in order (items, members, type, deadline) and only the first
                    // failure's message is shown. checkNumType 0 means no type was picked, since
                    // the picker always stores 30001 or more.
                    if (postBody.items.size() == 0) {
                        msg = "请添加巡查内容";
                    } else if (postBody.memberIdList.size() == 0) {
                        msg = "请选择巡查员";
                    } else if (postBody.checkNumType == 0) {
                        msg = "请选择巡查类型";
                    } else if (isEmpty(postBody.rectifyDate)) {
                        msg = "请选择整改截止时间";
                    } else {
                        // An empty remarks box leaves postBody.remark as it was.
                        if (!isEmpty(remarks)) {
                            postBody.remark = remarks;
                        }
                        submitInspect();
                    }
                    if (msg != null) {
                        showToast(msg);
                        mTvSubmit.setClickable(true);
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking: onPause and onResume are paired so the analytics SDK can measure
        // time on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the reads in initData; postBody is stored as a Parcelable, so its
        // pending items and choices survive recreation.
        outState.putInt("moduleType", moduleType);
        outState.putInt("selectedItemPosition", selectedItemPosition);
        outState.putParcelable("postBody", postBody);
    }
}
