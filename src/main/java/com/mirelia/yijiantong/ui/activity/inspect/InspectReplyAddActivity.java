/*
 * Builds an inspection reply from text and up to nine photos or videos, uploads the media through
 * OssUploader, then posts the reply with the resulting resource ids. Submitting queues the
 * selected files not yet uploaded and compresses images with Luban first. Files then upload one at
 * a time, and each upload callback saves a record through ResourcePresenter, whose updateItem
 * reply starts the next upload or submits. The counters uploadIndex and compressedCount, the queue
 * pendingMedia and the list uploadedResources are shared by these callbacks and decide when
 * submitReply runs. gridMedia mirrors the selection, with a null add tile at index 0 while fewer
 * than nine items are chosen.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.InspectAddReplyPost;
import com.mirelia.yijiantong.bean.InspectAddReplyResponse;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.presenter.InspectAddReplyPresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import com.yanzhenjie.album.AlbumFile;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加回复界面
 */
public class InspectReplyAddActivity extends BaseMvpActivity<InspectAddReplyPresenter> implements View.OnClickListener, OnItemClickListener, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback, PositionUpdateView, InspectAddReplyPresenter.InspectAddReplyView {

    /**
     * The view fields below are filled by the generated ViewBinder by resource id, so they are
     * null until binding has run.
     */
    CustomToolbar mToolbar;
    AppCompatEditText mEtContent;
    MyGridView mGvRes;
    TextView tv_submit;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;
    // 已选择的图片或视频
    private ArrayList<AlbumFile> selectedMedia;
    // grid的adapter
    private AddResourceAdapter resourceAdapter;
    // 模块类型
    private int moduleType;
    // grid的数据
    private ArrayList<AlbumFile> gridMedia = new ArrayList<>();
    /**
     * Credentials for OssUploader, taken from UserSession or, when absent there, fetched and then
     * stored back by showOssConfig.
     */
    private OssConfigResponse ossConfig;
    // 选中的文件总大小
    private long totalSize;
    // 当前点击的索引
    private int selectedIndex;
    // 删除的dialog
    private CustomAlertDialog deleteDialog;
    // 提交的post
    private InspectAddReplyPost replyPost;
    //待上传的数据
    private ArrayList<AlbumFile> pendingMedia = new ArrayList<>();
    //记录已处理的压缩数量
    private int compressedCount;
    //已上传的数量
    private int uploadIndex;
    //当前上传成功的
    private List<ResourceModel> uploadedResources = new ArrayList<>();
    //压缩后的路径对应的原图路径
    private Map<String, String> originalPaths = new HashMap<>();
    /**
     * Created on the first successful upload with this activity attached as its view, and detached
     * in onDestroy.
     */
    private ResourcePresenter resourceSaver;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData(Bundle savedInstanceState) {
        tv_submit.setOnClickListener(this);
        // Emoji are filtered out and the reply text is capped at 5000 characters.
        mEtContent.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(5000)});
        ossConfig = UserSession.getOssConfig();
        // Without a cached config the uploader is only set up later, in showOssConfig, once the
        // request answers.
        if (ossConfig == null) {
            loadOssConfig();
        } else {
            initOssUploader();
        }
        if (savedInstanceState != null) {
            // After process recreation the selection comes back from the bundle written in
            // onSaveInstanceState; otherwise moduleType comes from the intent, defaulting to 3.
            selectedMedia = savedInstanceState.getParcelableArrayList("data");
            moduleType = savedInstanceState.getInt("moduleType");
        } else {
            moduleType = getIntent().getIntExtra("moduleType", 3);
        }
        mToolbar.setTitle("回复");
    }

    @Override
    protected void initView() {
        if (replyPost == null) {
            replyPost = new InspectAddReplyPost();
        }
        // Both ids default to 0 when the starter omits the "key1" or "key2" extra.
        replyPost.inspectId = getIntent().getIntExtra("key1", 0);
        replyPost.inspectItemId = getIntent().getIntExtra("key2", 0);
        if (selectedMedia != null) {
            //小于9张的时候先添加一个null
            if (selectedMedia.size() < 9 && (selectedMedia.size() <= 0 || selectedMedia.get(0) != null)) {
                gridMedia.add(0, null);
            }
            gridMedia.addAll(selectedMedia);

        } else {
            //添加一个null
            gridMedia.add(0, null);
            selectedMedia = new ArrayList<>();

        }
        refreshGrid();
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes gridMedia, which may hold the leading null add tile, so item is null
        // exactly when the add tile was tapped.
        AlbumFile item = gridMedia.get(position);
        selectedIndex = position;
        switch (v.getId()) {
            //添加资源
            case R.id.iv_res:
                if (item == null) {
                    if (selectedMedia.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                        return;
                    }
                    requestMediaPermissions();
                } else {
                    int newPosition = position;
                    // When the add tile is present, grid positions are shifted by one against
                    // selectedMedia. With three files the grid is [null, a, b, c], so tapping
                    // position 2 previews index 1, file b.
                    if (gridMedia.size() != selectedMedia.size()) {
                        newPosition = position - 1;
                    }
                    //查看大图和视频
                    previewResource(newPosition, v);
                }
                break;
            case R.id.iv_delete:
                // The add tile has no delete action.
                if (item == null) {
                    return;
                }
                //删除资源
                confirmDeleteMedia();
                break;
        }
    }

    /**
     * 资源预览
     */
    private void previewResource(int currentPosition, View v) {
        // 停止播放语音
        AudioPlayer.getInstance().stop();
        // Items whose getMediaType() is 2 are previewed as videos (type 3) and all others as images (type 1).
        List<ResourceModel> resources = new ArrayList<>();
        for (AlbumFile data : selectedMedia) {
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.resourceUrl = data.getPath();
            if (data.getMediaType() == 2) {
                // 视频
                resourceModel.resourceType = 3;
            } else {
                // 图片
                resourceModel.resourceType = 1;
            }
            resources.add(resourceModel);
        }
        // currentPosition indexes selectedMedia, and resources is built in the same order, so both
        // lists line up one to one.
        ResourceModel currentResource = resources.get(currentPosition);
        if (currentResource == null) {
            return;
        }
        if (currentResource.resourceType == 1) {
            //预览大图
            ArrayList<String> urls = new ArrayList<>();
            for (ResourceModel resourceModel : resources) {
                //只放图片
                if (resourceModel.resourceType == 1) {
                    urls.add(resourceModel.resourceUrl);
                }
            }
            // The viewer only receives images, so the tapped image's index is recomputed among
            // images alone. For selection [image a, video v, image b], tapping b (index 2) gives
            // urls [a, b] and index 1.
            int newCurrentPosition = currentPosition;
            for (int index = 0; index < urls.size(); index++) {
                String url = urls.get(index);
                if (TextUtils.equals(currentResource.resourceUrl, url)) {
                    newCurrentPosition = index;
                    break;
                }
                newCurrentPosition = 0;
            }
            showImagePreview(InspectReplyAddActivity.this, newCurrentPosition, urls, v);
        } else {
            //视频预览
            Intent intent = new Intent(InspectReplyAddActivity.this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            // The video screen receives the whole ResourceModel under "data", with its local path
            // as resourceUrl.
            bundle.putSerializable("data", currentResource);
            intent.putExtras(bundle);
            InspectReplyAddActivity.this.startActivity(intent);
            InspectReplyAddActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 上传成功后保存资源记录
     */
    private void saveResourceRecord(ResourceModel model) {
        // Each record is stamped with the session's company id before it is sent.
        model.companyId = UserSession.getCompanyId();
        if (resourceSaver == null) {
            resourceSaver = new ResourcePresenter();
            resourceSaver.attachView(this);
        }
        resourceSaver.submitResource(model);
    }

    @Override
    public void updateItem(int type, Object data) {
        if (uploadedResources.size() > 0) {
            uploadedResources.get(uploadedResources.size() - 1).resourceId = data.toString();
        }
        // Once every selected file is counted, the reply is sent; otherwise the next queued file
        // uploads.
        if (uploadIndex == selectedMedia.size()) {
            submitReply();
        } else {
            uploadNextMedia();
        }
    }

    @Override
    public void updateItemText(int type, String text) {
        // Type 2 is ignored; every other type moves the upload chain on, just as updateItem does.
        switch (type) {
            case 2:
                break;
            default:
                if (uploadIndex == selectedMedia.size()) {
                    submitReply();
                } else {
                    uploadNextMedia();
                }
        }
    }

    /**
     * 申请拍照、录像所需的权限
     */
    private void requestMediaPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe((Action1<Boolean>) value -> {
                    // value is true only when all four permissions were granted, which the camera
                    // screen needs for photos, video and audio.
                    if (value) {
                        openTakePhoto();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    /**
     * 打开take photo界面
     */
    private void openTakePhoto() {
        Intent intent = new Intent(InspectReplyAddActivity.this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // The current selection is passed so the camera screen can start from it; the result comes
        // back through onActivityResult with request code 1024.
        bundle.putParcelableArrayList("data", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    /**
     * 初始化OssUploader
     */
    private void initOssUploader() {
        // The uploader is a shared instance configured with the OSS credentials and the profile
        // id, and this activity is registered as its callback for progress, success and failure.
        OssUploader.getInstance(InspectReplyAddActivity.this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret,
                ossConfig.endPoint, ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(InspectReplyAddActivity.this).setCallback(this);
    }

    /**
     * 压缩图片
     */
    private void compressImages(final List<String> paths) {
        //显示加载中
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");
        Luban.Builder builder = Luban.with(InspectReplyAddActivity.this);
        builder.load(paths);
        // Luban skips compressing files below the ignoreBy size, given in kilobytes.
        builder.ignoreBy(100);
        // 只有返回 true 的时候才会被压缩,这边过滤掉 gif
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // compressedCount counts finished images, both successes and errors, so launching
                // the upload waits until every path has reported.
                compressedCount++;
                // The compressed file is mapped back to its original path so that onSuccess2 can
                // record the original as localPath, which onClick and the delete dialog compare
                // against the selection.
                originalPaths.put(file.getPath(), paths.get(compressedCount - 1));
                AlbumFile item = new AlbumFile();
                item.setPath(file.getPath());
                item.setMediaType(1);
                // Compressed images are appended after the non-image files that onClick already
                // queued.
                pendingMedia.add(item);
                if (compressedCount == paths.size()) {
                    //压缩成功，开始上传
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextMedia();
                }
            }

            @Override
            public void onError(Throwable e) {
                compressedCount++;
                // A failed image is never queued, so it is counted as an upload slot here to let
                // uploadIndex still reach the selection size.
                uploadIndex++;
                if (compressedCount == paths.size()) {
                    //压缩失败，也开始上传
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextMedia();
                }
            }
        });
        //启动压缩
        builder.launch();
    }

    /**
     * 获取oss信息
     */
    private void loadOssConfig() {
        OssConfigPresenter presenter = new OssConfigPresenter(this);
        presenter.loadOssConfig();
    }

    @Override
    public void showOssConfig(OssConfigResponse response) {
        // The config is cached in the session so later screens can skip this request.
        UserSession.setOssConfig(response);
        ossConfig = response;
        initOssUploader();
    }

    @Override
    public void onReplySuccess(InspectAddReplyResponse data) {
        // The caller receives RESULT_OK and can refresh its list.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 点击提交
     */
    private void submitReply() {
        List<String> ids = new ArrayList<>();
        // The id list is rebuilt on each submit, and resources without an id, such as ones whose
        // record was never saved, are left out.
        replyPost.resourceIdList.clear();
        if (uploadedResources.size() > 0) {
            for (ResourceModel resource : uploadedResources) {
                if (isEmpty(resource.resourceId)) {
                    continue;
                }
                ids.add(resource.resourceId);
            }
            replyPost.resourceIdList.addAll(ids);
        }
        // The presenter is created on first submit if the base class has not provided one.
        if (presenter == null) {
            presenter = new InspectAddReplyPresenter(this, this);
        }
        presenter.addReply(replyPost);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_reply_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1024 && data != null) {
            // The returned list replaces the current selection in place, so the same list object
            // keeps serving gridMedia, previews and the upload counts.
            ArrayList<AlbumFile> selectedMedia = data.getParcelableArrayListExtra("data");
            this.selectedMedia.clear();
            this.selectedMedia.addAll(selectedMedia);
            // 统计选中文件的总大小
            totalSize = 0;
            for (AlbumFile media : selectedMedia) {
                totalSize += media.getSize();
            }
            gridMedia.clear();
            // A selection of exactly nine leaves no room for the add tile.
            if (this.selectedMedia.size() < 9) {
                gridMedia.add(null);
            }
            gridMedia.addAll(this.selectedMedia);
            refreshGrid();
        }
    }

    /**
     * 刷新grid的View
     */
    private void refreshGrid() {
        // Grid的Adapter不存在,创建adapter,并且添加点击事件
        if (resourceAdapter == null) {
            // The adapter holds gridMedia itself, so later changes only need notifyDataSetChanged.
            resourceAdapter = new AddResourceAdapter(InspectReplyAddActivity.this, gridMedia, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 确定要删除媒体的数据
     */
    private void confirmDeleteMedia() {
        // The dialog is built once and reused. Its listener reads selectedIndex when the button is
        // clicked, so it always acts on the item tapped last.
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(InspectReplyAddActivity.this, "是否删除该图片或视频？",
                    "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (view.getId() == R.id.tv_right) {
                        AlbumFile removed;
                        // With nine files there is no add tile and grid and selection indexes
                        // match; otherwise the selection index is one less.
                        if (selectedMedia.size() == 9) {
                            removed = selectedMedia.remove(selectedIndex);
                        } else {
                            removed = selectedMedia.remove(selectedIndex - 1);
                        }
                        // Dropping the uploaded record for the deleted file keeps its resource id
                        // out of the reply and out of the skip check in onClick.
                        for (int i = uploadedResources.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(removed.getPath(), uploadedResources.get(i).localPath)) {
                                uploadedResources.remove(i);
                            }
                        }
                        gridMedia.remove(selectedIndex);
                        // Removing from a full grid of nine leaves eight real files, so the add
                        // tile is put back at the front.
                        if (gridMedia.size() < 9 && gridMedia.size() > 0 && gridMedia.get(0) != null) {
                            gridMedia.add(0, null);
                        }
                        refreshGrid();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteDialog);
    }

    /**
     * 上传下一个媒体文件
     */
    private void uploadNextMedia() {
        // Entries with empty or nonexistent paths are counted and dropped, and the next entry is
        // tried recursively. Once the queue is empty and every item is counted, the reply is sent.
        if (pendingMedia == null || pendingMedia.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            if (uploadIndex == selectedMedia.size()) {
                submitReply();
            }
            return;
        }
        String path = pendingMedia.get(0).getPath();
        if (TextUtils.isEmpty(path)) {
            uploadIndex++;
            pendingMedia.remove(0);
            uploadNextMedia();
            return;
        }
        if (!new File(path).exists()) {
            uploadIndex++;
            pendingMedia.remove(0);
            uploadNextMedia();
            return;
        }
        // The ring is reset for each file, and the counter shows the one-based position among all
        // selected files, e.g. "3/5" when two were uploaded before.
        mCircleProgress.setProgress(0);
        mTvProgress.setText((uploadIndex + 1) + "/" + selectedMedia.size());
        OssUploader.getInstance(InspectReplyAddActivity.this).uploadFilePath(path);
    }

    @Override
    public void showMessage(String error) {
        // Presenter messages, including errors, re-enable the submit button that onClick disabled.
        tv_submit.setClickable(true);
    }

    @Override
    public void onFailure2(String path, String error) {
        // An empty path or a path containing "wav" only hides the progress; any other failure
        // skips that file and moves on to the next one.
        if (isEmpty(path)) {
            mLlProgress.setVisibility(View.GONE);
        } else if (path.contains("wav")) {
            //语音
            mLlProgress.setVisibility(View.GONE);
        } else {
            // The failed file still counts as handled so the chain can reach the selection size
            // and submit without it.
            uploadIndex++;
            //上传失败，跳过当前文件
            if (pendingMedia.size() > 0) {
                //删除第一个继续上传
                pendingMedia.remove(0);
            }
            uploadNextMedia();
            if (uploadIndex == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
        showToast(error);
    }

    @Override
    public void onProgress2(long currentSize, long totalSize) {
        //进度
        int percent = (int) (currentSize * 100 / totalSize);
        mCircleProgress.setProgress(percent);
    }

    @Override
    public void onSuccess2(String data) {
        // The finished upload is always the head of pendingMedia, because uploadNextMedia only
        // uploads entry 0.
        uploadIndex++;
        if (pendingMedia.size() > 0) {
            //上传成功，保存记录
            AlbumFile item = pendingMedia.get(0);
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.resourceSize = item.getSize();
            resourceModel.resourceUrl = data;
            // For compressed images localPath is the original selected path, not the compressed
            // copy.
            resourceModel.localPath = originalPaths.containsKey(item.getPath())
                    ? originalPaths.get(item.getPath()) : item.getPath();
            ResourceProperty properties = new ResourceProperty();
            if (item.getMediaType() == 2) {
                //视频
                resourceModel.resourceType = 3;
                // The cast binds before the division, so duration in milliseconds becomes whole
                // seconds: 12500 gives 12.
                properties.timeSeconds = (int) item.getDuration() / 1000;
            } else {
                //图片
                resourceModel.resourceType = 1;
                properties.high = ImageUtils.getImageHeight(item.getPath());
                properties.width = ImageUtils.getImageWidth(item.getPath());
            }
            resourceModel.properties = properties;
            uploadedResources.add(resourceModel);
            // Saving the record leads to updateItem, which continues the chain; the queue head is
            // removed right after so the next upload takes a new file.
            saveResourceRecord(resourceModel);
            pendingMedia.remove(0);
        }
        if (uploadIndex == selectedMedia.size() - 1) {
            mLlProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            // The button stays disabled until validation fails or a presenter message arrives,
            // which blocks double submission.
            tv_submit.setClickable(false);
            String content = mEtContent.getText().toString();
            // A grid of size 1 holds only the add tile, so this rejects a reply that has neither
            // media nor text.
            if (gridMedia.size() < 2 && isEmpty(content)) {
                showToast("请确认图片和文字至少提交一种信息");
                tv_submit.setClickable(true);
                return;
            }
            if (!isEmpty(content)) {
                replyPost.content = content;
            }
            // Files whose path matches an uploaded localPath are skipped, so a retry after a
            // partial failure only uploads what is missing.
            if (selectedMedia.size() > 0) {
                pendingMedia.clear();
                pendingMedia.addAll(selectedMedia);
                //排除已经上传的资源
                if (uploadedResources.size() > 0) {
                    for (AlbumFile itemContent : selectedMedia) {
                        for (ResourceModel resourceModel : uploadedResources) {
                            if (itemContent.getPath().equals(resourceModel.localPath)) {
                                pendingMedia.remove(itemContent);
                                break;
                            }
                        }
                    }
                }
                if (pendingMedia.size() > 0) {
                    // uploadIndex starts at the count already uploaded: 5 selected with 2 done
                    // leaves 3 queued and gives 2.
                    uploadIndex = selectedMedia.size() - pendingMedia.size();
                    //先压缩图片
                    List<String> compressPaths = new ArrayList<>();
                    List<AlbumFile> temp = new ArrayList<>();
                    temp.addAll(pendingMedia);
                    pendingMedia.clear();
                    // Images (getMediaType() of 1) go through compression first. Other files are queued
                    // directly.
                    for (AlbumFile item : temp) {
                        if (item.getMediaType() == 1) {
                            //过滤出图片路径
                            compressPaths.add(item.getPath());
                        } else {
                            //保存其他类型的文件
                            pendingMedia.add(item);
                        }
                    }
                    if (compressPaths.size() > 0) {
                        compressedCount = 0;
                        compressImages(compressPaths);
                    } else {
                        //没有需要压缩的图片，显示progress
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        //开始上传第一个
                        uploadNextMedia();
                    }
                    // Returning here leaves submitReply to the upload chain.
                    return;
                }
            }
            // 已经上传了，或者不用上传，直接保存
            submitReply();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resourceSaver != null) {
            // Detaching stops the record presenter from calling back into a destroyed activity.
            resourceSaver.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Umeng analytics session is paused and resumed together with the activity.
        MobclickAgent.onPause(InspectReplyAddActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(InspectReplyAddActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 防止进程被回收，保存模块类型和已选的文件
        outState.putInt("moduleType", moduleType);
        // The selection is stored under the same "data" key that initData restores from.
        outState.putParcelableArrayList("data", selectedMedia);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside the focused edit text hides the soft keyboard; the event is still
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
