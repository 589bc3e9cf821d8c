/*
 * Lists the settings rows: four of them open other screens, the log-status row toggles the on-duty
 * state, and logout asks for confirmation first. The status is read once on open through
 * loadUnreadCount and arrives in showCount. A tap on the status row calls loadBanners, whose
 * answer reaches showData, which reads the status again so the row follows the server. A confirmed
 * logout calls loadStatistics, and the presenter answers through onLogoutSuccess or
 * onLogoutFailure.
 */
package com.mirelia.yijiantong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.mvp.view.CountView;
import com.mirelia.yijiantong.presenter.WorkbenchPresenter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CellLayout;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;

/**
 * Settings: switch company, switch job, text size, server, the on-duty (log) status and log out.
 * WorkbenchPresenter's names differ from what they do: loadUnreadCount reads the log status,
 * loadBanners switches it and loadStatistics revokes the token.
 */
public class SettingsActivity extends BaseMvpActivity<WorkbenchPresenter> implements CountView,
        View.OnClickListener {

    /**
     * The row whose sub text shows the on-duty state; showCount rewrites it.
     */
    CellLayout mClLogStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mClLogStatus = findViewById(R.id.cl_log_status);
        mClLogStatus.setOnClickListener(this);
        findViewById(R.id.cl_change_company).setOnClickListener(this);
        findViewById(R.id.cl_change_job).setOnClickListener(this);
        findViewById(R.id.cl_text_size).setOnClickListener(this);
        findViewById(R.id.cl_server).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The presenter's callbacks do not all check attachment, so the view stays attached.
        presenter = new WorkbenchPresenter();
        presenter.attachView(this);
        // Reads the status once on open; after that it is read again only from showData.
        presenter.loadUnreadCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_change_company:
                startActivity(new Intent(this, ChooseCompanyActivity.class).putExtra("fromTag", true));
                break;
            case R.id.cl_change_job:
                startActivity(new Intent(this, ChangeJobActivity.class));
                break;
            case R.id.cl_text_size:
                startActivity(new Intent(this, ChangeTextSizeActivity.class));
                break;
            case R.id.cl_server:
                startActivity(new Intent(this, DebugActivity.class));
                break;
            case R.id.cl_log_status:
                // Each tap toggles the state on the server; the row changes only once showData has
                // read the status back.
                presenter.loadBanners();
                break;
            case R.id.tv_logout:
                DisplayUtils.showCenterDialog(new CustomAlertDialog(this, "确定退出登录？", new DialogClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // Only the dialog's tv_right view logs out; any other view clicked in the
                        // dialog does nothing here.
                        if (view.getId() == R.id.tv_right) {
                            presenter.loadStatistics();
                        }
                    }
                }));
                break;
        }
    }

    @Override
    public void showCount(Integer count) {
        // Only a count of exactly 1 shows on duty; null, 0 or any other number shows off duty, so
        // 2 shows "离岗".
        mClLogStatus.setSubText(count != null && count == 1 ? "在岗" : "离岗");
    }

    @Override
    public void showData(Object data) {
        // The switch's answer is untyped, so the status is read again.
        presenter.loadUnreadCount();
    }

    @Override
    public void onLogoutSuccess() {
        // navigateToLogin is inherited from the base activity.
        navigateToLogin();
    }

    @Override
    public void onLogoutFailure() {
        // A failed logout keeps the user on this screen with only a toast.
        showToast("退出登录失败");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
