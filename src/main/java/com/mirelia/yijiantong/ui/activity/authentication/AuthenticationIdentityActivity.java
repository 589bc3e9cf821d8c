/*
 * Runs the ID-card step of authentication. The user picks or photographs the front and the back of
 * the card; submitting then uploads both images to OSS one after the other, registers each URL as
 * a resource, and sends the identity form with both resource ids. currentSide drives this
 * sequence. At 0 the front is uploaded and its resource id arrives in updateItem, which switches
 * to 1 and uploads the back. The second id then triggers submitIdentityInfo. isFront records which
 * side the picker and the camera or gallery result belong to. A successful add opens
 * AuthenticationFaceActivity with the new id, and its OK result closes this screen as well.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.AuthenticationIdentityAddPost;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.presenter.IdentityAddPresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.ui.activity.authentication.camera.IDCameraActivity;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.dialog.SelectDialog;
import com.mirelia.yijiantong.widget.dialog.StringListAdapter;
import com.mirelia.yijiantong.widget.listener.OnOptionSelectedListener;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthenticationIdentityActivity extends BaseMvpActivity<IdentityAddPresenter> implements
        View.OnClickListener, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback, PositionUpdateView, IdentityAddPresenter.IdentityAddView {

    /**
     * These views are assigned by the generated AuthenticationIdentityActivity$$ViewBinder.
     */
    ImageView img_a;
    ImageView img_b;
    TextView tv_a;
    TextView tv_b;
    TextView tv_update;
    TextView tv_submit;

    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;

    private AuthenticationIdentityAddPost addPost;// 添加身份认证所需的参数
    /**
     * 0 while the front upload runs and 1 for the back. updateItem reads it to know which resource
     * id has come in.
     */
    private int currentSide; // 当前需要上传的身份证面
    /**
     * Index 0 holds the front and index 1 the back. Both are filled by the camera or gallery
     * result and checked before submit.
     */
    private String[] imagePaths = new String[2]; // 身份证正反面图片路径
    private boolean isFront = true;// 是否是添加身份证正面，true为正面，否则为反面
    /**
     * The picker dialog and its option list are built on first use and then reused.
     */
    private SelectDialog<String> pickerDialog;
    private StringListAdapter pickerOptions;

    /**
     * Registers uploaded images as resources. It is created lazily in uploadResource and detached
     * in onDestroy.
     */
    private ResourcePresenter uploader;
    private OssConfigResponse ossConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_identity;
    }

    @Override
    protected void initView() {
        if (addPost == null) {
            addPost = new AuthenticationIdentityAddPost();
        }
        // leader defaults to 0, and it is later passed on to the face step.
        addPost.leader = getIntent().getIntExtra("leader", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        img_a.setOnClickListener(this);
        img_b.setOnClickListener(this);
        tv_a.setOnClickListener(this);
        tv_b.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Reuses the cached OSS config, or fetches it; showOssConfig then initialises the
        // uploader.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initOssUploader();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 100 is IDCameraActivity, which returns a path under key1. isFront, set when
            // the picker opened, chooses the slot.
            if (requestCode == 100 && data != null) { // 照相
                Bitmap bitmap;
                if (isFront) {
                    imagePaths[0] = data.getStringExtra("key1");
                    if (isEmpty(imagePaths[0])) {
                        return;
                    }
                    bitmap = BitmapFactory.decodeFile(imagePaths[0]);
                    img_a.setImageBitmap(bitmap);
                } else {
                    imagePaths[1] = data.getStringExtra("key1");
                    if (isEmpty(imagePaths[1])) {
                        return;
                    }
                    bitmap = BitmapFactory.decodeFile(imagePaths[1]);
                    img_b.setImageBitmap(bitmap);
                }
            } else if (requestCode == 101) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 102) {// 从相册选择
                if (data != null) {
                    // The content Uri is resolved to a file path, which can be null when no row or
                    // DATA column is found. The preview is loaded as a circle through ImageLoader.
                    Uri uri = data.getData();
                    ImageView imgTemp;
                    String picPath;
                    if (isFront) {
                        imgTemp = img_a;
                        imagePaths[0] = getPathFromUri(uri);
                        picPath = imagePaths[0];
                    } else {
                        imgTemp = img_b;
                        imagePaths[1] = getPathFromUri(uri);
                        picPath = imagePaths[1];
                    }
                    ImageLoader.loadCircle(imgTemp, picPath);
                }
            }


        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_a:
            case R.id.tv_a:
                // The side is recorded before the dialog opens, because the result handlers go by
                // isFront rather than by the request code.
                isFront = true;
                showPickerDialog();
                break;
            case R.id.img_b:
            case R.id.tv_b:
                isFront = false;
                showPickerDialog();
                break;
            case R.id.tv_submit:// 提交
                // Disabled against repeat taps; both missing-image exits re-enable it.
                tv_submit.setClickable(false);
                if (isEmpty(imagePaths[0])) {
                    showToast("请上传身份证正面");
                    tv_submit.setClickable(true);
                    return;
                } else if (isEmpty(imagePaths[1])) {
                    showToast("请上传身份证反面");
                    tv_submit.setClickable(true);
                    return;
                }
                mLlProgress.setVisibility(View.VISIBLE);
                mTvProgress.setVisibility(View.VISIBLE);
                // Starts the two-step sequence with the front image; updateItem advances it.
                currentSide = 0;
                uploadCurrentImage();
                break;
            default:
                break;
        }
    }

    /**
     * 身份证选择
     */
    private void showPickerDialog() {
        // The listener below matches options by their text, so these labels and the ones compared
        // there must stay identical.
        if (pickerOptions == null) {
            pickerOptions = new StringListAdapter();
            List<String> options = new ArrayList<>();
            options.add("从相册上传");
            options.add("拍照");
            pickerOptions.setData(options);
        }
        if (pickerDialog == null) {
            pickerDialog = new SelectDialog<String>(this);
            pickerDialog.setAdapter(pickerOptions);
            // The listener is attached only once but reads isFront when an option is chosen, so it
            // follows the side of the latest click.
            pickerDialog.setOnItemSelectedListener(new OnOptionSelectedListener<String>() {
                @Override
                public void onOptionSelected(String option) {
                    if ("从相册上传".equals(option)) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 102);
                    } else if ("拍照".equals(option)) {
                        Intent intent = new Intent(AuthenticationIdentityActivity.this, IDCameraActivity.class);
                        intent.putExtra("key1", isFront ? 1 : 2);// 正反面身份证标记
                        startActivityForResult(intent, 100);
                    }
                }
            });
        }
        pickerDialog.show();
    }


    @Override
    public void onProgress2(long currentSize, long totalSize) {
        // The percentage is computed in long before the cast: 300 of 1200 bytes gives 30000 / 1200
        // = 25.
        int progress = (int) (currentSize * 100 / totalSize);
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void onSuccess2(String url) {
        // Runs after each of the two uploads, registering the URL as a type-1 resource. The
        // overlay is hidden only after the back image (currentSide 1), so it stays up between the
        // two uploads.
        tv_submit.setClickable(true);
        ResourceModel model = new ResourceModel();
        model.resourceUrl = url;
        model.resourceType = 1;
        uploadResource(model);
        if (currentSide == 1) {
            mLlProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure2(String error, String msg) {
        // Hides the overlay whichever side failed. Pressing submit again restarts from the front
        // image.
        tv_submit.setClickable(true);
        mLlProgress.setVisibility(View.GONE);
        showToast(msg);
    }


    private void initOssUploader() {
        OssUploader.getInstance(this).init(ossConfig.accessKeyId,
                ossConfig.accessKeySecret, ossConfig.endPoint, ossConfig.bucket,
                UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    /**
     * 获取OSS配置信息
     */
    private void requestOssConfig() {
        OssConfigPresenter ossConfigPresenter = new OssConfigPresenter(this);
        ossConfigPresenter.loadOssConfig();
    }


    @Override
    public void showOssConfig(OssConfigResponse entity) {
        UserSession.setOssConfig(entity);
        // Cached in UserSession so that later initData calls find it and skip the fetch.
        ossConfig = entity;
        initOssUploader();
    }

    @Override
    public void onIdentityAdded(Integer entity) {// 身份认证添加成功
        // The new identity id goes out as key1, which AuthenticationFaceActivity reads as its
        // form's id. Request 101 lets its OK result close this screen.
        Intent intent = new Intent(this, AuthenticationFaceActivity.class);
        intent.putExtra("key1", entity);
        intent.putExtra("leader", addPost.leader);
        startActivityForResult(intent, 101);
    }

    @Override
    public void showMessage(String message) {
        tv_submit.setClickable(true);
        showToast(message);
    }

    private void submitIdentityInfo() {
        // Builds the presenter here when none exists; a leader of -1 takes the worker submit path.
        if (presenter == null) {
            presenter = new IdentityAddPresenter(this, this);
        }
        if (addPost.leader == -1) {
            presenter.addWorkerIdentity(addPost);
        } else {
            presenter.addIdentity(addPost);
        }
    }

    /**
     * 开始上传当前的身份证图片
     */
    private void uploadCurrentImage() {
        // Uploads imagePaths[currentSide]. The counter text is built left to right, so pos 0 gives
        // 0 + 1 = 1 and then "1/2", and pos 1 gives "2/2".
        int pos = currentSide;
        String filePath = imagePaths[pos];
        // 判断文件是否存在
        File file = new File(filePath);
        // Returns without uploading when the image file is missing.
        if (!file.exists()) {
            return;
        }
        mCircleProgress.setProgress(0);
        mTvProgress.setText(pos + 1 + "/2");
        OssUploader.getInstance(this).uploadFilePath(filePath);
    }


    @Override
    public void updateItem(int position, Object data) {
        // The front id (side 0) is stored, then the side switches to 1 and the back upload starts.
        // The back id (side 1) completes the form and submits it. Any other value of currentSide
        // is ignored.
        if (currentSide == 0) {
            addPost.frontResourceId = data.toString();
            currentSide = 1;
            uploadCurrentImage();
        } else if (currentSide == 1) {
            addPost.backResourceId = data.toString();
            submitIdentityInfo();
        }
    }

    @Override
    public void updateItemText(int position, String message) {
        showToast(message);
    }

    /**
     * Resolves a gallery Uri to a file path. With no cursor, the Uri's own path is used. Otherwise
     * the first row's MediaStore DATA column is read, giving null when there is no row or no such
     * column. The finally block closes the cursor even if reading fails.
     */
    private String getPathFromUri(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (null == cursor) {
            path = uri.getPath();
        } else {
            try {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        path = cursor.getString(idx);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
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
        // Stamps the current company id onto each resource. The parameter shadows the addPost
        // field of the identity form.
        addPost.companyId = UserSession.getCompanyId();
        if (uploader == null) {
            uploader = new ResourcePresenter();
            uploader.attachView(this);
        }
        uploader.submitResource(addPost);
    }

}
