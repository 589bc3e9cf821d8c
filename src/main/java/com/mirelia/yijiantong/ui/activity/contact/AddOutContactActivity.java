/*
 * Screen with two modes, chosen by whether the launching intent carries a ProfileModel under
 * "data": without it the user adds a new external contact; with it the fields are prefilled, the
 * phone is locked, and the user can update the contact or call or text it. initView picks the mode
 * and creates the ContactPresenter, and initData wires the click listeners, the live phone hint
 * and the input filters. Clicks go through onClick to submitContact, submitUpdateContact or the
 * call/SMS dialog. The presenter answers through DataView: onDataLoaded closes with an added toast
 * and showEmptyHint with an updated toast, each after posting an ADDCONTACT event on the default
 * EventBus.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AddContactRequest;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ContactPresenter;
import com.mirelia.yijiantong.mvp.view.DataView;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.dialog.CallPhoneDialog;
import com.mirelia.yijiantong.util.UserSession;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AddOutContactActivity extends BaseMvpActivity<ContactPresenter> implements View.OnClickListener, DataView {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_layout)
    TextInputLayout mEtLayout;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.ll_update_action)
    LinearLayout mLlUpdateAction;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;

    /**
     * Set in initView from the intent; null means add mode. The call, SMS and update paths read it
     * without a null check, so they expect detail mode, where it is non-null.
     */
    private ProfileModel profile;
    /**
     * Created on the first showCallPhoneDialog and reused afterwards, so its listener is attached
     * once.
     */
    private CallPhoneDialog callDialog;

    /**
     * Validates the form and submits a new contact. It stops at the first
     * failing field, so only one error shows at a time. The only phone check is a length of
     * exactly 11, so any 11 characters pass.
     */
    private void submitContact() {
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String remark = mEtRemark.getText().toString();
        if (isEmpty(name)) {
            mEtName.setError("输入联系人姓名");
            return;
        }
        if (isEmpty(phone)) {
            mEtPhone.setError("输入联系人手机号");
            return;
        }
        if (phone.length() != 11) {
            mEtPhone.setError("请输入合法手机号");
            return;
        }

        // Built only after all three checks pass; it carries the session's employee id, whereas
        // the update path sends contactId instead.
        AddContactRequest request = new AddContactRequest();
        request.contact = phone;
        request.realname = name;
        request.remark = remark;
        request.employeeId = UserSession.getEmployeeId();
        // The event records the phone number before the request goes to the presenter; the outcome
        // arrives through showMessage or onDataLoaded.
        trackEvent("EJT_ADD_EXTERNAL", new String[]{"phone"}, phone);
        presenter.addContact(request);
    }

    private void callContact() {
        // CALL_PHONE is requested at the moment of calling; on grant the event is logged with the
        // contact and profile id and the call dialog opens for that number, otherwise a toast is
        // shown.
        new RxPermissions(AddOutContactActivity.this).request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(granted -> {
                    if (granted) {
                        trackEvent("EJT_CALL",
                                new String[]{"phone", "employeeId"}, profile.getContact(), String.valueOf(profile.getId()));
                        showCallDialog(profile.getContact());
                    } else {
                        showToast("请打开电话权限");
                    }
                });
    }

    /**
     * Same permission pattern as callContact, but for SEND_SMS; on grant it hands off to sendSms.
     */
    private void requestSmsPermission() {
        new RxPermissions(this).request(new String[]{Manifest.permission.SEND_SMS})
                .subscribe(granted -> {
                    if (granted) {
                        sendSms();
                    } else {
                        showToast("请打开电话权限");
                    }
                });
    }

    private void sendSms() {
        trackEvent("EJT_SENDMSG",
                new String[]{"phone", "employeeId"}, profile.getContact(), String.valueOf(profile.getId()));
        // The smsto: scheme with ACTION_SENDTO opens a messaging app addressed to the contact; the
        // empty sms_body extra leaves the message text blank.
        Uri uri = Uri.parse("smsto:" + profile.getContact());
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }


    /**
     * Bottom dialog with two choices: ll_call_phone leads to the call permission flow and
     * ll_send_sms to the SMS permission flow; clicks on any other id are ignored.
     */
    private void showCallPhoneDialog() {
        if (callDialog == null) {
            callDialog = new CallPhoneDialog(this, new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    switch (view.getId()) {
                        case R.id.ll_call_phone:
                            callContact();
                            break;
                        case R.id.ll_send_sms:
                            requestSmsPermission();
                            break;
                    }
                }
            });
        }
        DisplayUtils.showBottomDialog(callDialog);
    }

    /**
     * Runs the same three checks as submitContact in the same order, then sends an update keyed by
     * profile.getId() instead of an employee id. Example: name "A" with a 10-character phone stops
     * at the length check, with the error shown on the phone field.
     */
    private void submitUpdateContact() {
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String remark = mEtRemark.getText().toString();
        if (isEmpty(name)) {
            mEtName.setError("输入联系人姓名");
            return;
        }
        if (isEmpty(phone)) {
            mEtPhone.setError("输入联系人手机号");
            return;
        }
        if (phone.length() != 11) {
            mEtPhone.setError("请输入合法手机号");
            return;
        }
        AddContactRequest request = new AddContactRequest();
        request.contact = phone;
        request.realname = name;
        request.remark = remark;
        request.contactId = profile.getId();
        trackEvent("EJT_UPDATE_EXTERNAL", new String[]{"phone"}, phone);
        presenter.updateContact(request);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        mBtnAdd.setOnClickListener(this);
        mTvUpdate.setOnClickListener(this);
        mTvContact.setOnClickListener(this);

        // After every edit the layout's error text is set to empty when the input is exactly 11
        // characters and to the invalid-number message otherwise, so typing the 11th character
        // clears the message and a 12th brings it back; error display stays enabled in both
        // branches.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content) && content.length() == 11) {
                    mEtLayout.setErrorEnabled(true);
                    mEtLayout.setError("");
                } else {
                    mEtLayout.setError("请输入合法手机号");
                    mEtLayout.setErrorEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The emoji filter runs before the length cap; the remark below gets the same pair with
        // the same 20-character cap, while the phone field gets no filter here.
        mEtName.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)}); // 限制长度为 20
        mEtRemark.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)});

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * The data argument plays no part: any call shows the added toast, posts ADDCONTACT so
     * EventBus subscribers learn of the change, and closes the screen.
     */
    @Override
    public void onDataLoaded(Object data) {
        showToast("添加成功");
        EventMessage message = new EventMessage(EventType.ADDCONTACT);
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_out_contact;
    }

    @Override
    protected void initView() {
        // The "data" extra decides the mode, and it must be a ProfileModel, since the cast throws
        // for any other type.
        profile = (ProfileModel) getIntent().getSerializableExtra("data");
        if (profile != null) {
            // 联系人详情
            mLlUpdateAction.setVisibility(View.VISIBLE);
            mBtnAdd.setVisibility(View.GONE);
            mEtName.setText(profile.getRealname());
            mEtPhone.setText(profile.getContact());
            mEtRemark.setText(profile.getRemark());
            // These three calls together make the phone read-only, so in detail mode the update
            // always sends the number the contact already has.
            mEtPhone.setFocusable(false);
            mEtPhone.setFocusableInTouchMode(false);
            mEtPhone.setEnabled(false);
            mEtPhone.setTextColor(getResources().getColor(R.color.font_black_3));
            mToolbar.setTitle("外部联系人");
        } else {
            mLlUpdateAction.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.VISIBLE);
            mToolbar.setTitle("添加外部联系人");
            mBtnAdd.setText("立即添加");
        }
        // The presenter is created after the views are configured and gets this activity as its
        // view; onDestroy detaches it with clearView.
        presenter = new ContactPresenter(this);
        ((ContactPresenter) presenter).attachView(this);
    }

    @Override
    public void showEmptyHint(String message) {
        // Success callback for the update path: it posts the same ADDCONTACT event as an add, so
        // subscribers see both the same way, then closes. The message argument is not used.
        showToast("更新成功");
        EventMessage eventMessage = new EventMessage(EventType.ADDCONTACT);
        EventBus.getDefault().post(eventMessage);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                submitContact();
                break;
            // Back area inside CustomToolbar, which reports its clicks here through setListener;
            // the keyboard is hidden before the screen closes.
            case R.id.toolbar_left_container:
                hiddenKeyBords(v);
                finish();
                break;
            case R.id.tv_contact:
                showCallPhoneDialog();
                break;
            case R.id.tv_update:
                submitUpdateContact();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and detaches this activity from the presenter.
        presenter.clearView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onResume(this);
    }

}
