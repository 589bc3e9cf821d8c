/*
 * Form for applying to join a company passed in as a JoinCompanyBean under the "data" extra.
 * initView shows the company name and attaches an ApplyPresenter; the toolbar's right action logs
 * an event and calls presenter.submitApply, and the AccountView getters expose the typed name, the
 * remark and the company id. When onLogout is called, the bean is posted on EventBus and a mask
 * overlay appears; its tv_know text, like the toolbar back area, closes the screen.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.JoinCompanyBean;
import com.mirelia.yijiantong.presenter.ApplyPresenter;
import com.mirelia.yijiantong.mvp.view.AccountView;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;

import org.greenrobot.eventbus.EventBus;

public class ApplyCompanyActivity extends BaseMvpActivity<ApplyPresenter> implements View.OnClickListener,
        AccountView {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.et_user_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;
    @BindView(R.id.tv_know)
    TextView mTvKnow;

    private JoinCompanyBean joinCompany;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        mTvKnow.setOnClickListener(this);

        mEtName.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)}); // 限制长度为 20
        // The remark allows 50 characters, compared with 20 for the name.
        mEtRemark.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(50)});
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    @Override
    public void showToast2(String msg1) {
        showToast(msg1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_company;
    }

    @Override
    public void onLogout() {
        // The bean itself is the event object, so EventBus delivers it to subscribers registered
        // for JoinCompanyBean; the mask then covers the form.
        EventBus.getDefault().post(joinCompany);
        mRlMask.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        joinCompany = (JoinCompanyBean) getIntent().getSerializableExtra("data");
        if (joinCompany != null) {
            mTvCompanyName.setText(joinCompany.name);
        }
        presenter = new ApplyPresenter(this);
        ((ApplyPresenter) presenter).attachView(this);
    }

    @Override
    public String getAccount() {
        // getAccount returns the name field and getPassword returns the remark field, matching
        // what AccountView asks for.
        return mEtName.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtRemark.getText().toString();
    }

    @Override
    public long getCompanyId() {
        // Returns 0 when the intent carried no bean; otherwise the bean's id.
        return joinCompany == null ? 0L : joinCompany.id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_container:
            // The back area and the mask's dismiss text share this case; both just close the
            // screen.
            case R.id.tv_know:
                finish();
                break;
            case R.id.toolbar_right_container:
                trackEvent("EJT_SECURITY_STATISTIC_DEPARTMENT", null, "");
                presenter.submitApply();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in initView; the check skips clearView if it is still null.
        if (presenter != null) {
            ((ApplyPresenter) presenter).clearView();
        }
    }

}
