/*
 * Lets the user choose between real-name authentication as a regular member or as a team leader.
 * It opens AuthenticationIdentityActivity with the matching leader value and closes itself with
 * RESULT_OK once that screen reports success.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.base.BasePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 实名认证类型选择
 */
public class AuthenticationChoiceActivity extends BaseMvpActivity<BasePresenter> implements View.OnClickListener {

    Button btn_person;
    Button btn_group;

    @Override
    protected void initData(Bundle savedInstanceState) {
        btn_person.setOnClickListener(this);
        btn_group.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_choice;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 100 passes success on to this screen's caller and
        // finishes; any other result keeps the choice screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both buttons open the same screen and differ only in the leader extra: 0 for a
            // regular member, 1 for a team leader.
            case R.id.btn_person://普通人员
                intent = new Intent(this, AuthenticationIdentityActivity.class);
                intent.putExtra("leader", 0);//班组长身份类型：1-是，0-否
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_group://班组长
                intent = new Intent(this, AuthenticationIdentityActivity.class);
                intent.putExtra("leader", 1);//班组长身份类型：1-是，0-否
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page tracking stops here and resumes in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
