/*
 * Screen for creating an inspection: the user fills an InspectPostBody by adding checklist items,
 * choosing inspectors, a check type and a rectification deadline, then submits it through the
 * presenter. Adding or editing items and choosing inspectors each start another activity with
 * startActivityForResult, and onActivityResult writes the returned data into postBody. The list
 * adapter shares postBody.items, so notifying it after each change keeps the list in step. onClick
 * validates the body and disables the submit button until success finishes the screen or
 * showMessage re-enables it. The body, module type and edit index are saved and restored when the
 * activity is recreated.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.InspectItem;
import com.mirelia.yijiantong.bean.InspectPostBody;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.presenter.InspectSubmitPresenter;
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
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建检查
 */
public class InspectAddActivity extends BaseMvpActivity<InspectSubmitPresenter> implements View.OnClickListener, InspectSubmitPresenter.InspectSubmitCallback {

    /**
     * View fields are package-private and are assigned by the generated view binder, so they stay
     * null until binding has run.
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

    /**
     * 模块类型
     */
    private int moduleType;

    /**
     * 编辑指定内容
     */
    private int editIndex;

    /**
     * 长按待删除的子项
     */
    private int deleteIndex;

    /**
     * Single request body that the pickers, the result handlers and the submit path all write
     * into; the content adapter holds its items list by reference.
     */
    private InspectPostBody postBody;

    private InspectContentAdapter contentAdapter;

    /**
     * Built on the first long-press and reused afterwards; its delete callback reads deleteIndex
     * when clicked, so it removes the row most recently long-pressed.
     */
    private CustomAlertDialog alertDialog;
    /**
     * Label order sets the mapping from picker index to checkNumType.
     */
    private ArrayList<String> checkNumTypeNames = new ArrayList<>();

    /**
     * 时间
     */
    private TimePickerView timePicker;
    /**
     * Built in initView, unlike the time picker, which is only created the first time it is
     * needed.
     */
    private OptionsPickerView typePicker;

    /**
     * 临时人员数据
     */
    private List<ProfileModel> memberProfiles = new ArrayList<>();


