/*
 * Edits an existing authentication profile that arrives whole in the launching intent, and submits
 * it again through the same presenter as the add screen. initView copies the passed post into the
 * views and requests work types. The picker built in onWorkTypesLoaded overwrites the post's work
 * type id only when the user picks a row. onClick saves the phone and submits, while presenter
 * callbacks finish the screen or show a message. Because the post already carries a work type,
 * submitting checks only the phone.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AuthenticationProfileAddPost;
import com.mirelia.yijiantong.bean.WorkType;
import com.mirelia.yijiantong.presenter.AuthProfilePresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationProfileEditActivity extends BaseMvpActivity<AuthProfilePresenter> implements View.OnClickListener, AuthProfilePresenter.AuthProfileView {


    /**
     * These fields have package access so the binder in this package can assign them.
     */
    TextView tv_name;
    EditText etv_phone;
    TextView tv_id;
    TextView tv_type;
    TextView tv_submit;
    TextView tv_remark_label;

    /**
     * Taken straight from the "key1" extra, then changed in place by the phone input and the
     * picker before it is sent.
     */
    private AuthenticationProfileAddPost profilePost;
    private OptionsPickerView<String> workTypePicker;
    /**
     * Kept in the same order as the picker rows, so the row index selects the work type.
     */
    private ArrayList<WorkType> workTypes = new ArrayList<>();
    /**
     * Read from the "leader" extra, 0 when absent: 1 shows the remark label and opens
     * AuthenticatedInfoActivity after success, and -1 uses the worker endpoint.
     */
    private int leader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_profile_edit;
    }

    @Override
    protected void initView() {
        leader = getIntent().getIntExtra("leader", 0);
        if (leader == 1) {
            tv_remark_label.setVisibility(View.VISIBLE);
        } else {
            tv_remark_label.setVisibility(View.GONE);
        }

        // The "key1" extra is required here: the lines below dereference it and its phone without
        // a null check, so a missing post or a null phone throws.
        profilePost = getIntent().getParcelableExtra("key1");

        // The "key2" extra is only the label shown for the current work type; the id submitted
        // stays whatever the post already holds.
        String typeStr = getIntent().getStringExtra("key2");
        tv_name.setText(profilePost.getName());
        etv_phone.setText(profilePost.getPhone());
        // Puts the cursor after the last character, so for example a phone of 11 digits gets
        // selection 11, ready for editing.
        etv_phone.setSelection(profilePost.getPhone().length());
        etv_phone.requestFocus();
        tv_id.setText(profilePost.getIdentity());
        tv_type.setText(typeStr);

        // A presenter is built only if none exists yet, before the work types are requested.
        if (presenter == null) {
            presenter = new AuthProfilePresenter(this, this);
        }

        presenter.loadWorkTypes();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tv_type.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only the initial touch; the keyboard hides when the tap falls outside the focused
        // field, and the event still goes on to super.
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
        switch (v.getId()) {
            case R.id.tv_submit:
                // Disabled first to block double submission, then re-enabled on the empty-phone
                // return or later by showMessage.
                tv_submit.setClickable(false);
                profilePost.setPhone(etv_phone.getText().toString());
                // The work type is not checked here, because the passed post already holds one
                // unless it never had it.
                if (isEmpty(profilePost.getPhone())) {
                    showToast("请输入手机号");
                    tv_submit.setClickable(true);
                    return;
                }

                submitProfile();
                break;

            case R.id.tv_type:
                // Stays null until work types load, so a tap before then does nothing.
                if(workTypePicker != null) {
                    workTypePicker.show(true);
                }
                break;
        }
    }

    /**
     * 提交资料
     */
    private void submitProfile() {
        // -1 routes to the worker endpoint; every other value uses addAuthProfile.
        if (leader == -1) {
            presenter.addWorkerAuthProfile(profilePost);
        } else {
            presenter.addAuthProfile(profilePost);
        }

    }

    @Override
    public void onAuthProfileAdded(Integer authId) {
        if (leader == 1) {
            startActivity(new Intent(this, AuthenticatedInfoActivity.class));
        }
        // RESULT_OK is set before finishing, whether or not another screen was started.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onWorkTypesLoaded(List<WorkType> workTypes) {
        // Refilled in place so the picker listener reads the same list object with the new items.
        this.workTypes.clear();
        this.workTypes.addAll(workTypes);

        List<String> types = new ArrayList<>();
        for (WorkType workType : this.workTypes) {
            types.add(workType.workType);
        }

        // Built once; a later load only replaces the rows through setPicker.
        if (workTypePicker == null) {

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // options1 is the chosen row, for example 0 for the first, and the same index
                    // gives both the label and the id.
                    tv_type.setText(AuthenticationProfileEditActivity.this.workTypes.get(options1).workType);
                    profilePost.setWorkTypeId(AuthenticationProfileEditActivity.this.workTypes.get(options1).id);
                }
            });
            builder.setTitleText("工种");
            builder.isCenterLabel(false);
            builder.isRestoreItem(true);
            builder.setLineSpacingMultiplier(2f);
            builder.setCancelText("取消");
            builder.setSubmitText("确定");
            workTypePicker = builder.build();
        }
        workTypePicker.setPicker(types);
    }

    @Override
    public void showMessage(String message) {
        // Re-enables submit for any presenter message, so a failed request can be retried.
        tv_submit.setClickable(true);
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to Umeng analytics, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
