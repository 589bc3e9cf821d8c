/*
 * Lets the user compose a confide entry from photos or videos, recorded audio clips, a title, body
 * text and chosen receivers, then uploads the media and submits the form. On submit, media not yet
 * uploaded is split: images are compressed first, and other files are queued directly. uploadNext
 * sends the head of pendingUploads to the OSS uploader, onSuccess2 turns the result into a
 * ResourceModel and registers it through ResourcePresenter, and updateItem or updateItemText call
 * uploadNext again. Once uploadedCount equals the selection size, submitConfide posts the body.
 * Audio clips upload as soon as recording ends and join the same uploadedResources list, while
 * playback state is driven by Handler messages that tick once a second. The OSS uploader must be
 * initialised from a cached or freshly fetched config before uploads can work.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ConfidePostBody;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.data.AppPaths;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ConfidePresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.mvp.view2.ResultView;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.audio.AudioPlayListener;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.ui.adapter.RecordAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.MyScrollView;
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishSafeConfideActivity extends BaseMvpActivity<ConfidePresenter> implements OnItemClickListener, RecordAudioButton.FinishCallback, OssUploader.UploadCallback, OssConfigPresenter.OssConfigView, ResultView, PositionUpdateView {

    /**
     * These view fields are package-private so the generated binder can assign them; they stay
     * null until that binding has run.
     */
    RelativeLayout mRlRoot;
    CustomToolbar mToolbar;
    TextView mTvNum;
    AppCompatEditText mEtConfideTitle;
    MyGridView mGvRes;
    AppCompatEditText mEtContent;
    MyListView mListView;
    RecordAudioButton mRABtn;
    MyScrollView mScrollView;
    TextView mTvDuty;
    /**
     * 安全人员选择
     */
    LinearLayout mLlSafePerson;
    TextView mTvSubmit;

    View mBackView;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;

    /**
     * 模块类型
     */
    private int moduleType;
    private String title;
    /**
     * The user's current media selection; after initView it is never null, and later changes clear
     * and refill it in place rather than replacing it.
     */
    private ArrayList<AlbumFile> selectedMedia;
    /**
     * Backing list of the media grid: a leading null acts as the add slot whenever fewer than nine
     * items are selected, followed by selectedMedia in the same order. With the slot present, grid
     * position p maps to selectedMedia index p - 1; the adapter holds this same list, so it is
     * always mutated in place.
     */
    private ArrayList<AlbumFile> mediaItems = new ArrayList<>();
    /**
     * Recorded audio clips shown in the list; the newest is last, and that last entry is the one
     * onSuccess2 and updateItem fill in.
     */
    private List<ResourceModel> audioRecords = new ArrayList<>();

    private AddResourceAdapter resourceAdapter;
    private RecordAdapter audioAdapter;
    private ConfidePostBody postBody;
    private CustomAlertDialog deleteDialog;
    private OssConfigResponse ossConfig;
    private long totalBytes;
    private ResourcePresenter resourceUploader;
    /**
     * Media and audio that finished uploading and were passed to ResourcePresenter; their
     * resourceIds become postBody.resources, and their localPath values mark which selected items
     * need no re-upload.
     */
    private List<ResourceModel> uploadedResources = new ArrayList<>();
    /**
     * Grid position of the last tapped item, read later by the reused delete dialog.
     */
    private int clickedMediaIndex;
    /**
     * Receivers picked in DutyListActivity, kept so they can be sent back when that screen opens
     * again.
     */
    private List<ProfileModel> receiverProfiles = new ArrayList<>();
    /**
     * Index into audioRecords that playbackHandler updates while a clip plays.
     */
    private int currentAudioIndex;

    /**
     * Compression callbacks received so far in the current batch, successes and errors alike.
     */
    private int compressedCount;
    /**
     * Original path of each compressed image, keyed by its compressed path.
     */
    private Map<String, String> originalPaths = new HashMap<>();
    /**
     * Selected media counted as finished, including failed and missing files; reaching
     * selectedMedia.size() is what lets the chain call submitConfide.
     */
    private int uploadedCount;

    /**
     * 待上传资源
     */
    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvSubmit.setOnClickListener(clickListener);
        mBackView.setOnClickListener(clickListener);
        mLlSafePerson.setOnClickListener(clickListener);
        // Touching the scroll area hides the soft keyboard.
        mScrollView.setTouchListener(event -> hiddenKeyBords(mScrollView));
        // The record button gets the root layout and this activity as its finish callback, so
        // onRecordFinished receives each recording.
        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);
        requestRecordPermission();

        // Title and content reject emoji input and are capped at 200 and 5000 characters.
        mEtConfideTitle.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        mEtContent.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(5000)});

        // A cached OSS config from the session is used directly; otherwise it is fetched, and
        // showOssConfig initialises the uploader once it arrives.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            fetchOssConfig();
        } else {
            initOssUploader();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mediaItems, so a null item here is the add slot.
        AlbumFile item = mediaItems.get(position);
        clickedMediaIndex = position;
        switch (view.getId()) {
            case R.id.iv_res:
                if (item == null) {
                    // Adding more is refused once nine media are selected.
                    if (selectedMedia.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                        return;
                    }
                    requestMediaPermissions();
                } else {
                    int index = position;
                    // The sizes differ only while the leading add slot is present, so the position
                    // is shifted by one to index selectedMedia; with three selected items, grid
                    // position 2 becomes selectedMedia index 1.
                    if (mediaItems.size() != selectedMedia.size()) {
                        index = position - 1;
                    }
                    openMediaPreview(index, view);
                }
                break;
            case R.id.iv_delete:
                // The add slot has no delete action.
                if (item == null) {
                    return;
                }
                showDeleteMediaDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 预览图片或视屏
     */
    private void openMediaPreview(int index, View view) {
        // Any playing audio clip is stopped before the preview opens.
        AudioPlayer.getInstance().stop();
        List<ResourceModel> mediaModels = new ArrayList<>();
        for (AlbumFile item : selectedMedia) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = item.getPath();
            // Media type 2 is mapped to resource type 3, which the branch below opens in
            // VideoPreviewActivity; every other media type goes to the image viewer.
            if (item.getMediaType() == 2) {
                model.resourceType = 3;
            } else {
                model.resourceType = 1;
            }
            mediaModels.add(model);
        }
        ResourceModel model = mediaModels.get(index);
        if (model == null) {
            return;
        }
        if (model.resourceType == 1) {
            // The image viewer receives only image paths, so the tapped image's position is found
            // again within that filtered list; for a selection of video, image A, image B, tapping
            // B (index 2) opens the viewer at 1.
            ArrayList<String> imageUrls = new ArrayList<>();
            for (ResourceModel model2 : mediaModels) {
                if (model2.resourceType == 1) {
                    imageUrls.add(model2.resourceUrl);
                }
            }
            int index2 = 0;
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                if (TextUtils.equals(model.resourceUrl, url)) {
                    index2 = i;
                    break;
                }
            }
            showImagePreview(this, index2, imageUrls, view);
        } else {
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void uploadResource(ResourceModel model) {
        // Each resource is tagged with the session's company id before registration; the presenter
        // is created and attached to this activity on first use and reused afterwards.
        model.companyId = UserSession.getCompanyId();
        if (resourceUploader == null) {
            resourceUploader = new ResourcePresenter();
            resourceUploader.attachView(this);
        }
        resourceUploader.submitResource(model);
    }

    /**
     * 请求拍照所需权限
     */
    private void requestMediaPermissions() {
        // All four permissions must be granted for the capture screen to open; otherwise only a
        // toast is shown.
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        startTakePhoto();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    /**
     * 跳转到拍照界面
     */
    private void startTakePhoto() {
        Intent intent = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // The current selection goes to the capture screen, and its result under request code 1024
        // replaces the selection in onActivityResult.
        bundle.putParcelableArrayList("data", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    private void initOssUploader() {
        OssUploader uploader = OssUploader.getInstance(this);
        // The shared uploader is configured with the OSS credentials, endpoint, bucket and profile
        // id, and this activity becomes its callback for onSuccess2, onFailure2 and onProgress2.
        uploader.init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint, ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_safe_confide;
    }

    @Override
    protected void initView() {
        selectedMedia = getIntent().getParcelableArrayListExtra("data");
        moduleType = getIntent().getIntExtra("moduleType", 1);
        title = "" + getIntent().getStringExtra("title");
        mToolbar.setTitle(title);

        // A selection passed in by the caller is shown with the add slot in front unless it
        // already holds nine items; without one, the grid starts with only the add slot.
        if (selectedMedia != null) {
            if (selectedMedia.size() < 9) {
                mediaItems.add(0, null);
            }
            mediaItems.addAll(selectedMedia);
        } else {
            mediaItems.add(0, null);
            selectedMedia = new ArrayList<>();
        }
        refreshMediaGrid();

        // The displayed number is the current date and time with dashes, spaces and colons
        // removed, leaving only the digits.
        String dateTime = DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateTimeFormat)
                .replace("-", "")
                .replace(" ", "")
                .replace(":", "");
        mTvNum.setText(String.format("编号：%s", dateTime));
        postBody = new ConfidePostBody();
    }

    /**
     * 压缩图片资源
     */
    private void compressImages(List<String> paths) {
        // The loading overlay stays up until every image in the batch has reported back.
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");
        // 先压缩 再上传
        Luban.Builder builder = Luban.with(this);
        builder.load(paths);
        builder.ignoreBy(100);
        // 过滤器 过滤掉哪些图片路径不需要进行压缩
        builder.filter(path -> (!TextUtils.isEmpty(path)) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                //压缩开始前调用，可以在此方法显示加载框
            }

            @Override
            public void onSuccess(File file) {
                //压缩成功后调用，返回压缩后的图片文件
                compressedCount++;
                // The compressed path is paired with the input path at the same callback count, so
                // onSuccess2 can record the original path as localPath and later submit and delete
                // matching against selectedMedia still works.
                originalPaths.put(file.getPath(), paths.get(compressedCount - 1));
                AlbumFile item = new AlbumFile();
                item.setPath(file.getPath());
                item.setMediaType(1);
                // Compressed images are appended after any non-image items the submit handler
                // already queued.
                pendingUploads.add(item);
                // Only the final callback of the batch starts the upload chain, for example the
                // third of three images.
                if (compressedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNext();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed image is never queued but is still counted as finished, so
                // uploadedCount can still reach selectedMedia.size() and the form is submitted
                // without it.
                compressedCount++;
                uploadedCount++;
                if (compressedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNext();
                }
            }

        });
        builder.launch();
    }

    /**
     * 获取oss上传配置
     */
    private void fetchOssConfig() {
        new OssConfigPresenter(this).loadOssConfig();
    }

    /**
     * 提交表单
     */
    private void submitConfide() {
        Logger.d("*************", new Gson().toJson(postBody));
        // presenter comes from the base class and is created here on first use.
        if (presenter == null) {
            presenter = new ConfidePresenter(this, this);
        }
        List<String> videosIds = new ArrayList<>();
        postBody.resources.clear();
        postBody.coverImg = null;
        if (uploadedResources.size() > 0) {
            // Ids are collected in uploadedResources order, audio clips included, and entries
            // without a resourceId are skipped.
            for (ResourceModel mediaModel : uploadedResources) {
                if (isEmpty(mediaModel.resourceId)) {
                    continue;
                }
                videosIds.add(mediaModel.resourceId);
            }
            // The cover is the first uploaded entry with a URL whose type is not 2, the type
            // onRecordFinished gives audio clips; with only audio uploaded, coverImg stays null.
            for (ResourceModel mediaModel : uploadedResources) {
                if (mediaModel.resourceUrl != null
                        && mediaModel.resourceType != 2) {
                    postBody.coverImg = mediaModel.resourceId;
                    break;
                }
            }
            // resources is cleared before each submit, so calling submit twice on the same
            // postBody does not repeat ids.
            postBody.resources.addAll(videosIds);
        }
        postBody.moduleType = moduleType;
        // The outcome arrives through showResult or showMessage, and both re-enable the submit
        // button.
        presenter.submitConfide(postBody);
    }

    /**
     * 删除音频文件
     */
    private void confirmDeleteAudio(final int index) {
        DisplayUtils.showCenterDialog(new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除", new DialogClickListener() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.tv_right) {
                    // Confirming deletes the local file, drops the clip from uploadedResources so
                    // its id is not submitted, and removes it from the list.
                    File file = new File(audioRecords.get(index).localPath);
                    file.delete();
                    uploadedResources.remove(audioRecords.get(index));
                    audioRecords.remove(index);
                    refreshAudioList();
                }
            }
        }));
    }

    /**
     * 请求录音权限
     */
    private void requestRecordPermission() {
        new RxPermissions(this).request("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WAKE_LOCK", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        // The audio directory is set only after the permissions are granted.
                        mRABtn.setAudioDir(new File(AppPaths.APP_DIR + "Audio"));
                    }
                });
    }

    /**
     * 开始播放音频
     */
    private void playAudio(int index) {
        // Handler messages update the item at this index, so it must stay valid while playback
        // runs. Another row that was playing is shown stopped.
        for (ResourceModel record : audioRecords) {
            record.isPlaying = false;
        }
        currentAudioIndex = index;
        // Nothing plays if the local file no longer exists.
        File file = new File(audioRecords.get(index).localPath);
        if (file.exists()) {
            // Player callbacks only post messages, so the list updates run in playbackHandler on
            // the main thread that created it.
            AudioPlayer.getInstance().play(this, Uri.fromFile(file), new AudioPlayListener() {
                @Override
                public void onComplete(Uri uri) {
                    Logger.d(getClass().getName(), "onComplete");
                    Message message = new Message();
                    message.what = 0x101;
                    message.obj = "stop";
                    playbackHandler.sendMessage(message);
                }

                @Override
                public void onStop(Uri uri) {
                    Logger.d(getClass().getName(), "onStop");
                    Message message = new Message();
                    message.what = 0x101;
                    message.obj = "stop";
                    playbackHandler.sendMessage(message);
                }

                @Override
                public void onStart(Uri uri) {
                    Logger.d(getClass().getName(), "onStart");
                    Message message = new Message();
                    message.what = 0x101;
                    message.obj = "start";
                    playbackHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * 刷新资源显示
     */
    private void refreshMediaGrid() {
        // The adapter keeps a reference to mediaItems, so later changes need only
        // notifyDataSetChanged.
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, mediaItems, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshAudioList() {
        if (audioAdapter == null) {
            // Tapping a row plays that clip, and tapping its delete icon asks for confirmation
            // first.
            audioAdapter = new RecordAdapter(this, audioRecords, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            playAudio(position);
                            break;
                        case R.id.iv_delete:
                            confirmDeleteAudio(position);
                            break;
                        default:
                            break;
                    }
                }
            });
            mListView.setAdapter(audioAdapter);
        } else {
            audioAdapter.notifyDataSetChanged();
        }
        // The list is hidden while no clips exist.
        mListView.setVisibility(audioRecords.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void showDeleteMediaDialog() {
        // The dialog is built once and reused; its listener reads clickedMediaIndex at click time,
        // so it always acts on the latest tapped item.
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (view.getId() == R.id.tv_right) {
                        // With nine items there is no add slot, so grid and selection indexes
                        // match; otherwise the selection index is one lower.
                        if (selectedMedia.size() == 9) {
                            selectedMedia.remove(clickedMediaIndex);
                        } else {
                            selectedMedia.remove(clickedMediaIndex - 1);
                        }
                        AlbumFile removed = mediaItems.get(clickedMediaIndex);
                        // Uploaded entries for the removed file are dropped, walking backwards so
                        // removals skip nothing; a later submit then neither sends their ids nor
                        // treats the file as already uploaded.
                        for (int i = uploadedResources.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(removed.getPath(), uploadedResources.get(i).localPath)) {
                                uploadedResources.remove(i);
                            }
                        }
                        mediaItems.remove(clickedMediaIndex);
                        // Dropping below nine restores the add slot; deleting one of nine leaves
                        // eight items, and a null is inserted at position 0.
                        if (mediaItems.size() > 0 && mediaItems.size() < 9) {
                            if (mediaItems.get(0) != null) {
                                mediaItems.add(0, null);
                            }
                        }
                        refreshMediaGrid();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteDialog);
    }

    /**
     * 上传文件
     */
    private void uploadNext() {
        // Null and empty-path entries are dropped without raising uploadedCount; a missing file
        // counts as done.
        if (pendingUploads == null || pendingUploads.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            // An empty queue leads to submission only when every selected item is counted;
            // otherwise it just hides the progress view.
            if (uploadedCount == selectedMedia.size()) {
                submitConfide();
            }
            return;
        }
        if (pendingUploads.get(0) == null) {
            pendingUploads.remove(0);
            uploadNext();
            return;
        }
        String path = pendingUploads.get(0).getPath();
        if (TextUtils.isEmpty(path)) {
            pendingUploads.remove(0);
            uploadNext();
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            uploadedCount++;
            pendingUploads.remove(0);
            uploadNext();
            return;
        }
        // Each call uploads only the head of the queue; onSuccess2 or onFailure2 removes it, and
        // the next call comes from updateItem, updateItemText or onFailure2.
        mCircleProgress.setProgress(0);
        // The counter names the item about to upload, for example 3/5 when two of five are already
        // counted.
        mTvProgress.setText((uploadedCount + 1) + "/" + selectedMedia.size());
        OssUploader.getInstance(this).uploadFilePath(path);
    }

    @Override
    public void updateItem(int itemTag, Object item) {
        // Tag 2 is handled as an audio registration: its id goes to the newest clip, and the media
        // chain is not advanced.
        if (itemTag == 2) {
            if (audioRecords.size() > 0) {
                audioRecords.get(audioRecords.size() - 1).resourceId = item.toString();
            }
        } else {
            if (uploadedResources.size() > 0) {
                // Any other tag gives the id to the entry onSuccess2 just appended, then submits
                // if all media are counted or uploads the next item.
                uploadedResources.get(uploadedResources.size() - 1).resourceId = item.toString();
            }

            if (uploadedCount == selectedMedia.size()) {
                submitConfide();
            } else {
                uploadNext();
            }
        }
    }

    @Override
    public void updateItemText(int itemTag, String text) {
        // Non-audio tags advance the chain as updateItem does but store no id, so that entry is
        // left out by submitConfide's empty-id check.
        if (itemTag != 2) {
            if (uploadedCount == selectedMedia.size()) {
                submitConfide();
            } else {
                uploadNext();
            }
        }
    }

    /**
     * 上传回调
     */
    @Override
    public void onSuccess2(String url) {
        // Audio uploads are recognised by the "wav" URL ending; each one is registered and tracked
        // alongside the media.
        if (url.endsWith("wav")) {
            mLlProgress.setVisibility(View.GONE);
            if (audioRecords.size() > 0) {
                audioRecords.get(audioRecords.size() - 1).resourceUrl = url;
                uploadResource(audioRecords.get(audioRecords.size() - 1));
                uploadedResources.add(audioRecords.get(audioRecords.size() - 1));
            }
        } else {
            // The counter rises before the model is built, so the check below can hide the
            // progress view after the last item.
            uploadedCount++;
            if (pendingUploads.size() > 0) {
                AlbumFile item = pendingUploads.get(0);
                ResourceModel model = new ResourceModel();
                model.resourceSize = item.getSize();
                model.resourceUrl = url;
                // For compressed images localPath is the original path, so it matches the
                // selectedMedia path used for de-duplication and deletion.
                model.localPath = originalPaths.containsKey(item.getPath())
                        ? originalPaths.get(item.getPath()) : item.getPath();
                ResourceProperty property = new ResourceProperty();
                if (item.getMediaType() == 2) {
                    model.resourceType = 3;
                    // The cast applies before the division, so the duration becomes whole seconds
                    // by integer division; 4500 becomes 4.
                    property.timeSeconds = (int) item.getDuration() / 1000;
                } else {
                    model.resourceType = 1;
                    // Image dimensions are read from the uploaded file, which for compressed
                    // images is the compressed copy.
                    property.high = ImageUtils.getImageHeight(item.getPath());
                    property.width = ImageUtils.getImageWidth(item.getPath());
                }
                model.properties = property;
                uploadedResources.add(model);
                uploadResource(model);
                // Removing the head only after registration is what lets the next uploadNext call
                // move on to a new item.
                pendingUploads.remove(0);
            }
            if (uploadedCount == selectedMedia.size()) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure2(String params, String message) {
        // Failures whose params do not mention "wav" are media failures. They count as done, so
        // the remaining items still upload.
        if (!isEmpty(params) && !params.contains("wav")) {
            // The failed head is dropped and counted, then the chain goes on with the rest.
            uploadedCount++;
            if (pendingUploads.size() > 0) {
                pendingUploads.remove(0);
            }
            uploadNext();
            if (uploadedCount == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        } else {
            mLlProgress.setVisibility(View.GONE);
        }
        showToast(message);
    }

    @Override
    public void onProgress2(long bytesWritten, long totalSize) {
        // The percentage is computed in long arithmetic before the cast; 512 of 2048 bytes gives
        // 25.
        int progress = ((int) (bytesWritten * 100 / totalSize));
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void showOssConfig(OssConfigResponse ossConfigResponse) {
        // The config is cached in the session so later screens can skip fetching it.
        UserSession.setOssConfig(ossConfigResponse);
        ossConfig = ossConfigResponse;
        initOssUploader();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Re-enables the submit button that was disabled when the submission began.
        mTvSubmit.setClickable(true);
    }

    @Override
    public void showResult(Long d) {
        showToast("提交成功");
        mTvSubmit.setClickable(true);
        // A submit event is posted on the default EventBus, then the detail screen opens with the
        // returned id and this screen closes.
        EventMessage message = new EventMessage(EventType.CONFIDE_SUBMIT);
        EventBus.getDefault().post(message);
        Intent intent = new Intent(this, SafeConfideDetailActivity.class);
        intent.putExtra("confideId", d);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
        finish();
    }

    @SuppressLint("HandlerLeak")
    Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x101) {
                // A clip deleted during playback can leave the index past the end, so pending
                // ticks are dropped instead of updating a missing row.
                if (currentAudioIndex >= audioRecords.size()) {
                    playbackHandler.removeMessages(0x101);
                    return;
                }
                String flag = (String) msg.obj;
                // start resets the elapsed count to 0 and continue adds 1, and each schedules
                // another continue one second later, so playDuration counts the seconds played;
                // after three ticks it reads 3.
                if (TextUtils.equals(flag, "start") || TextUtils.equals(flag, "continue")) {
                    audioRecords.get(currentAudioIndex).isPlaying = true;
                    if (TextUtils.equals(flag, "start")) {
                        audioRecords.get(currentAudioIndex).playDuration = 0;
                    } else {
                        audioRecords.get(currentAudioIndex).playDuration += 1;
                    }
                    Message msg2 = new Message();
                    msg2.what = 0x101;
                    msg2.obj = "continue";
                    playbackHandler.sendMessageDelayed(msg2, 1000);
                } else {
                    // Any other flag marks the clip stopped and removes queued ticks, which ends
                    // the loop.
                    audioRecords.get(currentAudioIndex).isPlaying = false;
                    playbackHandler.removeMessages(0x101);
                }
                // The list redraws on every message, so the elapsed time shown updates once a
                // second.
                refreshAudioList();
            }
        }
    };

    @Override
    public void onRecordFinished(Uri url, int seconds) {
        File file = new File(url.getPath());
        // Only a recording whose file exists is uploaded and listed.
        if (file.exists()) {
            mLlProgress.setVisibility(View.GONE);
            // The upload starts at once; onSuccess2's audio branch fills the URL into the last
            // entry of audioRecords, which this record becomes.
            OssUploader.getInstance(this).uploadFilePath(file.getAbsolutePath());
            ResourceModel model = new ResourceModel();
            model.localPath = url.getPath();
            model.duration = seconds;
            model.resourceSize = file.length();
            // Type 2 marks audio clips, and submitConfide never picks that type as the cover.
            model.resourceType = 2;
            ResourceProperty property = new ResourceProperty();
            property.timeSeconds = seconds;
            model.properties = property;
            model.isPlaying = false;
            audioRecords.add(model);
            refreshAudioList();
        }
    }

    private DialogClickListener clickListener = new DialogClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.ll_safe_person:
                    Intent intent = new Intent(PublishSafeConfideActivity.this, DutyListActivity.class);
                    // Request code 1000 is handled in onActivityResult; the earlier receivers are
                    // passed back as JSON only when some have already been chosen.
                    intent.putExtra("type", 2);
                    intent.putExtra("moduleType", moduleType);
                    if (postBody != null && postBody.receiverMemberIds.size() > 0) {
                        intent.putExtra("dutyList", new Gson().toJson(receiverProfiles));
                    }
                    startActivityForResult(intent, 1000);
                    break;
                case R.id.tv_submit:
                    // The button stays disabled until a result or message arrives, and each
                    // validation failure below re-enables it.
                    mTvSubmit.setClickable(false);
                    if (postBody == null) {
                        postBody = new ConfidePostBody();
                    }
                    String content = mEtContent.getText().toString();
                    // Fewer than two grid entries means only the add slot, so at least one of
                    // media, text or audio is required.
                    if (mediaItems.size() < 2 && isEmpty(content) && audioRecords.size() == 0) {
                        showToast("请确认图片，语音和文字至少提交一种信息");
                        mTvSubmit.setClickable(true);
                        return;
                    }
                    if (postBody.receiverMemberIds.size() == 0) {
                        showToast("接收人至少有一位");
                        mTvSubmit.setClickable(true);
                        return;
                    }
                    String confideTitle = mEtConfideTitle.getText().toString();
                    // An empty field leaves the value already held in postBody untouched.
                    if (!isEmpty(confideTitle)) {
                        postBody.title = confideTitle;
                    }
                    if (!isEmpty(content)) {
                        postBody.content = content;
                    }
                    if (selectedMedia.size() > 0) {
                        pendingUploads.clear();
                        // 安全信所有选择资源重新赋值待上传
                        pendingUploads.addAll(selectedMedia);

                        if (uploadedResources.size() > 0) {
                            // Items whose path matches an uploaded entry's localPath are removed
                            // from the queue, so a retry after a partial upload sends only what is
                            // missing.
                            for (AlbumFile item : selectedMedia) {
                                for (ResourceModel model : uploadedResources) {
                                    if (item.getPath().equals(model.localPath)) {
                                        pendingUploads.remove(item);
                                        break;
                                    }
                                }
                            }
                        }
                        if (pendingUploads.size() > 0) {
                            // The counter starts from the items already uploaded in an earlier
                            // attempt, since it is compared with the full selectedMedia size.
                            uploadedCount = selectedMedia.size() - pendingUploads.size();
                            List<String> forCompress = new ArrayList<>();
                            List<AlbumFile> tempTwo = new ArrayList<>();
                            tempTwo.addAll(pendingUploads);
                            pendingUploads.clear();
                            // Images go to compression and re-enter the queue when it finishes;
                            // other media are queued directly and so upload first.
                            for (AlbumFile item : tempTwo) {
                                if (item.getMediaType() == 1) {
                                    forCompress.add(item.getPath());
                                } else {
                                    pendingUploads.add(item);
                                }
                            }
                            if (forCompress.size() > 0) {
                                compressedCount = 0;
                                compressImages(forCompress);
                            } else {
                                mLlProgress.setVisibility(View.VISIBLE);
                                mTvProgress.setVisibility(View.VISIBLE);
                                uploadNext();
                            }
                            // In this branch submitConfide runs later, through updateItem,
                            // updateItemText or uploadNext, once uploads finish.
                            return;
                        }
                    }
                    // With no media, or with all of it already uploaded, the form is submitted at
                    // once.
                    submitConfide();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    String dutyList = data.getStringExtra("dutyList");
                    String dutyName = data.getStringExtra("name");
                    // The receiver name is shown even for an empty list, but an empty list returns
                    // before the previous receivers are replaced.
                    mTvDuty.setText(dutyName);
                    if (isEmpty(dutyList)) {
                        return;
                    }
                    List<ProfileModel> profileModels = new Gson().fromJson(dutyList, new TypeToken<List<ProfileModel>>() {
                    }.getType());
                    // Receivers are replaced rather than merged, and their ids go into postBody as
                    // strings.
                    postBody.receiverMemberIds.clear();
                    receiverProfiles.clear();
                    receiverProfiles.addAll(profileModels);
                    for (ProfileModel model : profileModels) {
                        postBody.receiverMemberIds.add(String.valueOf(model.getId()));
                    }
                }
                break;
            case 1024:
                // Only a confirmed capture result changes the selection.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<AlbumFile> medias = data.getParcelableArrayListExtra("data");
                        // The lists are refilled in place so the adapter's shared reference sees
                        // the change, and the add slot returns when fewer than nine items come
                        // back.
                        selectedMedia.clear();
                        selectedMedia.addAll(medias);
                        // totalBytes is recomputed as the summed file lengths of the new
                        // selection.
                        totalBytes = 0;
                        for (AlbumFile item : medias) {
                            totalBytes += new File(item.getPath()).length();
                        }
                        mediaItems.clear();
                        if (selectedMedia.size() < 9) {
                            mediaItems.add(null);
                        }
                        mediaItems.addAll(selectedMedia);

                        refreshMediaGrid();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The resource presenter exists only after the first registration, and it is detached from
        // this activity here.
        if (resourceUploader != null) {
            resourceUploader.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls follow the activity lifecycle in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is hidden if the touch falls outside the focused edit
        // text; the event still goes on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
