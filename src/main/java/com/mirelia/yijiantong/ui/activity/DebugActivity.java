/*
 * Debug screen for choosing which API host the app uses. initView reads the stored net_host
 * preference to show the current choice and builds a one-column picker. Tapping the server cell
 * opens the picker. A selection writes the matching host back to preferences and then shows a
 * dialog offering to clear the session and exit the app.
 */
package com.mirelia.yijiantong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.util.ActivityStack;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CellLayout;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;

import java.util.ArrayList;

public class DebugActivity extends BaseActivity implements View.OnClickListener {

    CellLayout mCellServer;
    CustomToolbar mToolbar;

    private OptionsPickerView serverPicker;
    private ArrayList<String> serverNames = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        mCellServer.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dubug;
    }

    @Override
    protected void initView() {
        serverNames.add("线上服务");
        serverNames.add("测试服务");
        int serverIndex = 0;
        // Only an exact match with the second host gives index 1. An unset value, or any other
        // stored value, falls back to index 0, the default host.
        int type = TextUtils.equals(preferences.getString("net_host", "https://api.service.example"), "http://test.api.service.example") ? 1 : 0;
        if (type == 1) {
            mCellServer.setSubText("测试服务");
            serverIndex = 1;
        } else {
            mCellServer.setSubText("线上服务");
            serverIndex = 0;
        }
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mCellServer.setSubText(serverNames.get(options1));
                // Index 0 writes the default host and any other index writes the second one, so
                // the order of serverNames must match these two branches.
                if (options1 == 0) {
                    preferences.putString("net_host", "https://api.service.example");
                } else {
                    preferences.putString("net_host", "http://test.api.service.example");
                }
                showExitDialog();
            }
        });
        optionsPickerBuilder.setTitleText("切换服务器");
        optionsPickerBuilder.isCenterLabel(false);
        optionsPickerBuilder.isRestoreItem(true);
        // Preselects the current server so the picker opens on it.
        optionsPickerBuilder.setSelectOptions(serverIndex);
        optionsPickerBuilder.setLineSpacingMultiplier(2f);
        optionsPickerBuilder.setSubmitText("确定");
        serverPicker = optionsPickerBuilder.build();
        serverPicker.setPicker(serverNames);
    }

    private CustomAlertDialog exitDialog;

    private void showExitDialog() {
        // Built once and reused on later selections.
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog(this, "已切换服务器，需重新打开App生效", "退出APP", new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    switch (view.getId()) {
                        // Only the right button acts here: it clears the stored session and then
                        // exits the app through ActivityStack. Other buttons are not handled in
                        // this listener.
                        case R.id.tv_right:
                            dataManager.clearSession();
                            ActivityStack.getInstance().exitApp();
                            break;
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(exitDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_server:
                // serverPicker is built in initView, which must have run before this click.
                serverPicker.show();
                break;
            case R.id.toolbar_left_container:
                finish();
                break;
        }
    }
}
