/*
 * Collects a reply of text, up to nine photos or videos, and voice recordings, and posts it
 * against the check, employee and member ids passed in the intent. Picked media is shown in a
 * grid, and while fewer than nine are chosen its first entry is a null add tile. Each recording is
 * uploaded through OssUploader as soon as it finishes and is listed below the grid. Submitting
 * compresses images with Luban, uploads the queue in pendingImages one file at a time and
 * registers each file with ResourcePresenter. Only after the last registration answers does
 * submitReply send the text and collected resource ids, and OSS credentials must be set up by
 * initOss before any upload can run.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ReplyRequestBody;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.data.AppPaths;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ReplyPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.mvp.view2.SimpleView;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.audio.AudioPlayListener;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.ui.adapter.RecordAdapter;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 安全检查回复页面
 */
public class ReplyActivity extends BaseMvpActivity<ReplyPresenter> implements View.OnClickListener, RecordAudioButton.FinishCallback, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback, OnItemClickListener, SimpleView, PositionUpdateView {

    /**
     * Set by ReplyActivity$$ViewBinder from the matching ids in the activity_reply layout.
     */
    RelativeLayout mRlRoot;
    MyGridView mGvRes;
    AppCompatEditText mEtContent;
    MyListView mListView;
    RecordAudioButton mRABtn;
    TextView mTvSubmit;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;
    /**
     * 已选择的图片和视频
     */
    private ArrayList<AlbumFile> selectedMedia;
    /**
     * Grid adapter over previewItems. It is created on the first refresh and only notified after
     * that.
     */
    private AddResourceAdapter addResourceAdapter;
    /**
     * 待预览或添加List
     */
    private ArrayList<AlbumFile> previewItems = new ArrayList<>();
    /**
     * Running sum of getSize() over the last picked media; it is reset and rebuilt on every camera or
     * album result.
     */
    private long totalSize;

