/*
 * Shows either a friend's details or a friend request, chosen by the status and isMeSend extras
 * that initView reads from the launching Intent. The friend panel offers call, SMS and a remark
 * editor, and the editor's result returns through onActivityResult. The request panel offers agree
 * and refuse; each goes through a confirm dialog to ApplyPresenter2.updateApplyStatus. The
 * ApplyListView callback setRefreshing then moves status to 1 or 2, redraws with updateViews and
 * posts FRIEND_APPLY_ACTION, so a registered MyFriendActivity reloads its list.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ApplyBean;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ApplyPresenter2;
import com.mirelia.yijiantong.mvp.view.ApplyListView;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;

import java.util.List;

import com.tbruyelle.rxpermissions.RxPermissions;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

/**
 * 好友详情及好友申请处理
 */
public class MyFriendDetailActivity extends BaseMvpActivity<ApplyPresenter2> implements View.OnClickListener, ApplyListView {

    /**
     * Tags the remark editor's result so onActivityResult can tell it apart from other results.
     */
    private static int REMARK_REQUEST_CODE = 1000;

    ImageView mIvAvatar;
    TextView mTvName;
    TextView mTvPhone;
    LinearLayout mLlFriendDetail;
    TextView mTvRemark;
    TextView mTvSendSms;
    TextView mTvCallPhone;
    LinearLayout mLlApply;
    TextView mTvApplyRemark;
    LinearLayout mLlStatus;
    TextView mTvRefuse;
    TextView mTvAgree;
    TextView mTvStatus;

    /**
     * Copied from the launching Intent in initView. status and isMeSend decide which panel
     * updateViews shows, and applyId is the value that agree or refuse sends.
     */
    private long friendId;
    private long applyId;
    private String name;
    private String phone;
    private String avatar;
    private String remark;
    private int status;
    private boolean isMeSend;

    /**
     * Only the view with id tv_right starts the request. If no presenter exists yet, one is
     * created and attached here so that its callback has a view.
     */
    private void showApplyDialog(boolean isAgree) {

        CustomAlertDialog dialog = new CustomAlertDialog(this,
                isAgree ? "同意申请" : "拒绝申请",
                isAgree ? "是否确定同意申请?" : "是否确定拒绝申请?",
                "点错了", isAgree ? "同意" : "拒绝",
                view -> {
                    if (view.getId() == R.id.tv_right) {

                        if (presenter == null) {
                            presenter = new ApplyPresenter2(this);
                            ((ApplyPresenter2) presenter).attachView(this);
                        }
                        ((ApplyPresenter2) presenter).updateApplyStatus(isAgree, applyId);
                    }
                });

        DisplayUtils.showCenterDialog(dialog);
    }