    /**
     * 初始化滚轮选择器
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so these calls set the first day of the start year and
        // the last day of the end year.
        startDate.set(2019, 0, 1);
        endDate.set(2100, 11, 31);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is shown and stored as the same formatted string; the submit
                // check only tests that this string is non-empty.
                String expireTime = DateUtil.formatDateWithPattern(date, DateUtil.dateFormat);
                tv_rectify_date.setText(expireTime);
                postBody.rectifyDate = expireTime;
            }
        });
        // Only the year, month and day wheels are shown, so the hour, minute and second labels
        // below have no visible wheel.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText("取消");
        builder.setSubmitText("确认");

        builder.setContentTextSize(18);
        builder.setTitleSize(20);
        builder.setOutSideCancelable(false);
        builder.isCyclic(true);
        builder.setDate(selectedDate);
        builder.setRangDate(startDate, endDate);

        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.isCenterLabel(false);
        builder.isDialog(false);
        timePicker = builder.build();
    }

    /**
     * 类别类型
     */
    private void initTypePicker() {
        checkNumTypeNames.add("检查记录单");
        checkNumTypeNames.add("一般隐患单");
        checkNumTypeNames.add("严重隐患单");

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_check_num_type.setText(checkNumTypeNames.get(options1));
                // The type code is the picker index plus 30001: the first label gives 30001 and
                // the third (index 2) gives 30003. Any selection makes the code non-zero, which is
                // the condition the submit check tests.
                postBody.checkNumType = 30001 + options1;
            }
        });
        builder.setTitleText("检查类型");
        builder.isCenterLabel(false);
        builder.isRestoreItem(true);
        builder.setLineSpacingMultiplier(2.0F);
        builder.setCancelText("取消");
        builder.setSubmitText("确定");

        typePicker = builder.build();
        typePicker.setPicker(checkNumTypeNames);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Item adds and edits are applied only when the child activity reports RESULT_OK and
        // returns data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // 添加检查项
                        InspectItem bodyContent = data.getParcelableExtra("key1");
                        // Appending to postBody.items changes the adapter's data directly, because
                        // the adapter was built on this same list.
                        postBody.items.add(bodyContent);
                        contentAdapter.notifyDataSetChanged();

                        // Right after an add the count is at least one, so the arrow switches to
                        // the collapse icon and is shown.
                        if (contentAdapter.getCount() > 0) {
                            img_show_content.setImageResource(R.mipmap.icon_up_arrow);
                            img_show_content.setVisibility(View.VISIBLE);
                        } else {
                            img_show_content.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 101:
                    if (data != null) {
                        // 修改子项内容
                        InspectItem bodyContent = data.getParcelableExtra("key1");
                        // editIndex was set by the row tap that started this edit and is kept in
                        // saved state, so the replacement lands on the tapped row even if the
                        // activity was recreated.
                        postBody.items.set(editIndex, bodyContent);
                        contentAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
        // The inspector result is handled for any result code as long as data came back; the
        // returned name is shown even when the JSON list is empty.
        if (requestCode == 102 && data != null) {
            // 选择责任人
            String dutyList = data.getStringExtra("dutyList");
            String name = data.getStringExtra("name");
            tv_check_member.setText(name);

            if (!isEmpty(dutyList)) {
                Gson gson = new Gson();
                // The parsed list replaces both the id list sent on submit and memberProfiles, and
                // memberProfiles is passed to the picker the next time it opens.
                List<ProfileModel> profiles = gson.fromJson(dutyList, new TypeToken<List<ProfileModel>>() {
                }.getType());
                postBody.memberIdList.clear();
                memberProfiles.clear();
                memberProfiles.addAll(profiles);

                for (ProfileModel model : profiles) {
                    // Each id is narrowed to int for the request body.
                    postBody.memberIdList.add((int) model.getId());
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_add_content.setOnClickListener(this);
        img_show_content.setOnClickListener(this);
        // Tapping a row opens the edit screen with that item, and its result returns under request
        // 101.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 编辑子项
                editIndex = position;
                Intent intent = new Intent(InspectAddActivity.this, InspectContentEditActivity.class);
                intent.putExtra("moduleType", moduleType);
                intent.putExtra("key1", postBody.items.get(position));
                startActivityForResult(intent, 101);
            }
        });
        // Returning true consumes the long-press, so the item click does not also fire.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 删除子项
                deleteIndex = position;
                if (alertDialog == null) {
                    alertDialog = new CustomAlertDialog(InspectAddActivity.this, "是否删除该内容？",
                            "点错了", "删除", new DialogClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // Only the right-hand button deletes; any other click in the dialog
                            // leaves the list unchanged.
                            if (view.getId() == R.id.tv_right) {
                                postBody.items.remove(deleteIndex);
                                contentAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                DisplayUtils.showCenterDialog(alertDialog);
                return true;
            }
        });
        ll_check_member.setOnClickListener(this);
        ll_check_num_type.setOnClickListener(this);
        ll_rectify_date.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        // Remarks pass through the emoji filter and are capped at 200 characters.
        InputFilter[] filters = new InputFilter[]{new EmojiInputFilter(),
                new InputFilter.LengthFilter(200)};
        mEtContent.setFilters(filters);

        // After recreation the saved module type, edit index and body are read back; otherwise the
        // module type comes from the launching intent and defaults to 3.
        if (savedInstanceState != null) {
            moduleType = savedInstanceState.getInt("moduleType");
            editIndex = savedInstanceState.getInt("editIndex");

            postBody = savedInstanceState.getParcelable("postBody");
        } else {
            moduleType = getIntent().getIntExtra("moduleType", 3);
        }

        mToolbar.setTitle("检查");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_add;
    }

    @Override
    protected void initView() {
        // 下拉列表
        initTypePicker();

        // A new body is created only while postBody is still null, so a restored body keeps its
        // items and choices.
        if (postBody == null) {
            postBody = new InspectPostBody();
        }
        // The check number is the current time formatted with DateUtil.dateTimeFormat, with every
        // '-', space and ':' removed. It is recomputed and written into the body each time this
        // runs.
        String checkNumber = DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateTimeFormat).replace("-", "").replace(" ", "").replace(":", "");
        mTvNum.setText(String.format("检查单号： %s", checkNumber));
        postBody.checkNumber = checkNumber;

        // The adapter is given postBody.items itself, so postBody must exist before this line, and
        // later list changes only need a notify call.
        contentAdapter = new InspectContentAdapter(InspectAddActivity.this, postBody.items);
        mListView.setAdapter(contentAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch that lands outside the focused edit text, the keyboard is hidden; the
        // event is still passed on, so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Every branch is skipped whenever DisplayUtils.isClickAllowed returns false.
        if (!DisplayUtils.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            // 添加检查内容
            case R.id.tv_add_content: {
                Intent intent = new Intent(InspectAddActivity.this, InspectContentAddActivity.class);
                intent.putExtra("moduleType", moduleType);
                startActivityForResult(intent, 100);
                break;
            }
            // 展开或者收起子项
            case R.id.img_show_content:
                // The arrow icon switches between collapse and expand along with the list's
                // visibility.
                if (mListView.isShown()) {
                    img_show_content.setImageResource(R.mipmap.icon_next_arrow);
                    mListView.setVisibility(View.GONE);
                } else {
                    img_show_content.setImageResource(R.mipmap.icon_up_arrow);
                    mListView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_check_member: {
                // 选择责任人
                Intent intent = new Intent(InspectAddActivity.this, DutyListActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("chargerType", 2);
                intent.putExtra("moduleType", moduleType);

                // When no inspectors have been chosen yet, the current user's profile is added,
                // with its id replaced by the primary member id, so the picker receives at least
                // one entry.
                if (memberProfiles.size() == 0) {
                    ProfileModel model = UserSession.getProfile();
                    model.setId(UserSession.getPrimaryMemberId());
                    memberProfiles.add(model);
                }
                Gson gson = new Gson();
                String users = gson.toJson(memberProfiles);
                intent.putExtra("dutyList", users);
                startActivityForResult(intent, 102);
                break;
            }
            case R.id.ll_check_num_type: {
                // 选择检查单号类型
                typePicker.show(true);
                break;
            }
            case R.id.ll_rectify_date: {
                // 整改截止时间
                if (timePicker == null) {
                    initTimePicker();
                }
                timePicker.show(true);
                break;
            }
            case R.id.tv_submit: {
                // 提交
                mTvSubmit.setClickable(false);
                String remark = mEtContent.getText().toString();
                // Checks run in the order items, inspectors, type, deadline, and only the first
                // failure is reported.
                if (postBody.items.size() == 0) {
                    showToast("请添加检查内容");
                    mTvSubmit.setClickable(true);
                    return;
                }
                if (postBody.memberIdList.size() == 0) {
                    showToast("请选择检查员");
                    mTvSubmit.setClickable(true);
                    return;
                }
                if (postBody.checkNumType == 0) {
                    showToast("请选择检查类型");
                    mTvSubmit.setClickable(true);
                    return;
                }
                if (isEmpty(postBody.rectifyDate)) {
                    showToast("请选择整改截止时间");
                    mTvSubmit.setClickable(true);
                    return;
                }
                // An empty remark leaves postBody.remark as it was and does not clear it.
                if (!isEmpty(remark)) {
                    postBody.remark = remark;
                }
                submitInspect();
                break;
            }
        }
    }

    /**
     * Logs the body as JSON, creates the presenter on first use and then hands the body over; the
     * outcome comes back through onSubmitted or showMessage.
     */
    private void submitInspect() {
        Gson gson = new Gson();
        Logger.d("*************", gson.toJson(postBody));
        if (presenter == null) {
            presenter = new InspectSubmitPresenter(this, this);
        }
        presenter.submitInspect(postBody);
    }

    @Override
    public void onSubmitted(Long inspectId) {
        showToast("提交成功");
        Intent intent = new Intent(InspectAddActivity.this, InspectDetailActivity.class);
        intent.putExtra("key1", inspectId);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        mTvSubmit.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长 友盟
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长 友盟
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys match the ones initData reads back, and putParcelable requires the body to be
        // Parcelable.
        outState.putInt("moduleType", moduleType);
        outState.putInt("editIndex", editIndex);
        outState.putParcelable("postBody", postBody);
    }

}
