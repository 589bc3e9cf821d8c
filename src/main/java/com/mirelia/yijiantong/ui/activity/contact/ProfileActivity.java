/*
 * Shows one employee's profile. The employee id comes from the launching intent, the details are
 * loaded through EmployeeDetailPresenter, and the callback fills the header and builds one row per
 * company or department membership. The loaded response is kept in employeeDetail and shared by
 * the call, SMS, remark and "more" actions. Until it arrives these actions do nothing or pass
 * null. A remark edited in AddNoticeActivity comes back through onActivityResult and is written
 * both to the in-memory detail and to the matching ProfileEntity row in the session's Realm.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.EmployeeDetailResponse;
import com.mirelia.yijiantong.bean.RequestBean;
import com.mirelia.yijiantong.dbentity.ProfileEntity;
import com.mirelia.yijiantong.presenter.EmployeeDetailPresenter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.dialog.CallPhoneDialog;
import com.mirelia.yijiantong.util.UserSession;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmQuery;

public class ProfileActivity extends BaseMvpActivity<EmployeeDetailPresenter>
        implements View.OnClickListener, EmployeeDetailPresenter.EmployeeDetailView {

    /**
     * These fields are set by ProfileActivity$$ViewBinder, which is why they are package-private
     * and not private.
     */
    CustomToolbar mToolbar;
    ImageView mIvHead;
    TextView mTvUserName;
    TextView mTvJobName;
    ImageView mIvGender;
    TextView mTvCompanyName;
    LinearLayout mLlPhone;
    TextView mTvPhone;
    LinearLayout mLlNotice;
    TextView mTvNotice;

    /**
     * Container for the rows built in showEmployeeDetail. It is cleared on every callback.
     */
    LinearLayout mllDepartment;

    TextView mTvMore;

    private CallPhoneDialog callPhoneDialog;

    /**
     * Set in initData from the intent extra, with 0 if the extra is absent.
     */
    private long employeeId;
    /**
     * Stays null until showEmployeeDetail receives a non-null result. Every action that reads it
     * must allow for null.
     */
    private EmployeeDetailResponse employeeDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initView() {
        // The request reads employeeId, which is set in initData. The id sent is the intent's only
        // if initData has already run.
        presenter = new EmployeeDetailPresenter(this, this);
        RequestBean bean = new RequestBean();
        bean.employeeId = employeeId;
        presenter.loadEmployeeDetail(bean);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, and that value is then used both for the request and for the
        // own-profile check below.
        employeeId = getIntent().getLongExtra("employeeId", 0);
        mLlPhone.setOnClickListener(this);
        mLlNotice.setOnClickListener(this);
        mTvMore.setOnClickListener(this);

        // On the signed-in user's own profile the remark row is hidden, so no remark can be added
        // to oneself.
        mLlNotice.setVisibility(UserSession.getProfileId() == employeeId ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmployeeDetail(EmployeeDetailResponse result) {
        // Rows are removed before anything else so that a repeated callback does not append
        // duplicates. A null result still clears them but leaves the other fields as they were.
        mllDepartment.removeAllViews();
        if (result != null) {
            employeeDetail = result;
            ImageLoader.loadWithSizedPlaceholder(mIvHead, result.avatar, R.drawable.ic_default_head);
            mTvUserName.setText(result.name);
            mIvGender.setImageResource(result.getSexRes());
            mTvPhone.setText(result.phone);
            // A remark is shown only for other employees. Null, empty or own-profile cases all
            // show blank text.
            if (result.employeeRemark != null && employeeId != UserSession.getProfileId()) {
                //如果是自己，自己的备注都是空
                if (!isEmpty(result.employeeRemark)) {
                    mTvNotice.setText(result.employeeRemark);
                } else {
                    mTvNotice.setText("");
                }
            } else {
                mTvNotice.setText("");
            }
            String name;
            // With subCompanyName "A" and primarydepartmentName "B" the text is "A-B". With only
            // "B" it is "B". Whenever the department name is empty, the placeholder 暂无 is used
            // even if a subcompany name is present.
            if (!isEmpty(result.subCompanyName)) {
                if (!isEmpty(result.primarydepartmentName)) {
                    name = result.subCompanyName + "-" + result.primarydepartmentName;
                } else {
                    name = "暂无";
                }
            } else {
                if (!isEmpty(result.primarydepartmentName)) {
                    name = result.primarydepartmentName;
                } else {
                    name = "暂无";
                }
            }
            mTvCompanyName.setText(name);
            // An empty job name hides the job line, and a later non-empty one shows it again.
            if (isEmpty(result.primaryJobName)) {
                mTvJobName.setText("");
                mTvJobName.setVisibility(View.GONE);
            } else {
                mTvJobName.setVisibility(View.VISIBLE);
                mTvJobName.setText(result.primaryJobName);
            }
            if (result.memberList != null && result.memberList.size() > 0) {
                mllDepartment.setVisibility(View.VISIBLE);
                for (int i = 0; i < result.memberList.size(); i++) {
                    final EmployeeDetailResponse.Member member = result.memberList.get(i);

                    // The parent is passed only so layout params are built. The view is attached
                    // by addView below, not by the inflater.
                    View dv = LayoutInflater.from(this).inflate(R.layout.layout_employee_department, (ViewGroup) mllDepartment.getParent(), false);
                    RelativeLayout rl = (RelativeLayout) dv.findViewById(R.id.detail_company_rl);
                    TextView tvCompanyName = (TextView) dv.findViewById(R.id.tv_department);
                    TextView tvJobName = (TextView) dv.findViewById(R.id.tv_job);
                    View line_bottom = dv.findViewById(R.id.line_bottom);
                    ImageView iv_arrow = (ImageView) dv.findViewById(R.id.iv_arrow);

                    // DEPARTMENT shows the plain name, and SUBCOMPANY or COMPANY wrap it in 《》.
                    // Any other type leaves the text from the layout.
                    if (TextUtils.equals(member.parentType, "DEPARTMENT")) {
                        tvCompanyName.setText(member.parentName);
                    } else if (TextUtils.equals(member.parentType, "SUBCOMPANY") || TextUtils.equals(member.parentType, "COMPANY")) {
                        tvCompanyName.setText(String.format("《%s》", member.parentName));
                    }
                    tvJobName.setText(member.jobName);
                    // Only the last row hides its bottom divider. With three members, rows 0 and 1
                    // show it and row 2 does not.
                    int resCode = (i == result.memberList.size() - 1) ? View.GONE : View.VISIBLE;
                    line_bottom.setVisibility(resCode);
                    mllDepartment.addView(dv);

                    // Setting a click listener makes the view clickable. The setClickable(false)
                    // below must therefore come after this call for COMPANY rows to stay inert.
                    rl.setOnClickListener(new DialogClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            openDepartment(member);
                        }
                    });
                    // COMPANY rows cannot be opened and lose their arrow. All other types open
                    // DepartmentActivity through openDepartment.
                    if (TextUtils.equals(member.parentType, "COMPANY")) {
                        rl.setClickable(false);
                        iv_arrow.setVisibility(View.GONE);

                    } else {
                        rl.setClickable(true);
                        iv_arrow.setVisibility(View.VISIBLE);

                    }


                }
            } else {
                mllDepartment.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data is handled. The request code is not checked.
        if (resultCode == 100 && data != null) {
            String notice = data.getStringExtra("name");
            String content = data.getStringExtra("content");
            if (employeeDetail != null) {
                // The in-memory detail is updated so that reopening the editor pre-fills the new
                // remark and content.
                employeeDetail.employeeRemark = notice;
                employeeDetail.employeeRemarkContent = content;
                mTvNotice.setText(notice);
                // The cached profile is matched by the employee's uid as pid and by the session's
                // company id.
                RealmQuery query = UserSession.getRealm().where(ProfileEntity.class);
                query.equalTo("pid", employeeDetail.uid);
                query.equalTo("companyId", UserSession.getCompanyId());
                // findFirstAsync returns at once with an object that is not yet loaded. The write
                // is deferred to the listener, which checks isValid so that no write happens when
                // no row matches.
                final ProfileEntity profile = (ProfileEntity) query.findFirstAsync();
                profile.addChangeListener(new RealmChangeListener<RealmModel>() {
                    @Override
                    public void onChange(RealmModel element) {
                        if (profile.isValid() && profile.isLoaded()) {
                            // This runs each time the listener fires for a loaded, valid row,
                            // copying the current employeeDetail remark.
                            updateEmployeeRemark(profile);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                // The dialog is built on first tap and reused afterwards.
                if (callPhoneDialog == null) {
                    callPhoneDialog = new CallPhoneDialog(this, new DialogClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            switch (v.getId()) {
                                case R.id.ll_call_phone:
                                    callPhone();
                                    break;
                                case R.id.ll_send_sms:
                                    sendSms();
                                    break;
                            }
                        }
                    });
                }
                DisplayUtils.showBottomDialog(callPhoneDialog);
                break;
            //添加通知
            case R.id.ll_notice:
                Intent intent = new Intent(this, AddNoticeActivity.class);
                intent.putExtra("employeeId", employeeId);
                // The editor is pre-filled only when a remark already exists. Otherwise it opens
                // with just the employee id.
                if (employeeDetail != null && employeeDetail.employeeRemark != null) {
                    intent.putExtra("name", employeeDetail.employeeRemark);
                    intent.putExtra("content", employeeDetail.employeeRemarkContent);
                }
                // Request code 100. The result is handled in onActivityResult, which checks result
                // code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_more:
                trackEvent("EJT_PERSONAL_MORE", null, "");
                Intent intentMore = new Intent(this, MoreProfileNoticeActivity.class);
                Bundle bundle = new Bundle();
                // Before the detail loads this puts null under "data".
                bundle.putSerializable("data", employeeDetail);
                intentMore.putExtras(bundle);
                startActivity(intentMore);
                break;
        }
    }

    /**
     * 更新员工备注
     */
    private void updateEmployeeRemark(ProfileEntity profileEntity) {
        // Realm only allows changes to managed objects inside a write transaction, so the setter
        // sits between begin and commit.
        UserSession.getRealm().beginTransaction();
        profileEntity.setEmployeeRemark(employeeDetail.employeeRemark);
        UserSession.getRealm().commitTransaction();
    }

    /**
     * Only SUBCOMPANY members get the isSub flag. COMPANY rows never get here because they are
     * made unclickable.
     */
    private void openDepartment(EmployeeDetailResponse.Member member) {
        Intent intent = new Intent(this, DepartmentActivity.class);
        intent.putExtra("title", member.parentName);
        intent.putExtra("requestId", member.parentNodeId);
        intent.putExtra("companyId", member.companyId);
        if (TextUtils.equals(member.parentType, "SUBCOMPANY")) {
            intent.putExtra("isSub", true);
        }
        // CLEAR_TOP brings an existing DepartmentActivity in the task to the front, and closes the
        // activities above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // The phone number is read from employeeDetail only after the permission is granted, and
        // nothing is done while the detail has not loaded.
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        if (employeeDetail == null) {
                            return;
                        }
                        // The analytics event records the phone and id before the call dialog is
                        // shown.
                        trackEvent("EJT_CALL", new String[] {"phone", "employeeId"}, employeeDetail.phone, String.valueOf(employeeDetail.id));
                        showCallDialog(employeeDetail.phone);
                    } else {
                        showToast("请打开电话权限");
                    }
                });
    }

    /**
     * 发送短信
     */
    private void sendSms() {
        // The SMS app is opened only once the SEND_SMS permission request reports granted.
        new RxPermissions(this).request(Manifest.permission.SEND_SMS).subscribe(granted -> {
            if (granted) {
                openSmsApp();
            } else {
                showToast("请打开电话权限");
            }
        });

    }

    /**
     * 发送短信
     */
    private void openSmsApp() {
        // Nothing happens until the detail has loaded, so a tap before the response is ignored.
        if (employeeDetail == null) {
            return;
        }
        trackEvent("EJT_SENDMSG", new String[] {"phone", "employeeId"}, employeeDetail.phone, String.valueOf(employeeDetail.id));
        // The smsto URI hands the number to whichever app handles SENDTO, with an empty message
        // body.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + employeeDetail.phone));
        smsIntent.putExtra("sms_body", "");
        startActivity(smsIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired with the onPause call below, so both must stay in
        // the lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
