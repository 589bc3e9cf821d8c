/*
 * Menu screen of four rows that each open another activity: create company, join company, the
 * apply list and my friends. initData makes this activity the click listener for every row, and
 * onClick dispatches by view id. Only the friends row is gated, on the READ_CONTACTS permission;
 * the create and join rows also send an analytics event before opening.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

public class AddressBookSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_create_company)
    LinearLayout mLlCreate;    // 创建企业
    @BindView(R.id.ll_join_company)
    LinearLayout mLlJoin;   // 加入企业
    @BindView(R.id.ll_apply_list)
    LinearLayout mLlApply;
    @BindView(R.id.ll_my_friends)
    LinearLayout mLlFriends;    // 我的好友

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLlCreate.setOnClickListener(this);
        mLlJoin.setOnClickListener(this);
        mLlApply.setOnClickListener(this);
        mLlFriends.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_setting;
    }

    /**
     * No view setup is needed here; all wiring happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        // Shared by the three direct cases; the friends case builds its own intent inside the
        // permission callback, because this variable is reassigned and so cannot be captured by
        // the lambda.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_create_company:
                trackEvent("EJT_CONTACT_CREATE_COMP_LOAD", null , "");
                intent = new Intent(AddressBookSettingActivity.this, CreateCompanyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_apply_list:
                intent = new Intent(AddressBookSettingActivity.this, ApplyListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_join_company:
                trackEvent("EJT_CONTACT_JOIN_COMP_LOAD", null , "");
                intent = new Intent(AddressBookSettingActivity.this, JoinCompanyListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_friends:
                // The friends screen opens only after the user grants READ_CONTACTS; a denial
                // shows a toast and nothing opens.
                new RxPermissions(AddressBookSettingActivity.this)
                        .request(new String[]{Manifest.permission.READ_CONTACTS})
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent1 = new Intent(AddressBookSettingActivity.this, MyFriendActivity.class);
                                startActivity(intent1);
                            } else {
                                showToast("缺少获取通讯录权限");
                            }
                        });
                break;
        }
    }
}
