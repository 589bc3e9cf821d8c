/*
 * Screen for editing a friend's nickname and description. It is started with the friend id and the
 * current values as extras, and it returns the edited values to its caller. Text watchers on both
 * fields keep the toolbar's save action enabled while either field has text. Tapping save disables
 * that action and passes friendId to the presenter. The SettingsView callbacks expose the field
 * contents, re-enable the action on a message or an error, and in clearCache return the result and
 * finish the screen.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.EmployeeSavePresenter;
import com.mirelia.yijiantong.mvp.view.SettingsView;
import com.mirelia.yijiantong.widget.CustomToolbar;

import org.greenrobot.eventbus.EventBus;

public class AddFriendRemarkActivity extends BaseMvpActivity<EmployeeSavePresenter> implements TextWatcher, View.OnClickListener, SettingsView {

    CustomToolbar mToolbar;
    AppCompatEditText mEtNickName;
    AppCompatEditText mEtDesc;

    private String name;
    private String remark;
    private long friendId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend_remark;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The activity itself watches the nickname and checks the description, and the anonymous
        // watcher below does the reverse check. The action stays enabled if either field has text:
        // a cleared nickname with description "hi" keeps it enabled, and both fields empty disable
        // it.
        mEtNickName.addTextChangedListener(this);
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mToolbar.setRightClickable(!TextUtils.isEmpty(editable.toString()) || !TextUtils.isEmpty(mEtNickName.getText().toString()));
            }
        });
        mToolbar.setListener(this);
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
        // A missing friendId extra gives 0, and that value is still passed to presenter.save.
        // setText notifies any registered text watchers, so a prefilled value can enable the save
        // action.
        friendId = getIntent().getLongExtra("friendId", 0);
        name = getIntent().getStringExtra("name");
        remark = getIntent().getStringExtra("remark");
        if (!isEmpty(name))
            mEtNickName.setText(name);
        if (!isEmpty(remark))
            mEtDesc.setText(remark);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        mToolbar.setRightClickable(true);
    }

    /**
     * Returns the description untrimmed, while getLanguage trims the nickname. Both go into the
     * result in clearCache, so a nickname typed as "  Li " comes back as "Li".
     */
    @Override
    public String getVersion() {
        return mEtDesc.getText().toString();
    }

    /**
     * Treats its argument as error text. It is shown on the nickname field and as a toast, and the
     * save action is re-enabled so the user can retry.
     */
    @Override
    public void setVersion(String employeeName) {
        mToolbar.setRightClickable(true);
        mEtNickName.setError(employeeName);
        showToast(employeeName);
    }

    @Override
    public String getLanguage() {
        return mEtNickName.getText().toString().trim();
    }

    @Override
    public void clearCache() {
        // The result uses the same keys that initData reads, "name" and "remark".
        // FRIEND_APPLY_ACTION is posted before finish().
        Intent intent1 = new Intent();
        intent1.putExtra("name", getLanguage());
        intent1.putExtra("remark", getVersion());
        setResult(RESULT_OK, intent1);
        EventBus.getDefault().post(new EventMessage(EventType.FRIEND_APPLY_ACTION));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_container:
                finish();
                break;
            case R.id.toolbar_right_container:
                if (presenter == null) {
                    presenter = new EmployeeSavePresenter(this);
                    presenter.attachView(this);
                }
                // Disabling the action first stops repeated taps from sending more saves. It stays
                // disabled until showMessage or setVersion re-enables it, or clearCache closes the
                // screen.
                mToolbar.setRightClickable(false);
                presenter.save(friendId);
                break;
        }

    }
}