    /**
     * Asks for call permission and then opens the call dialog for the shown
     * phone.
     */
    private void callPhone() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe((Action1<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        showCallDialog(phone);
                    } else {
                        showToast("请打开电话权限");
                    }
                });
    }

    /**
     * Same permission flow as callPhone, but for SEND_SMS; when the permission is granted, it
     * opens the messaging app.
     */
    private void sendSms() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(new String[]{Manifest.permission.SEND_SMS})
                .subscribe((Action1<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        openSmsApp();
                    } else {
                        showToast("请打开电话权限");
                    }
                });
    }

    //打开短信应用
    private void openSmsApp() {
        // An smsto URI with ACTION_SENDTO lets the system messaging app handle the request with
        // the number filled in and an empty body.
        Uri smsToUri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

    /**
     * Redraws the header and the chosen panel from the current fields, so it is called again after
     * any of those fields change.
     */
    private void updateViews() {

        mTvName.setText(!isEmpty(name) ? name : "暂无");
        mTvPhone.setText(phone);
        if (!isEmpty(avatar)) {
            ImageLoader.loadWithSizedPlaceholder(mIvAvatar, avatar, R.mipmap.icon_default_avatar);
        } else {
            mIvAvatar.setImageResource(R.mipmap.icon_default_avatar);
        }

        // The friend panel is used for an accepted friend (status 100 from MyFriendActivity) or
        // for a request this user sent once it was agreed (status 1). Every other case shows the
        // request panel.
        if (status == 100 || (isMeSend && status == 1)) {
            mLlFriendDetail.setVisibility(View.VISIBLE);
            mLlApply.setVisibility(View.GONE);
            mTvRemark.setText(!isEmpty(remark) ? remark : "");
        } else {
            mLlApply.setVisibility(View.VISIBLE);
            mLlFriendDetail.setVisibility(View.GONE);
            mTvApplyRemark.setText(!isEmpty(remark) ? remark : "");

            // A request this user sent has no buttons, only a status line: status 0 reads as
            // waiting for verification in grey, and status 2 as refused in red.
            if (isMeSend) {
                mLlStatus.setVisibility(View.GONE);
                mTvStatus.setVisibility(View.VISIBLE);
                switch (status) {
                    case 0:
                        mTvStatus.setText("等待验证");
                        mTvStatus.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 1:
                        mTvStatus.setText("申请已同意");
                        mTvStatus.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 2:
                        mTvStatus.setText("申请已拒绝");
                        mTvStatus.setTextColor(Color.parseColor("#FE6767"));
                        break;
                }
            } else {
                // For a received request, only status 0 shows the agree and refuse buttons. Status
                // 1 or 2 shows the result text instead, and any other status leaves the text as it
                // was.
                if (status == 0) {
                    mLlStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setVisibility(View.GONE);
                } else {
                    mLlStatus.setVisibility(View.GONE);
                    mTvStatus.setVisibility(View.VISIBLE);
                    switch (status) {
                        case 1:
                            mTvStatus.setText("申请已同意");
                            mTvStatus.setTextColor(Color.parseColor("#999999"));
                            break;
                        case 2:
                            mTvStatus.setText("申请已拒绝");
                            mTvStatus.setTextColor(Color.parseColor("#FE6767"));
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTvRemark.setOnClickListener(this);
        mTvSendSms.setOnClickListener(this);
        mTvCallPhone.setOnClickListener(this);
        mTvRefuse.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setRefreshing(boolean isAgree) {
        // Maps the answer to the codes that updateViews reads: agreeing gives 1 and refusing gives
        // 2. For a received request, this hides the buttons and shows the result.
        status = isAgree ? 1 : 2;
        updateViews();
        // Reaches MyFriendActivity.onEvent, which reloads the friend list.
        EventMessage message = new EventMessage(EventType.FRIEND_APPLY_ACTION);
        EventBus.getDefault().post(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend_detail;
    }

    @Override
    protected void initView() {
        // Absent extras fall back to 0, false or null. When this screen is opened from
        // MyFriendActivity, no applyId is sent, so it stays 0.
        friendId = getIntent().getLongExtra("id", 0);
        applyId = getIntent().getLongExtra("applyId", 0);
        status = getIntent().getIntExtra("status", 0);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        avatar = getIntent().getStringExtra("avatar");
        remark = getIntent().getStringExtra("remark");
        isMeSend = getIntent().getBooleanExtra("isMeSend", false);

        updateViews();
    }

    @Override
    public void showApplyList(List<ApplyBean> applyBeans) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the remark editor replaces name and remark, which then redraw. A
        // cancelled or data-less return leaves both unchanged.
        if (data != null) {
            if (requestCode == REMARK_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    name = data.getStringExtra("name");
                    remark = data.getStringExtra("remark");
                    updateViews();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvCallPhone:
                callPhone();
                break;
            case R.id.mTvSendSms:
                sendSms();
                break;
            case R.id.mTvAgree:
                // An applyId of 0 means there is no request to act on, so the tap is ignored.
                if (applyId == 0) {
                    break;
                }
                showApplyDialog(true);
                break;
            case R.id.mTvRefuse:
                if (applyId == 0) {
                    break;
                }
                showApplyDialog(false);
                break;
            case R.id.mTvRemark:
                // Opened for a result, so the edited name and remark come back through
                // onActivityResult.
                Intent intent = new Intent(MyFriendDetailActivity.this, AddFriendRemarkActivity.class);
                intent.putExtra("friendId", friendId);
                intent.putExtra("name", name);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, REMARK_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter, including one created lazily in
        // showApplyDialog.
        if (presenter != null) {
            ((ApplyPresenter2) presenter).clearView();
        }
    }
}
