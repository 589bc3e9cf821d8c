/*
 * Shows the user's real-name authentication details and lets the user edit or delete them. For a
 * team leader it also lists team members, who can be edited, deleted or added.
 * presenter.submitIdentity is called both to load and to refresh, and the IdentityView callbacks
 * onIdentitySubmitted and onIdentityDeleted update the screen. Add and edit screens open with
 * request code 100, and a RESULT_OK return from them triggers another load, so the shown data
 * follows each change.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AuthenticationInfo;
import com.mirelia.yijiantong.bean.AuthenticationProfileAddPost;
import com.mirelia.yijiantong.bean.Worker;
import com.mirelia.yijiantong.presenter.IdentityPresenter;
import com.mirelia.yijiantong.ui.adapter.WorkerAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 实名认证信息
 */
public class AuthenticatedInfoActivity extends BaseMvpActivity<IdentityPresenter> implements View.OnClickListener, IdentityPresenter.IdentityView {

    TextView tv_name;
    TextView tv_phone;
    TextView tv_id;
    TextView tv_type;
    TextView tv_pass;
    Group group;
    RecyclerView recycler_view;
    FrameLayout layout_add_info;
    TextView tv_update;
    TextView tv_delete;

    private WorkerAdapter adapter;
    private AuthenticationInfo authenticationInfo;
    /**
     * Set just before a delete call and read in onIdentityDeleted. A value of -1 reloads the
     * screen after a member is removed; 0 closes it with RESULT_OK after the user's own record is
     * removed.
     */
    private int deleteType = -1;//-1-删除班组成员；0-删除个人

    @Override
    protected void initData(Bundle savedInstanceState) {
        layout_add_info.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_info;
    }

    @Override
    protected void initView() {
        // The presenter is created here only if none exists yet, and then asked for the data.
        if (presenter == null) {
            presenter = new IdentityPresenter(this, this);
        }
        presenter.submitIdentity();
    }

    @Override
    public void onIdentitySubmitted(AuthenticationInfo result) {
        if (result != null) {
            authenticationInfo = result;
            tv_name.setText(result.getPersonName());
            tv_phone.setText(result.getPhone());
            tv_id.setText(result.getIdentity());
            tv_type.setText(result.getWorkType());
            // Leader 0 shows tv_pass and hides the member group. Leader 1 does the opposite and
            // fills the member list. Any other value leaves the visibility unchanged.
            if (result.getLeader() == 0) {//0-普通  班组长身份类型：1-是，0-否
                tv_pass.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
            } else if (result.getLeader() == 1) {
                tv_pass.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
                // The adapter and layout manager are set up on the first leader result only; later
                // reloads just replace the adapter's items.
                if (adapter == null) {
                    adapter = new WorkerAdapter(this, result.getWorkerList(), new OnItemDataClickListener<Worker>() {
                        @Override
                        public void onItemDataClick(View v, int position, Worker data) {
                            // Editing a member copies its fields into an
                            // AuthenticationProfileAddPost and passes leader -1, unlike the 0 sent
                            // when editing the user's own profile.
                            AuthenticationProfileAddPost authentication = new AuthenticationProfileAddPost();
                            authentication.setId(data.getId());
                            authentication.setName(data.getPersonName());
                            authentication.setPhone(data.getPhone());
                            authentication.setIdentity(data.getIdentity());
                            authentication.setWorkTypeId(data.getWorkTypeId());
                            Intent intent = new Intent(AuthenticatedInfoActivity.this, AuthenticationProfileEditActivity.class);
                            intent.putExtra("leader", -1);//班组长身份类型：1-是，0-否
                            intent.putExtra("key1", authentication);
                            intent.putExtra("key2", data.getWorkType());
                            // Request code 100 sends a successful edit back through
                            // onActivityResult for a reload.
                            startActivityForResult(intent, 100);
                        }
                    }, new OnItemDataClickListener<Worker>() {
                        @Override
                        public void onItemDataClick(View v, int position, Worker worker) {
                            DisplayUtils.showCenterDialog(new CustomAlertDialog(AuthenticatedInfoActivity.this, "确定删除信息？", "取消", "删除", new DialogClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    // Only the dialog's right-hand button deletes. deleteType -1
                                    // then makes a successful delete reload the list rather than
                                    // close the screen.
                                    switch (v.getId()) {
                                        case R.id.tv_right:
                                            deleteType = -1;
                                            presenter.deleteWorkerIdentity(worker.getId());
                                            break;
                                    }
                                }
                            }));
                        }
                    });
                    recycler_view.setLayoutManager(new LinearLayoutManager(this));
                    recycler_view.setAdapter(adapter);
                } else {
                    adapter.setItems(result.getWorkerList());
                }
            }
        }
    }

    @Override
    public void onIdentityDeleted(Boolean result) {
        if (result) {
            // A false result does nothing, so a failed delete leaves the screen as it is.
            if (deleteType == -1) {
                presenter.submitIdentity();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each ACTION_DOWN, if isOutsideEditText reports the touch as outside the focused view,
        // hiddenKeyBords is called. The event is then dispatched as usual either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, event)) {
                hiddenKeyBords(view);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 100 reloads; a cancelled add or edit leaves the
        // data unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                presenter.submitIdentity();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        // Every click goes through DisplayUtils.isClickAllowed first, and the click is dropped
        // when it returns false.
        if (DisplayUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.layout_add_info://增加班组人员信息
                    Intent intent = new Intent(this, AuthenticationIdentityActivity.class);
                    intent.putExtra("leader", -1);//班组长身份类型：1-是，0-否
                    startActivityForResult(intent, 100);
                    break;
                case R.id.tv_update://修改个人信息
                    // Before any data has arrived, authenticationInfo is null and the tap does
                    // nothing.
                    if (authenticationInfo != null) {
                        AuthenticationProfileAddPost authentication = new AuthenticationProfileAddPost();
                        authentication.setId(authenticationInfo.getId());
                        authentication.setName(authenticationInfo.getPersonName());
                        authentication.setPhone(authenticationInfo.getPhone());
                        authentication.setIdentity(authenticationInfo.getIdentity());
                        authentication.setWorkTypeId(authenticationInfo.getWorkTypeId());
                        Intent intent2 = new Intent(this, AuthenticationProfileEditActivity.class);
                        intent2.putExtra("leader", 0);//班组长身份类型：1-是，0-否
                        intent2.putExtra("key1", authentication);
                        intent2.putExtra("key2", authenticationInfo.getWorkType());
                        startActivityForResult(intent2, 100);
                    }
                    break;
                case R.id.tv_delete:
                    DisplayUtils.showCenterDialog(new CustomAlertDialog(this, "确定删除信息？", "取消", "删除", new DialogClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_right:
                                    // Confirming with the right-hand button deletes the user's own
                                    // record. deleteType 0 makes a successful delete close the
                                    // screen with RESULT_OK.
                                    if (authenticationInfo != null) {
                                        deleteType = 0;
                                        presenter.deleteIdentity(authenticationInfo.getId());
                                    }
                                    break;
                            }
                        }
                    }));
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent page tracking is paired across onPause and onResume so each visible period
        // is recorded.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