    /**
     * 录音list
     */
    private List<ResourceModel> recordList = new ArrayList<>();
    /**
     * 已上传的图片和音频
     */
    private List<ResourceModel> uploadedRecords = new ArrayList<>();
    /**
     * 待上传图片列表
     */
    private ArrayList<AlbumFile> pendingImages = new ArrayList<>();
    /**
     * List adapter over recordList. Its item listener handles play, stop and delete for
     * recordings.
     */
    private RecordAdapter recordAdapter;
    /**
     * Carries the ids read from the intent. content and resourceIdList are filled in at submit
     * time.
     */
    private ReplyRequestBody replyRequest;
    /**
     * Credentials, endpoint and bucket handed to OssUploader by initOss.
     */
    private OssConfigResponse ossConfig;
    /**
     * Created on first use in uploadResource and detached in onDestroy. It registers both
     * recordings and media with the server, with this activity attached as its view.
     */
    private ResourcePresenter audioUploader;
    /**
     * Built once and reused, so its delete action reads clickedIndex at the moment the button is
     * pressed.
     */
    private CustomAlertDialog deleteDialog;
    /**
     * 待删除的图片或视频位置
     */
    private int clickedIndex;
    /**
     * 上传图片次数统计
     */
    private int uploadedCount;
    /**
     * Number of Luban callbacks, success or error, received for the current compression batch. It
     * is reset to 0 before each batch.
     */
    private int loadedCount;
    /**
     * Original path of each compressed image, keyed by its compressed path.
     */
    private Map<String, String> originalPaths = new HashMap<>();

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 257://刷新播放状态和时长
                    String content = (String) msg.obj;
                    // "start" and "continue" keep a one-second tick alive, since each pass
                    // re-posts "continue" after 1000 ms. playDuration therefore counts whole
                    // seconds: three ticks after "start" give 3. Any other text ends the loop and
                    // drops pending ticks.
                    if (TextUtils.equals(content, "start") || TextUtils.equals(content, "continue")) {
                        // Deleting a record stops playback and drops pending messages first, so
                        // playIndex still points into recordList here.
                        recordList.get(playIndex).isPlaying = true;
                        if (TextUtils.equals(content, "start")) {
                            recordList.get(playIndex).playDuration = 0;
                        } else {
                            recordList.get(playIndex).playDuration++;
                        }
                        Message message = new Message();
                        message.what = 257;
                        message.obj = "continue";
                        messageHandler.sendMessageDelayed(message, 1000);
                    } else {
                        recordList.get(playIndex).isPlaying = false;
                        messageHandler.removeMessages(257);
                    }
                    refreshRecordAdapter();
                    break;
                case 101://开始播放
                    // Posted by the list's item listener 200 ms after it stops the previous clip.
                    // playIndex already holds the tapped row.
                    playAudio(playIndex);
                    break;
            }
        }
    };
    /**
     * 播放录音index
     */
    private int playIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initView() {
        // Missing id extras fall back to 0. A missing media list is replaced by an empty one, so
        // selectedMedia is not null after this method.
        Intent intent = getIntent();
        intent.getIntExtra("moduleType", 1);
        selectedMedia = intent.getParcelableArrayListExtra("data");
        long employeeId = intent.getLongExtra("employeeId", 0L);
        long memberId = intent.getLongExtra("memberId", 0L);
        long checkId = intent.getLongExtra("checkId", 0L);
        long relationId = intent.getLongExtra("relationId", 0L);
        // The null add tile sits at index 0 only while fewer than nine items are chosen. With nine
        // items, grid positions equal selectedMedia indexes; otherwise each is one higher.
        if (selectedMedia != null) {
            if (selectedMedia.size() < 9) {
                previewItems.add(0, null);//添加图片
            }
            previewItems.addAll(selectedMedia);
        } else {
            previewItems.add(0, null);//添加图片
            selectedMedia = new ArrayList<>();
        }
        refreshImageAdapter();
        replyRequest = new ReplyRequestBody();
        replyRequest.receiveEmployeeId = employeeId;
        replyRequest.receiveMemberId = memberId;
        replyRequest.securityCheckId = checkId;
        replyRequest.securityCheckMemberRelationId = relationId;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvSubmit.setOnClickListener(this);
        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);
        requestAudioPermission(true);
        // A config cached in UserSession skips the network request. Otherwise showOssConfig calls
        // initOss once the config arrives.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) { //获取OSS 配置
            fetchOssConfig();
        } else {
            initOss();
        }
    }

    /**
     * Builds models from selectedMedia, so position indexes selectedMedia and not the grid;
     * onItemClick removes the add-tile offset first.
     */
    private void openPreview(int position, View view) {//预览图片或视频
        AudioPlayer.getInstance().stop();
        //待展示数据
        List<ResourceModel> modelList = new ArrayList<>();
        List<AlbumFile> photoPathList = selectedMedia;
        for (AlbumFile mediaItem : photoPathList) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = mediaItem.getPath();
            // A getMediaType() of 2 marks a video, which maps to resourceType 3; every other value is treated
            // as an image, resourceType 1.
            if (mediaItem.getMediaType() == 2) {
                model.resourceType = 3;
            } else {
                model.resourceType = 1;
            }
            modelList.add(model);
        }

        ResourceModel media = modelList.get(position);
        if (media == null)
            return;
        // Images open in a pager over the images only, so the index is recounted. Example: media
        // [image a, video v, image b] with position 2 gives images [a, b] and currentItem 1.
        if (media.resourceType == 1) {
            //重新生成图片地址列表并给定位置
            ArrayList<String> images = new ArrayList<>();
            for (ResourceModel mediaItem : modelList) {
                if (mediaItem.resourceType == 1) {
                    images.add(mediaItem.resourceUrl);
                }
            }
            int currentItem = 0;
            for (int i = 0; i < images.size(); i++) {
                String image = images.get(i);
                // The first matching URL wins, so a path picked twice opens at its earlier copy.
                if (TextUtils.equals(media.resourceUrl, image)) {
                    currentItem = i;
                    break;
                }
            }
            showImagePreview(ReplyActivity.this, currentItem, images, view);
        } else {
            // A video opens VideoPreviewActivity with the single model passed as the "data" extra.
            Intent intent = new Intent(ReplyActivity.this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", media);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void fetchOssConfig() {
        new OssConfigPresenter(this).loadOssConfig();
    }

    private void requestAudioPermission(boolean showToast) {
        RxPermissions permissionRequest = new RxPermissions(this);
        permissionRequest
                .request("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.WAKE_LOCK", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    // RxPermissions emits true only when every listed permission is granted. Only
                    // then is the recording folder set to "Audio" under AppPaths.APP_DIR.
                    if (granted) {
                        mRABtn.setAudioDir(new File(AppPaths.APP_DIR + "Audio"));
                    }
                });
    }

    @Override
    public void onProgress2(long progress, long total) {
        // Integer percent of bytes sent. Example: 512 of 2048 gives 51200 / 2048 = 25.
        int percent = (int) (progress * 100 / total);
        mCircleProgress.setProgress(percent);
    }

    @Override
    public void onSuccess2(String result) {
        //音频上传成功
        if (result.endsWith("wav")) {
            mLlProgress.setVisibility(View.GONE);
            //更新recordList的最后一个模型对应的item
            if (recordList.size() > 0) {
                recordList.get(recordList.size() - 1).resourceUrl = result;
                //写入服务器
                uploadResource(recordList.get(recordList.size() - 1));
                //添加到上传结果列表
                uploadedRecords.add(recordList.get(recordList.size() - 1));
            }
        } else {
            // Counts every media success, even when the queue is already empty. updateItem,
            // updateItemText and the progress label compare or use this count against
            // selectedMedia.size().
            uploadedCount++;
            if (pendingImages.size() > 0) {
                // The head of pendingImages is the file uploadNextFile just sent. It is removed
                // only after its model is built. The next upload starts from updateItem or
                // updateItemText once the server has answered the registration.
                AlbumFile mediaItem = pendingImages.get(0);
                ResourceModel resourceModel = new ResourceModel();
                resourceModel.resourceSize = mediaItem.getSize();
                resourceModel.resourceUrl = result;
                // For a compressed image, localPath records its source path rather than the
                // compressed copy. A later submit can then match it against selectedMedia and skip
                // it, and deleting that picked item drops this record.
                resourceModel.localPath = originalPaths.containsKey(mediaItem.getPath())
                        ? originalPaths.get(mediaItem.getPath()) : mediaItem.getPath();
                ResourceProperty resourceProperty = new ResourceProperty();
                //视频
                if (mediaItem.getMediaType() == 2) {
                    resourceModel.resourceType = 3;
                    // Taken from getDuration() divided by 1000, which gives whole seconds and drops any
                    // remainder.
                    resourceProperty.timeSeconds = (int) (mediaItem.getDuration()) / 1000;
                } else {
                    resourceModel.resourceType = 1;
                    // Height and width are read from the uploaded file, which for an image is the
                    // compressed copy when one was made.
                    resourceProperty.high = ImageUtils.getImageHeight(mediaItem.getPath());
                    resourceProperty.width = ImageUtils.getImageWidth(mediaItem.getPath());
                }
                resourceModel.properties = resourceProperty;
                uploadedRecords.add(resourceModel);
                uploadResource(resourceModel);
                pendingImages.remove(0);
            }
            // Compared against selectedMedia.size(). If files were skipped or were already
            // uploaded, this count may never reach that size; the reply is then sent by
            // uploadNextFile once the queue is empty.
            if(uploadedCount == selectedMedia.size()){
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRecordFinished(Uri uri, int duration) {
        // Nothing happens if the recorded file is missing. The ring is shown without the count
        // label, because a recording is not part of the media count.
        File target = new File(uri.getPath());
        if (target.exists()) {
            mLlProgress.setVisibility(View.VISIBLE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.localPath = uri.getPath();
            resourceModel.duration = duration;
            resourceModel.resourceSize = target.length();
            resourceModel.resourceType = 2;
            ResourceProperty resourceProperty = new ResourceProperty();
            resourceProperty.timeSeconds = duration;
            resourceModel.properties = resourceProperty;
            resourceModel.isPlaying = false;
            recordList.add(resourceModel);
            refreshRecordAdapter();
            // The upload starts at once. The server id is attached later by updateItem with
            // position 2.
            OssUploader.getInstance(this).uploadFilePath(target.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            // The button stays disabled until validation fails, showMessage reports an error or
            // showNone runs, so one tap drives one upload chain.
            mTvSubmit.setClickable(false);
            String content = mEtContent.getText().toString().trim();
            if (replyRequest == null) {
                replyRequest = new ReplyRequestBody();
            }
            // Recordings count here through uploadedRecords, which holds a recording only after
            // its upload has succeeded.
            if (isEmpty(content) && uploadedRecords.size() == 0 && selectedMedia.size() == 0) {
                showToast("请确认图片，语音和文字至少提交一种信息");
                mTvSubmit.setClickable(true);
                return;
            }

            replyRequest.content = content;
            if (selectedMedia.size() > 0) {//有待上传图片，执行上传
                pendingImages.clear();
                pendingImages.addAll(selectedMedia);
                // Picked items whose path matches a record's localPath were uploaded in an earlier
                // attempt and are left out. Example: with [a, b] picked and a already uploaded,
                // pendingImages becomes [b].
                if (uploadedRecords.size() > 0) {//移除已上传图片
                    for (AlbumFile selectedItem : selectedMedia) {
                        for (ResourceModel uploadedRecord : uploadedRecords) {
                            if (selectedItem.getPath().equals(uploadedRecord.localPath)) {
                                pendingImages.remove(selectedItem);
                                break;
                            }
                        }
                    }
                }
                if (pendingImages.size() > 0) {//有待上传图片，分别传入压缩队列和直接上传队列
                    // Restarts the progress count for this submit, so the label starts again at 1.
                    uploadedCount = 0;
                    List<String> compressList = new ArrayList<>();
                    List<AlbumFile> reservedList = new ArrayList<>();
                    reservedList.addAll(pendingImages);
                    pendingImages.clear();
                    for (AlbumFile mediaItem : reservedList) {
                        // Images, getMediaType() == 1, go through compression first and then join
                        // pendingImages from its callbacks. All other media is uploaded as is.
                        if (mediaItem.getMediaType() == 1) {
                            compressList.add(mediaItem.getPath());
                        } else {
                            pendingImages.add(mediaItem);
                        }
                    }
                    if (compressList.size() > 0) {//图片压缩队列有待压缩图片，执行压缩
                        loadedCount = 0;
                        compressImages(compressList);
                    } else {
                        // With no images to compress, queued videos are uploaded directly.
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNextFile();
                    }
                    // The submit waits here; it is called later by updateItem, updateItemText or
                    // uploadNextFile (queue empty) after the last upload.
                    return;
                }
            }

            // Reached when there is no media, or when every picked item already has an uploaded
            // record.
            submitReply();
        }
    }

    private void submitReply() {
        // Created on the first submit if not yet set.
        if (presenter == null) {
            presenter = new ReplyPresenter(this, this);
        }
        List<String> recordIds = new ArrayList<>();
        // The list is rebuilt each time, so it holds no ids of deleted media or recordings.
        replyRequest.resourceIdList.clear();
        if (uploadedRecords.size() > 0) {
            for (ResourceModel record : uploadedRecords) {
                // Records without a resourceId are left out of the list. This covers a recording
                // whose registration has not answered yet and a media item reported through
                // updateItemText.
                if (isEmpty(record.resourceId)) {
                    continue;
                }
                recordIds.add(record.resourceId);
            }
            replyRequest.resourceIdList.addAll(recordIds);
        }
        presenter.submitReply(replyRequest);
    }

    private void requestMediaPermissions() {
        // If any permission is refused, a toast is shown and the camera screen does not open.
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .subscribe(granted -> {
                    if (granted) {
                        openTakePhoto();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void openTakePhoto() {
        Intent intent = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // The current selection is passed out so the camera screen starts from it. Its result
        // returns to onActivityResult under request code 1024.
        bundle.putParcelableArrayList("data", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    @Override
    public void showOssConfig(OssConfigResponse config) {
        // Cached in UserSession so that the next visit to this screen skips the request.
        UserSession.setOssConfig(config);
        ossConfig = config;
        initOss();
    }

    private void initOss() {
        // The second call registers this activity as the callback, so progress, success and
        // failure arrive in onProgress2, onSuccess2 and onFailure2.
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret,
                ossConfig.endPoint, ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    /**
     * 压缩图片
     */
    private void compressImages(List<String> compressList) {
        // The loading panel covers the compression step. It is hidden once the last callback of
        // the batch arrives.
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");
        Luban.Builder builder = Luban.with(this);
        builder.load(compressList);
        // Luban leaves files under 100 KB uncompressed.
        builder.ignoreBy(100);
        // Only non-empty paths that do not end in .gif pass the filter for compression.
        builder.filter(s -> !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Each output is paired with the compressList entry at the same count: the second
                // callback maps its file to compressList.get(1). The compressed file then joins
                // pendingImages behind any videos queued in onClick.
                loadedCount++;
                originalPaths.put(file.getPath(), compressList.get(loadedCount - 1));
                AlbumFile mediaItem = new AlbumFile();
                mediaItem.setPath(file.getPath());
                mediaItem.setMediaType(1);
                pendingImages.add(mediaItem);
                // The upload chain starts only after callbacks for the whole batch have arrived.
                if (loadedCount == compressList.size()) {
                    //压缩完成
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed image is counted so the batch can finish, but it is not queued and is
                // not uploaded in this submit.
                loadedCount++;
                if (loadedCount == compressList.size()) {
                    //压缩完成
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextFile();
                }
            }
        });
        builder.launch();
    }

    private void uploadNextFile() {
        // An empty queue ends the chain and sends the reply. This also covers a batch in which
        // every image failed compression.
        if (pendingImages == null || pendingImages.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            submitReply();
            return;
        }
        String url = pendingImages.get(0).getPath();
        // Empty paths and missing files are dropped and the next head is tried. Such items add
        // nothing to uploadedCount.
        if (TextUtils.isEmpty(url)) {
            pendingImages.remove(0);
            uploadNextFile();
            return;
        }
        File file = new File(url);
        if (!file.exists()) {
            pendingImages.remove(0);
            uploadNextFile();
            return;
        }
        mCircleProgress.setProgress(0);
        // The label shows the file in flight against the whole selection. Example: uploadedCount 1
        // with three items picked gives "2/3".
        mTvProgress.setText((uploadedCount + 1) + "/" + selectedMedia.size());
        OssUploader.getInstance(this).uploadFilePath(url);
    }


    private void uploadResource(ResourceModel resourceModel) {
        // Stamps the session's company id on the model before it is registered.
        resourceModel.companyId = UserSession.getCompanyId();
        if (audioUploader == null) {
            audioUploader = new ResourcePresenter();
            audioUploader.attachView(this);
        }
        audioUploader.submitResource(resourceModel);
    }

    @Override
    public void onFailure2(String text, String result) {
        // text is the file's extension. A failed recording only hides its ring; a failed media
        // upload ends this submit, so it can be sent again.
        mLlProgress.setVisibility(View.GONE);
        if (isEmpty(text) || text.contains("wav")) {
            showToast("上传失败");
            return;
        }
        mLlLoad.setVisibility(View.GONE);
        // showMessage also re-enables the submit button, so the reply can be sent again.
        showMessage("上传失败");
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
        // Re-enables the submit button that onClick disabled, after any reported error.
        mTvSubmit.setClickable(true);
    }

    @Override
    public void showNone() {
        //提交成功
        showToast("回复成功");
        mTvSubmit.setClickable(true);
        // Other screens learn of the reply through an EventBus REPLY_SUCCESS event before this one
        // closes.
        EventBus.getDefault()
                .post(new EventMessage(EventType.REPLY_SUCCESS));
        finish();
    }

    @Override
    public void updateItem(int position, Object pos) {
        if (position == 2) {//添加录音成功
            if (recordList.size() > 0) {
                // The id goes to the newest recording, matching the order in which
                // onRecordFinished uploads them. onSuccess2 put the same model instance into
                // uploadedRecords, so submitReply sees this id.
                recordList.get(recordList.size() - 1).resourceId = pos.toString();
            }
        } else {//添加图片成功
            if (uploadedRecords.size() > 0) {
                uploadedRecords.get(uploadedRecords.size() - 1).resourceId = pos.toString();
            }
            // Example: with three items picked, the third success sets uploadedCount to 3 and the
            // reply is sent. Before that, the next queued file is uploaded.
            if (uploadedCount == selectedMedia.size()) {
                submitReply();
            } else {
                uploadNextFile();
            }
        }
    }

    @Override
    public void updateItemText(int position, String text) {
        // A media answer without an id still advances the chain, while answers for recordings
        // (position 2) are ignored here.
        if (position != 2) {
            if (uploadedCount == selectedMedia.size()) {
                submitReply();
            } else {
                uploadNextFile();
            }
        }
    }

    private void resetRecordStates() {
        // Clears the play flags on every row. It runs before a new clip starts and when a
        // recording is deleted.
        for (ResourceModel resourceModel : recordList) {
            resourceModel.playDuration = 0;
            resourceModel.isPlaying = false;
        }
    }

    private void playAudio(int position) {
        // The handler updates this row when the player's callbacks arrive. A missing file plays
        // nothing.
        playIndex = position;
        File file = new File(recordList.get(playIndex).localPath);
        if (file.exists()) {
            // Each player callback becomes a 257 message. "start" resets the duration and begins
            // the tick, while complete and stop post "stop" to end it.
            AudioPlayer.getInstance().play(this, Uri.fromFile(file), new AudioPlayListener() {
                @Override
                public void onComplete(Uri uri) {
                    Logger.d(getClass().getName(), "onComplete");
                    Message message = new Message();
                    message.what = 257;
                    message.obj = "stop";
                    messageHandler.sendMessage(message);
                }

                @Override
                public void onStop(Uri uri) {
                    Logger.d(getClass().getName(), "onStop");
                    Message message = new Message();
                    message.what = 257;
                    message.obj = "stop";
                    messageHandler.sendMessage(message);
                }

                @Override
                public void onStart(Uri uri) {
                    Logger.d(getClass().getName(), "onStart");
                    Message message = new Message();
                    message.what = 257;
                    message.obj = "start";
                    messageHandler.sendMessage(message);
                }
            });
        }
    }

    private void refreshImageAdapter() {
        if (addResourceAdapter == null) {
            addResourceAdapter = new AddResourceAdapter(this, previewItems, this);
            mGvRes.setAdapter(addResourceAdapter);
        } else {
            addResourceAdapter.notifyDataSetChanged();
        }
    }

    private void refreshRecordAdapter() {
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, recordList, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int postion) {
                    switch (v.getId()) {
                        case R.id.iv_delete:
                            confirmDeleteAudio(postion);
                            break;
                        case R.id.ll_item:
                            playIndex = postion;
                            // A tap on the row that is playing only stops the player.
                            if (recordList.get(postion).isPlaying) {//停止播放
                                AudioPlayer.getInstance().stop();
                            } else {//播放
                                // Otherwise every row is cleared and the current clip is stopped.
                                // Playback of the tapped row is then posted 200 ms later as
                                // message 101.
                                resetRecordStates();
                                AudioPlayer.getInstance().stop();
                                recordList.get(postion).isPlaying = true;
                                messageHandler.sendEmptyMessageDelayed(101, 200);
                            }
                            break;
                    }
                }
            });
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
        // The recording list is hidden while no recordings exist.
        mListView.setVisibility(recordList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera screen that returns no data leaves the selection unchanged.
        if (data == null)
            return;
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            ArrayList<AlbumFile> photos = data.getParcelableArrayListExtra("data");
            // The returned list replaces the contents of selectedMedia in place. uploadedRecords
            // is kept, so items already uploaded are still skipped on the next submit.
            selectedMedia.clear();
            selectedMedia.addAll(photos);
            totalSize = 0;
            for (AlbumFile mediaItem : photos) {
                totalSize += mediaItem.getSize();
            }
            previewItems.clear();
            // The grid list is rebuilt with the add tile first, but only while fewer than nine
            // items are chosen.
            if (selectedMedia.size() < 9) {
                previewItems.add(null);//添加图片
            }
            previewItems.addAll(selectedMedia);
            refreshImageAdapter();
        }
    }

    @Override
    public void onItemClick(View v, int postion) {
        // The entry may be the null add tile, which the two cases below handle differently.
        AlbumFile mediaItem = previewItems.get(postion);
        switch (v.getId()) {
            case R.id.iv_res:
                if (mediaItem == null) {
                    if (selectedMedia.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                    } else {//相机或相册选择
                        requestMediaPermissions();
                    }
                } else {
                    int index = postion;
                    // The sizes differ only when the add tile is at index 0, so the position is
                    // shifted down by one. Example: grid position 3 becomes selectedMedia index 2.
                    if (previewItems.size() != selectedMedia.size()) {
                        index = postion - 1;
                    }
                    openPreview(index, v);
                }
                break;
            case R.id.iv_delete:
                if (mediaItem == null) {
                    return;
                }
                // Kept in a field because the shared dialog's listener reads it later.
                clickedIndex = postion;
                confirmDeleteImage();
                break;
        }
    }

    private void confirmDeleteImage() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？",
                    "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (v.getId() == R.id.tv_right) {//删除该图片或视频
                        AlbumFile removed;
                        // With nine items there is no add tile, so the grid index is the selection
                        // index; otherwise it is one higher. Example: with grid [add, a, b, c],
                        // clickedIndex 2 removes b.
                        if (selectedMedia.size() == 9) {//未添加图片按钮
                            removed = selectedMedia.remove(clickedIndex);
                        } else {//已添加图片按钮
                            removed = selectedMedia.remove(clickedIndex - 1);
                        }
                        // Scans backward so that removals do not shift entries still to be
                        // checked. Matching records drop out of the reply's id list.
                        for (int i = uploadedRecords.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(removed.getPath(), uploadedRecords.get(i).localPath)) {
                                uploadedRecords.remove(i);
                            }
                        }
                        previewItems.remove(clickedIndex);

                        // When a full grid of nine drops to eight, its first entry is media, so
                        // the add tile is put back at index 0.
                        if (previewItems.size() > 0 && previewItems.size() < 9 && previewItems.get(0) != null) {
                            previewItems.add(0, null);
                        }
                        refreshImageAdapter();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteDialog);
    }

    private void confirmDeleteAudio(final int index) {
        // A new dialog is built for each delete, with the row index captured by the listener.
        CustomAlertDialog dialog = new CustomAlertDialog(this, "是否删除该音频？",
                "点错了", "删除", new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                if (v.getId() == R.id.tv_right) {//删除该音频
                    // Deleting a recording also removes its local file and its uploaded record.
                    AudioPlayer.getInstance().stop();
                    messageHandler.removeMessages(257);
                    messageHandler.removeMessages(101);
                    resetRecordStates();
                    new File(recordList.get(index).localPath).delete();
                    // remove(Object) matches this exact model, which onSuccess2 added to
                    // uploadedRecords. A recording whose upload has not finished is not there, and
                    // nothing is removed.
                    uploadedRecords.remove(recordList.get(index));
                    recordList.remove(index);
                    refreshRecordAdapter();
                }
            }
        });
        DisplayUtils.showCenterDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in uploadResource, but only if that presenter was ever
        // created.
        if (audioUploader != null) {
            audioUploader.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent session is paused and resumed together with this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused edit field, the keyboard is hidden. The event is
        // then dispatched as usual in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
