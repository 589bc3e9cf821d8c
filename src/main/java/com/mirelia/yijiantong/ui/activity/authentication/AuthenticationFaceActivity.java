/*
 * Runs the face step of authentication. The user captures a face photo through FaceCameraActivity;
 * submitting then uploads it to OSS, registers the uploaded URL as a resource, and sends the face
 * form. Control goes from onClick to uploadFaceImage, then through the OssUploader callbacks, then
 * uploadResource, updateItem and submitFaceInfo, and ends in onFaceAuthSubmitted, which opens
 * AuthenticationProfileActivity. The OSS config comes from UserSession or is fetched first, and
 * the uploader is initialised from it. An OK result from the profile screen is passed back to this
 * screen's caller, and this screen closes.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AuthenticationFaceAddPost;
import com.mirelia.yijiantong.bean.AuthenticationPersonInfo;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.presenter.FaceAuthPresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.ui.activity.authentication.camera.FaceCameraActivity;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.io.File;

public class AuthenticationFaceActivity extends BaseMvpActivity<FaceAuthPresenter> implements
        View.OnClickListener, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback, PositionUpdateView, FaceAuthPresenter.FaceAuthView {

    /**
     * These views are assigned by the generated AuthenticationFaceActivity$$ViewBinder, so they
     * stay package-visible and non-final.
     */
    ImageView img_a;
    TextView tv_a;
    TextView tv_update;
    TextView tv_submit;

    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;

    private AuthenticationFaceAddPost addPost;// 添加人脸认证所需的参数
    private int leader;// 为-1时按工人方式提交

    /**
     * Registers uploaded files as resources. It is created lazily in uploadResource with this
     * activity attached as its view, and is detached in onDestroy.
     */
    private ResourcePresenter uploader;
    private OssConfigResponse ossConfig;

    /**
     * Path of the captured face photo, set from the camera result. Submit refuses to proceed while
     * it is empty.
     */
    private String localPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_face;
    }

    @Override
    protected void initView() {
        // Created only on the first call, so a form that already exists is kept.
        if (addPost == null) {
            addPost = new AuthenticationFaceAddPost();
        }
        // leader defaults to 0, which selects the normal submit path.
        // AuthenticationIdentityActivity passes the new identity id under key1, and that id
        // becomes the face form's id.
        leader = getIntent().getIntExtra("leader", 0);
        addPost.id = getIntent().getIntExtra("key1", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        img_a.setOnClickListener(this);
        tv_a.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Reuses the cached OSS config when present. Otherwise requestOssConfig fetches it, and
        // the result reaches showOssConfig, which initialises the uploader.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initOssUploader();
        }
    }

    @Override
    public void onSuccess2(String url) {
        tv_submit.setClickable(true);
        ResourceModel model = new ResourceModel();
        model.resourceUrl = url;
        model.resourceType = 1;
        uploadResource(model);
        mLlProgress.setVisibility(View.GONE);
    }


    @Override
    public void onProgress2(long currentSize, long totalSize) {
        // The percentage is computed in long before the cast: 512 of 2048 bytes gives 51200 / 2048
        // = 25. totalSize has to be non-zero.
        int progress = (int) (currentSize * 100 / totalSize);
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void onFailure2(String error, String msg) {
        // Re-enables submit so the user can retry after a failed upload.
        tv_submit.setClickable(true);
        mLlProgress.setVisibility(View.GONE);
        showToast(msg);
    }

    /**
     * Sets up the shared OssUploader with the current config and routes its
     * callbacks to this activity.
     */
    private void initOssUploader() {
        OssUploader.getInstance(this).init(ossConfig.accessKeyId,
                ossConfig.accessKeySecret, ossConfig.endPoint, ossConfig.bucket,
                UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the face camera, which returns the photo path under key1. Request 101 is
        // the profile screen, and its OK result is forwarded so that the caller can close too.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 && data != null) {// 人脸录入
                localPath = data.getStringExtra("key1");
                // An empty path stops here without a preview, and submit will then refuse to
                // upload.
                if (isEmpty(localPath)) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                img_a.setImageBitmap(bitmap);
            } else if (requestCode == 101) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_a:
            case R.id.tv_a:
                Intent intent = new Intent(this, FaceCameraActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_submit:// 提交
                // Disabled first to block repeat taps while a submit runs. It is turned back on by
                // the empty-path exit and by the failure, success and message callbacks.
                tv_submit.setClickable(false);
                if (isEmpty(localPath)) {
                    showToast("请开启人脸识别");
                    tv_submit.setClickable(true);
                    return;
                }
                mLlProgress.setVisibility(View.VISIBLE);
                mTvProgress.setVisibility(View.VISIBLE);
                uploadFaceImage();
                break;
            default:
                break;
        }
    }

    /**
     * 获取OSS配置信息
     */
    private void requestOssConfig() {
        OssConfigPresenter ossConfigPresenter = new OssConfigPresenter(this);
        // The fetched config arrives in showOssConfig.
        ossConfigPresenter.loadOssConfig();
    }


    @Override
    public void showOssConfig(OssConfigResponse entity) {
        // Cached in UserSession so that later initData calls find it and skip the fetch.
        UserSession.setOssConfig(entity);
        ossConfig = entity;
        initOssUploader();
    }

    @Override
    public void onFaceAuthSubmitted(AuthenticationPersonInfo entity) {// 添加/编辑人脸认证成功跳转
        // The submitted record goes to the profile screen together with leader. Request code 101
        // lets the profile screen's OK result close this screen as well.
        Intent intent = new Intent(this, AuthenticationProfileActivity.class);
        intent.putExtra("key1", entity);
        intent.putExtra("leader", leader);
        startActivityForResult(intent, 101);
    }

    @Override
    public void showMessage(String message) {
        // Re-enables submit so that the form can be sent again.
        tv_submit.setClickable(true);
        showToast(message);
    }

    private void submitFaceInfo() {
        // Builds the presenter here when none exists yet.
        if (presenter == null) {
            presenter = new FaceAuthPresenter(this, this);
        }
        if (leader == -1) {
            presenter.submitWorkerFaceAuth(addPost);
        } else {
            presenter.submitFaceAuth(addPost);
        }
    }

    /**
     * 开始上传人脸图片
     */
    private void uploadFaceImage() {
        // 判断文件是否存在
        File file = new File(localPath);
        // Stops without uploading if the photo file no longer exists.
        if (!file.exists()) {
            return;
        }
        mCircleProgress.setProgress(0);
        // The face step has a single image, so the counter shows 1/1.
        mTvProgress.setText("1/1");
        OssUploader.getInstance(this).uploadFilePath(localPath);
    }

    @Override
    public void updateItem(int position, Object data) {
        // The id of the resource registered for the uploaded photo becomes the form's resourceId,
        // and only then is the form sent.
        addPost.resourceId = data.toString();
        submitFaceInfo();
    }

    @Override
    public void updateItemText(int position, String message) {
        showToast(message);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics session tracking, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // uploader exists only once an upload has succeeded, so it is detached only in that case.
        if (uploader != null) {
            uploader.clearView();
        }
    }

    private void uploadResource(ResourceModel addPost) {
        // Stamps the current company id onto the resource before submitting it. The parameter
        // shadows the addPost field.
        addPost.companyId = UserSession.getCompanyId();
        if (uploader == null) {
            uploader = new ResourcePresenter();
            uploader.attachView(this);
        }
        uploader.submitResource(addPost);
    }

}
