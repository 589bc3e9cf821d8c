/*
 * Shows the signed-in user's profile from the session and lets them replace the avatar. Tapping
 * the avatar row asks for camera and storage permission, opens a single-choice image picker,
 * previews the pick, compresses it and uploads it. The returned object key goes to the avatar
 * presenter, whose success callback stores the new avatar in the session profile and posts a
 * profile-update event. The shared uploader must be initialized from the OSS config before
 * uploadFile is called. A file compressed before the config arrives is therefore held in
 * pendingAvatar until showOssConfig runs.
 */
package com.mirelia.yijiantong.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.AvatarPresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.List;

/**
 * 个人信息
 */
public class MyDataActivity extends BaseMvpActivity<AvatarPresenter> implements View.OnClickListener, AvatarPresenter.AvatarView, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback {

    CustomToolbar mToolbar;
    LinearLayout mLlHead;
    ImageView mIvHead;
    TextView mTvName;
    TextView mTvJobName;
    TextView mTvDepartment;
    TextView mTvPhone;
    TextView mTvCompany;
    LinearLayout mLlLoad;
    TextView mTvLoad;

    /**
     * Session profile read in initView. onAvatarUpdated reads the profile from the session again
     * rather than using this field.
     */
    private ProfileModel profile;
    /**
     * OSS settings, null until taken from the session or received by showOssConfig. uploadAvatar
     * treats null as not ready.
     */
    private OssConfigResponse ossConfig;
    /**
     * The originally picked image, which is the input to compression.
     */
    private File avatarFile;
    /**
     * Compressed file waiting for the OSS config. It is set only by uploadAvatar and cleared once
     * showOssConfig has uploaded it.
     */
    private File pendingAvatar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLlHead.setOnClickListener(this);
        // A cached config lets the uploader be set up at once. Otherwise the presenter is asked
        // for one, and setup happens in showOssConfig.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            fetchOssConfig();
        } else {
            uploadToOss();
        }
    }

    @Override
    protected void initView() {
        profile = UserSession.getProfile();

        // An empty avatar URL shows the bundled default image; otherwise the URL loads with the
        // default as placeholder.
        if (isEmpty(profile.getAvatar())) {
            mIvHead.setImageResource(R.mipmap.icon_default_avatar);
        } else {
            ImageLoader.loadWithSizedPlaceholder(mIvHead, profile.getAvatar(), R.mipmap.icon_default_avatar);
        }
        mTvName.setText(profile.getName());
        mTvJobName.setText(profile.getPrimaryJobName());
        mTvDepartment.setText(profile.getPrimarydepartmentName());
        mTvPhone.setText(profile.getPhone());
        String string = new Gson().toJson(profile);
        Logger.d(string);
        List<CompanyBean> companies = UserSession.getCompanies();
        String s = "";
        // The company name comes from the first session company whose id matches the profile's. No
        // match, or no companies at all, leaves the field empty.
        if (companies.size() > 0) {
            for (CompanyBean bean : companies) {
                if (bean.getId() == profile.getCompanyId()) {
                    s = bean.getName();
                    break;
                }
            }
        }
        mTvCompany.setText(s);
    }

    private void fetchOssConfig() {
        // A new presenter is made on each call, with this activity as the view that receives
        // showOssConfig.
        OssConfigPresenter ossConfigPresenter = new OssConfigPresenter(this);
        ossConfigPresenter.loadOssConfig();
    }

    @Override
    public void showOssConfig(OssConfigResponse config) {
        // Caches the config in the session so later visits skip the fetch.
        UserSession.setOssConfig(config);
        ossConfig = config;
        // Uploader setup must come first, because the pending upload below relies on it.
        uploadToOss();
        if (pendingAvatar != null) {
            uploadAvatar(config, pendingAvatar);
            pendingAvatar = null;
        }
    }

    /**
     * Uploads nothing itself. It passes the config's key fields, endpoint, bucket and the session
     * profile id to the shared uploader, then registers this activity for its callbacks.
     */
    private void uploadToOss() {
        OssUploader.getInstance(this).init(ossConfig.accessKeyId,
                ossConfig.accessKeySecret,
                ossConfig.endPoint,
                ossConfig.bucket,
                UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    @Override
    public void onProgress2(long currentSize, long totalSize) {
    }

    @Override
    public void onSuccess2(String objectKey) {
        mLlLoad.setVisibility(View.GONE);
        if (presenter == null) presenter = new AvatarPresenter(this);
        presenter.updateAvatar(objectKey);
    }

    @Override
    public void onFailure2(String key, String msg) {
        mLlLoad.setVisibility(View.GONE);
        showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        mLlLoad.setVisibility(View.GONE);
        showToast(msg);
    }

    @Override
    public void onAvatarUpdated(String avatar) {
        ProfileModel profile = UserSession.getProfile();
        profile.setAvatar(avatar);
        UserSession.setProfile(profile);
        EventMessage msg = new EventMessage(EventType.UPDATEPROFILE);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_head) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        RxPermissions request = new RxPermissions(this);
        // RxPermissions emits a single true only when all three permissions are granted. A denial
        // simply does nothing.
        request.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                            if (granted) {
                                openImagePicker();
                            }
                        }
                );
    }

    private void openImagePicker() {
        ImageSingleWrapper imageSelector = (ImageSingleWrapper) Album.image(this).singleChoice()
                .widget(Widget.newDarkBuilder(this)
                        .title(getResources().getString(R.string.app_name))
                        .statusBarColor(ContextCompat.getColor(this, R.color.theme_blue))
                        .toolBarColor(ContextCompat.getColor(this, R.color.theme_blue))
                        .build())
                .columnCount(3)
                .camera(true)
                .onResult(list -> {
                    // Single-choice mode, so the first entry is the only pick.
                    AlbumFile item = (AlbumFile) list.get(0);
                    handleSelectedImage(item.getPath());
                });
        imageSelector.start();
    }

    private void handleSelectedImage(String s) {
        // Kept in a field because compressImage reads it.
        avatarFile = new File(s);
        // The preview shows the original file before compression finishes.
        ImageLoader.load(mIvHead, s);
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoad.setText("压缩中...");
        compressImage();

        trackEvent("EJT_CHANGE_AVATAR", null, "");
    }

    private void compressImage() {
        Luban.Builder builder = Luban.with(this);
        builder.load(avatarFile);
        // Files of 100 KB or less skip compression.
        builder.ignoreBy(100);
        // 跳过 gif 图片
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener()
        {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Hands the result to uploadAvatar with whatever config is current, which may
                // still be null.
                uploadAvatar(ossConfig, file);
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure only hides the overlay; no upload starts and no message is
                // shown.
                mLlLoad.setVisibility(View.GONE);
            }
        });
        builder.launch();
    }

    private void uploadAvatar(OssConfigResponse config, File file) {
        // With no config yet, the file is remembered and a config is requested, and showOssConfig
        // uploads the file later. A second pick before then replaces the pending file.
        if (config == null) {
            // The upload waits until the OSS config has been received.
            pendingAvatar = file;
            fetchOssConfig();
            return;
        }
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoad.setText("正在上传...");
        // The result arrives through onSuccess2 or onFailure2, which were registered in
        // uploadToOss.
        OssUploader.getInstance(this).uploadFile(file);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
