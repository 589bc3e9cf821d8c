/*
 * Screen for writing a remark about an employee: a required name of up to 20 characters and an
 * optional text of up to 50, with both fields rejecting emoji. It is started with the employee id
 * and any existing name and content as extras, which prefill the fields. Save checks the name,
 * builds a JSON body and passes it to the presenter. onRemarkSaved, from the RemarkCallback this
 * activity implements, returns the submitted values to the caller with result code 100 and
 * finishes the screen.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.presenter.EmployeeRemarkPresenter;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.umeng.analytics.MobclickAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddNoticeActivity extends BaseMvpActivity<EmployeeRemarkPresenter> implements View.OnClickListener, TextWatcher, EmployeeRemarkPresenter.RemarkCallback {

    CustomToolbar mToolbar;
    AppCompatEditText mEtNickName;
    AppCompatEditText mEtDesc;

    private String name;
    private String content;
    private long employeeId;


    @Override
    protected int getLayoutId() {
        // Reuses the friend-remark layout, so et_nick_name and et_desc hold the remark name and
        // content here.
        return R.layout.activity_add_friend_remark;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        // setFilters replaces any earlier filters on the fields. LengthFilter caps typed or pasted
        // input, so a 25-character paste into the name keeps only its first 20 characters.
        mEtNickName.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)});
        mEtDesc.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(50)});
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        mToolbar.setRightClickable(!TextUtils.isEmpty(editable.toString()) || !TextUtils.isEmpty(mEtDesc.getText().toString()));
    }

    @Override
    protected void initData() {
        // A missing employeeId extra gives 0, which is then sent as employeeBeEvaluatedId.
        employeeId = getIntent().getLongExtra("employeeId", 0);
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        if (!isEmpty(name))
            mEtNickName.setText(name);
        if (!isEmpty(content))
            mEtDesc.setText(content);
    }

    @Override
    public void onRemarkSaved() {
        showToast("添加成功!");
        Intent intent = new Intent();
        // These are the values captured when save was tapped (the trimmed name and the raw
        // content), not a fresh read of the fields. The caller has to check for result code 100,
        // not RESULT_OK.
        intent.putExtra("name", name);
        intent.putExtra("content", content);
        setResult(100, intent);
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_container:
                finish();
                break;
            case R.id.toolbar_right_container:
                // The name is trimmed before the check, so a name of only spaces is rejected and "
                // Wang " is sent as "Wang". The content is sent exactly as typed.
                name = mEtNickName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    mEtNickName.setError("请输入备注名");
                    showToast("请输入备注名");
                    return;
                }
                content = mEtDesc.getText().toString();
                if (presenter == null) {
                    // The activity is passed as both constructor arguments. It also implements
                    // RemarkCallback, whose onRemarkSaved ends this screen.
                    presenter = new EmployeeRemarkPresenter(this, this);
                }
                trackEvent("EJT_ADD_PERSONAL_DESC", null, "");
                try {
                    JSONObject param = new JSONObject();
                    param.put("employeeBeEvaluatedId", employeeId);
                    param.put("name", name);
                    param.put("content", content);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            param.toString());
                    presenter.submitRemark(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics library records time spent on this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
