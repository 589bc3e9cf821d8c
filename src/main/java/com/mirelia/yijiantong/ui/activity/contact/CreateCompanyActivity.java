/*
 * Collects a new company's name, an English name filled in as pinyin, an admin name and a password
 * pair, uploads an optional logo to OSS, and asks the presenter to create the company. A logo
 * passes through a chain: storage permission, a single image pick, Luban compression, a square
 * Durban crop returned in onActivityResult, then an upload whose callbacks drive the progress row
 * and set logoUrl. The OSS config comes from the session or is fetched, and an upload asked for
 * before it arrives is parked in uploadPending and resumed by showOssConfig. After creation the
 * profile is reloaded and the mask is shown.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v4.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.data.AppPaths;
import com.mirelia.yijiantong.mvp.view.InfoView;
import com.mirelia.yijiantong.mvp.view.ProfileView;
import com.mirelia.yijiantong.presenter.CompanyPresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ProfilePresenter;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.PinyinUtils;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.igexin.sdk.PushManager;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.util.UserSession;
import com.white.progressview.CircleProgressView;

import com.yanzhenjie.album.api.BasicAlbumWrapper;
import com.yanzhenjie.album.api.BasicChoiceWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import rx.functions.Action1;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import top.zibin.luban.OnCompressListener;

public class CreateCompanyActivity extends BaseMvpActivity<CompanyPresenter> implements View.OnClickListener,
        TextWatcher,
        OssConfigPresenter.OssConfigView,
        OssUploader.UploadCallback,
        InfoView, ProfileView {

    CustomToolbar mToolbar;
    AppCompatEditText mEtName;
    AppCompatEditText mEtNameEn;
    ImageView mIvLogo;
    TextView mTvPreview;
    AppCompatEditText mEtAdminName;
    AppCompatEditText mEtPwd;
    AppCompatEditText mEtCommitPwd;
    LinearLayout mLlProgress;
    CircleProgressView mProgress;
    RelativeLayout mRlMask;
    TextView mTvKnow;

    /**
     * logoPath holds the file to upload, and logoTemporary marks it as a crop output that
     * onSuccess2 deletes after the upload.
     */
    private File logoFile;
    private OssConfigResponse ossConfig;
    private String logoPath;
    /**
     * Stays null until an upload succeeds; getLogoUrl and the preview both read it, so creating
     * the company before then passes no logo.
     */
    private String logoUrl;
    /**
     * Created on the first onCompanyCreated and reused after that.
     */
    private ProfilePresenter commitTask;
    private boolean logoTemporary = false;
    /**
     * Set when an upload has to wait for the OSS config; showOssConfig clears it before retrying.
     */
    private boolean uploadPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_company;
    }

    /**
     * Opens a square crop of the compressed image, at most 500 by 500, saved into the crop
     * directory; the result comes back to onActivityResult under request code 1001.
     */
    private void startCrop(File file) {
        Durban builder = Durban.with(this);
        builder.title("图片裁剪");
        builder.statusBarColor(ContextCompat.getColor(this, R.color.theme_blue));
        builder.toolBarColor(ContextCompat.getColor(this, R.color.theme_blue));
        builder.inputImagePaths(new String[]{file.getPath()});
        builder.outputDirectory(AppPaths.CROP_DIR);
        builder.maxWidthHeight(500, 500);
        builder.aspectRatio(1.0F, 1.0F);
        builder.compressFormat(0);
        builder.compressQuality(90);
        builder.gesture(3);
        Controller.Builder optionsBuilder = Controller.newBuilder();
        optionsBuilder.enable(false);
        optionsBuilder.rotation(true);
        optionsBuilder.rotationTitle(true);
        optionsBuilder.scale(true);
        optionsBuilder.scaleTitle(true);

        builder.controller(optionsBuilder.build());
        // Must match the check in onActivityResult, or the crop result is ignored.
        builder.requestCode(1001);
        builder.start();
    }

    @Override
    protected void initView() {
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            // If no OSS config is cached, it is fetched first. initOss runs only when
            // showOssConfig receives the result; a logo upload asked for before that waits for it.
            fetchOssConfig();
        } else {
            initOss();
        }
        // A new presenter is created and attached on each call.
        presenter = new CompanyPresenter(this);
        presenter.attachView(this);
    }

    private void requestStoragePermissions() {
        // The pick starts only if both read and write storage are granted; a denial shows a toast
        // and stops the chain.
        new RxPermissions(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe((Action1<Boolean>) (allGranted) -> {
                    if (allGranted) {
                        pickLogoImage();
                    } else {
                        showToast("请打开存储权限");
                    }
                });
    }

    /**
     * 选择头像图片
     */
    private void pickLogoImage() {
        // Single-choice gallery with three columns and a camera option; the chained casts all
        // refer to the same wrapper.
        BasicAlbumWrapper choice = (ImageSingleWrapper) Album.image(this).singleChoice();
        Widget.Builder widgetBuilder = Widget.newDarkBuilder(this);
        widgetBuilder.title(getResources().getString(R.string.app_name));
        widgetBuilder.statusBarColor(ContextCompat.getColor(this, R.color.theme_blue));
        widgetBuilder.toolBarColor(ContextCompat.getColor(this, R.color.theme_blue));
        choice.widget(widgetBuilder.build());
        BasicChoiceWrapper columnChoice = (ImageSingleWrapper) choice;
        columnChoice.columnCount(3);
        BasicChoiceWrapper cameraChoice = (ImageSingleWrapper) columnChoice;
        cameraChoice.camera(true);
        BasicAlbumWrapper resultChoice = (ImageSingleWrapper) cameraChoice;
        resultChoice.onResult((Action<ArrayList>) mediaItems -> {
            // Only the first item is used because single choice returns one, and the picked path
            // replaces logoPath before compression.
            logoPath = ((AlbumFile) mediaItems.get(0)).getPath();
            logoFile = new File(logoPath);
            compressLogo();
        });
        ((ImageSingleWrapper) resultChoice).start();
    }

    /**
     * 压缩头像
     */
    private void compressLogo() {
        Luban.Builder builder = Luban.with(this);
        builder.load(logoFile);
        // Files under 100 KB are not compressed, and the filter accepts only non-empty paths that
        // don't end in ".gif" in any letter case.
        builder.ignoreBy(100);
        builder.filter((value) -> !TextUtils.isEmpty(value) && !value.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File outputFile) {
                // The compressed file, not the picked original, is what gets cropped.
                startCrop(outputFile);
            }

            // On error no crop starts, and the logo view stays unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
        builder.launch();
    }

    /**
     * 获取Oss配置文件
     */
    private void fetchOssConfig() {
        // The result comes back through showOssConfig.
        new OssConfigPresenter(this).loadOssConfig();
    }

    private void initOss() {
        // Points the uploader at the configured bucket and registers this activity for upload
        // callbacks; ossConfig must be set first.
        OssUploader.getInstance(this)
                .init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint,
                        ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled crop or any other request code is ignored.
        if (data != null && requestCode == 1001 && resultCode == -1) {
            ArrayList<String> path = Durban.parseResult(data);
            // With a crop path, the upload uses the crop file and marks it for deletion; with
            // none, logoPath stays the picked original and is kept after the upload.
            if (path.size() > 0) {
                logoTemporary = true;
                logoPath = path.get(0);
            } else {
                logoTemporary = false;
            }
            ImageLoader.loadCircle(mIvLogo, logoPath);
            uploadLogo();
        }
    }

    private void uploadLogo() {
        if (ossConfig == null) {
            // The upload waits until the OSS config has been received.
            uploadPending = true;
            fetchOssConfig();
            return;
        }
        // The progress row stays visible until onSuccess2 or onFailure2 hides it.
        mLlProgress.setVisibility(View.VISIBLE);
        OssUploader.getInstance(this).uploadFile(new File(logoPath));
    }

    @Override
    public String getConfirmPassword() {
        // These getters read the form as it stands when called, with no checks here.
        return mEtCommitPwd.getText().toString();
    }

    @Override
    public String getEnglishName() {
        return mEtNameEn.getText().toString();
    }

    @Override
    public String getAdminName() {
        return mEtAdminName.getText().toString();
    }

    @Override
    public void onCompanyCreated() {
        // Reloads the profile, which showProfile stores in the session, and shows the mask whose
        // tv_know button closes the screen.
        if (commitTask == null) {
            commitTask = new ProfilePresenter();
            commitTask.attachView(this);
        }
        commitTask.loadProfile();
        mRlMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectCreatedCompany(long id) {
        presenter.selectCompany(id);
    }

    @Override
    public void onProgress2(long currentSize, long totalSize) {
        // Multiplying before dividing keeps the percentage from truncating to 0, and the long
        // arithmetic keeps the product from overflowing; for example, 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        int rate = (int) ((currentSize * 100) / totalSize);
        mProgress.setProgress(rate);
    }

    @Override
    public void onSuccess2(String url) {
        // Only a crop output is deleted; a picked original is left on disk.
        if (logoTemporary) {
            File ff = new File(logoPath);
            if (ff.exists()) ff.delete();
        }
        logoUrl = url;
        mLlProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure2(String ossKey, String message) {
        // A failure hides the progress row and shows the message, and logoUrl keeps its earlier
        // value.
        mLlProgress.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void showOssConfig(OssConfigResponse temp) {
        // Cached in the session so a later initView can skip the fetch; initOss runs before any
        // pending upload resumes.
        UserSession.setOssConfig(temp);
        this.ossConfig = temp;
        initOss();
        // With a null config the upload stays pending.
        if (uploadPending && temp != null) {
            uploadPending = false;
            uploadLogo();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        // The toolbar, preview, logo and mask clicks all go to onClick.
        mTvPreview.setOnClickListener(this);
        mIvLogo.setOnClickListener(this);
        mTvKnow.setOnClickListener(this);

        mEtName.addTextChangedListener(this);
        // Emoji are filtered out and the name is capped at 20 characters.
        mEtName.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)});
        mEtNameEn.setInputType(InputType.TYPE_NULL);// 任何情况都不能弹出软键盘
        mEtAdminName.setInputType(InputType.TYPE_NULL);

        ProfileModel profile = UserSession.getProfile();
        // The admin name starts as the profile's phone number when the profile has one.
        if (profile != null && !isEmpty(profile.getPhone())) {
            mEtAdminName.setText(profile.getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        hiddenKeyBords(v);
        switch (v.getId()) {
            case R.id.tv_know:
                // 隐藏遮罩后直接关闭页面
                mRlMask.setVisibility(View.GONE);
            // Reached both by the back button and by falling through from tv_know, so either one
            // ends the screen.
            case R.id.toolbar_left_container:
                finish();
                break;
            case R.id.iv_logo:
                requestStoragePermissions();
                break;
            case R.id.toolbar_right_container:
                trackEvent("EJT_CONTACT_CREATE_COMP", null, "");
                presenter.createCompany();
                break;
            case R.id.tv_preview:
                // The preview works only after an upload has set logoUrl.
                if (!isEmpty(logoUrl)) {
                    ArrayList<String> mOptions = new ArrayList<>();
                    mOptions.add(logoUrl);
                    showImagePreview(this, 0, mOptions, mTvPreview);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Each edit converts the whole name again; an empty name leaves the English field holding
        // its last value.
        if (!isEmpty(text)) {
            String pinyin = PinyinUtils.toPinyin(text);
            mEtNameEn.setText(pinyin);
        }
    }

    @Override
    public String getCompanyName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPwd.getText().toString();
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showProfile(ProfileModel profileModel) {
        UserSession.setProfile(profileModel);
        // Registers the primary member id, as text, as the push alias for this device.
        PushManager.getInstance().bindAlias(this, String.valueOf(profileModel.getPrimaryMemberId()));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
