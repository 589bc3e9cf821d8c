/*
 * Screen for writing a reply to a patrol item as text plus up to nine photos or videos. The camera
 * screen returns the selection, which is shown in a grid with an add tile in front while fewer
 * than nine items are chosen. On submit, images are compressed with Luban, and then every queued
 * file is uploaded one at a time through the shared OssUploader. Each uploaded file is registered
 * through ResourcePresenter, and that response starts the next upload. When the queue is empty,
 * the collected resource ids are posted with PatrolReplyPresenter, and a successful post closes
 * the screen with RESULT_OK.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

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

import butterknife.BindView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.InspectAddReplyResponse;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.PatrolAddReplyPost;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.PatrolReplyPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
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
 * Receives callbacks from the grid adapter, two presenters and the uploader, and those callbacks
 * drive the upload sequence step by step.
 */
public class PatrolReplyAddActivity extends BaseMvpActivity<PatrolReplyPresenter> implements View.OnClickListener, OnItemClickListener, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback, PositionUpdateView, PatrolReplyPresenter.PatrolReplyView {

    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;

    @BindView(R.id.gv_res)
    MyGridView mGvRes;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;

    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgress;

    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    @BindView(R.id.ll_load)
    LinearLayout mLlLoad;

    @BindView(R.id.tv_loading)
    TextView mTvLoading;

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    //第一个为空，作为添加按钮
    private ArrayList<AlbumFile> displayList = new ArrayList<>();
    /**
     * Chosen media in grid order without the add tile; null until restored from saved state or
     * created in initView.
     */
    private ArrayList<AlbumFile> selectedMedia;
    /**
     * Upload queue: index 0 is the file currently uploading, removed when its success or failure
     * callback arrives.
     */
    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>();

    /**
     * Uploaded resources with their original local path, so a later submit skips media already
     * uploaded and a delete can drop its id.
     */
    private List<ResourceModel> resourceModels = new ArrayList<>();
    /**
     * Original path of each compressed image, keyed by its compressed path.
     */
    private Map<String, String> originalPaths = new HashMap<>();

    private AddResourceAdapter adapter;

    private OssConfigResponse ossConfig;

    private ResourcePresenter uploader;
    /**
     * Built once and reused; its listener reads currentPosition when the button is pressed, not
     * when the dialog is built.
     */
    private CustomAlertDialog confirmDialog;

    private int moduleType;
    /**
     * displayList index of the last tapped grid item, used by the delete dialog.
     */
    private int currentPosition;
    private PatrolAddReplyPost replyPost;
    /**
     * Sum of the sizes of the current selection, recomputed whenever the camera screen returns.
     */
    private long totalSize;
    /**
     * Count of uploads finished, successful or failed, in the current submit; also drives the
     * progress label.
     */
    private int uploadIndex;
    /**
     * Number of compression callbacks received, success or error, for the current batch.
     */
    private int finishedCount;

    /**
     * position is an index into selectedMedia; media type 2 becomes resource type 3 (video), any
     * other type becomes 1 (image).
     */
    private void previewResource(int position, View v) {
        // Stops any audio playback before another screen opens.
        AudioPlayer.getInstance().stop();
        List<ResourceModel> datas = new ArrayList<>();
        ResourceModel data;
        //资源类型：1 图片，3 视频
        for (AlbumFile item : selectedMedia) {
            data = new ResourceModel();
            data.resourceUrl = item.getPath();
            if (item.getMediaType() == 2) {
                data.resourceType = 3;
            } else {
                data.resourceType = 1;
            }
            datas.add(data);
        }
        ResourceModel resource = datas.get(position);
        if (resource == null) return;
        if (resource.resourceType == 1) {
            ArrayList<String> urls = new ArrayList<>();
            for (ResourceModel p : datas) {
                if (p.resourceType == 1) {
                    urls.add(p.resourceUrl);
                }
            }
            // Images are previewed from an image-only list, so the index is remapped: for [video,
            // img, img], tapping position 2 gives index 1 among the image urls.
            int index = position;
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                if (TextUtils.equals(resource.resourceUrl, url)) {
                    index = i;
                    break;
                }
            }

            showImagePreview(this, index, urls, v);
        } else {
            // Videos open VideoPreviewActivity with the single model passed as the serializable
            // "data" extra.
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", resource);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Tags the model with the company id and registers it; the presenter is made lazily and
     * reports back through updateItem or updateItemText.
     */
    private void submitResource(ResourceModel model) {
        model.companyId = UserSession.getCompanyId();

        if (uploader == null) {
            uploader = new ResourcePresenter();
            uploader.attachView(this);
        }
        uploader.submitResource(model);
    }

    private void openCameraWithPermissions() {
        // RxPermissions emits true only when all four permissions are granted, and only then does
        // the camera screen open.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe((Action1<Boolean>) granted -> {
            if (granted) {
                openTakePhotoVideo();
            } else {
                showToast("请打开必要权限");
            }
        });
    }


    /**
     * Passes the current selection so the camera screen starts from it; the result returns under
     * request code 1024.
     */
    private void openTakePhotoVideo() {
        Intent intent = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            if (data != null) {
                List<AlbumFile> result = data.getParcelableArrayListExtra("data");
                // The returned list replaces the whole selection rather than adding to it.
                selectedMedia.clear();
                selectedMedia.addAll(result);
                totalSize = 0;
                for (AlbumFile item : result) {
                    totalSize += item.getSize();
                }
                displayList.clear();
                // The add tile goes in front only below nine items, e.g. 9 returned items give a
                // grid of 9 with no add tile.
                if (selectedMedia.size() < 9) {
                    displayList.add(null);
                }
                displayList.addAll(selectedMedia);
                refreshGrid();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // Blocks repeat taps; re-enabled by the empty-input check below or by showMessage.
            tv_submit.setClickable(false);
            String content = mEtContent.getText().toString();
            // A displayList below 2 holds only the add tile, so at least one medium or some text
            // is required.
            if (displayList.size() < 2 && isEmpty(content)) {
                showToast("请确认图片和文字至少提交一种信息");
                tv_submit.setClickable(true);
                return;
            }
            if (!isEmpty(content)) {
                replyPost.content = content;
            }
            if (selectedMedia.size() > 0) {
                pendingUploads.clear();
                pendingUploads.addAll(selectedMedia);
                //已经有上传成功的资源
                if (resourceModels.size() > 0) {
                    // A selected item whose path equals an uploaded resource's localPath is not
                    // uploaded again, so a retry after a failed post sends only new media.
                    for (AlbumFile item : selectedMedia) {
                        for (ResourceModel resourceModel : resourceModels) {
                            if (item.getPath().equals(resourceModel.localPath)) {
                                pendingUploads.remove(item);
                                break;
                            }
                        }
                    }
                }
                if (pendingUploads.size() > 0) {
                    uploadIndex = 0;
                    List<String> compress = new ArrayList<>();
                    List<AlbumFile> temp = new ArrayList<>();
                    temp.addAll(pendingUploads);
                    pendingUploads.clear();
                    // Type 1 items (images) go to compression; others are queued at once, so
                    // compressed images join the queue after them.
                    for (AlbumFile item : temp) {
                        if (item.getMediaType() == 1) {
                            compress.add(item.getPath());
                        } else {
                            pendingUploads.add(item);
                        }
                    }
                    if (compress.size() > 0) {
                        finishedCount = 0;
                        compressImages(compress);
                    } else {
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNext();
                    }
                    // The reply is posted later, by uploadNext, once the queue empties.
                    return;
                }
            }
            // Reached with no media or with every medium already uploaded.
            submitReply();
        }
    }

    /**
     * Configures the shared uploader with credentials and the profile id and routes its callbacks
     * here; runs from initData or after the config loads.
     */
    private void initOss() {
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint, ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    private void compressImages(List<String> images) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");
        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter keeps GIF files out
        // of compression.
        Luban.Builder builder = Luban.with(this);
        builder.load(images);
        builder.ignoreBy(100);
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                finishedCount++;
                // Maps the compressed path to the input at the same count, so the later resource
                // keeps the path that selectedMedia holds.
                originalPaths.put(file.getPath(), images.get(finishedCount - 1));
                AlbumFile item = new AlbumFile();
                item.setPath(file.getPath());
                item.setMediaType(1);
                pendingUploads.add(item);
                // Uploading starts only after every input has reported: with 3 images and one
                // error, the third callback of either kind starts it.
                if (finishedCount == images.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNext();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed image is counted but not queued, so it is not uploaded.
                finishedCount++;
                if (finishedCount == images.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNext();
                }
            }
        });
        builder.launch();
    }

    private void loadOssConfig() {
        // The loaded config arrives in showOssConfig.
        new OssConfigPresenter(this).loadOssConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploader != null) {
            // Detaches this activity from the resource presenter created in submitResource.
            uploader.clearView();
        }
    }

    /**
     * Only models whose registration already returned a non-empty id are included in the post.
     */
    private void submitReply() {
        List<String> resourceIds = new ArrayList<>();
        // The list is rebuilt each time, so running again after a failed post does not repeat
        // ids or keep ids of deleted media.
        replyPost.resourceIdList.clear();
        if (resourceModels.size() > 0) {
            for (ResourceModel resourceModel : resourceModels) {
                if (!isEmpty(resourceModel.resourceId)) {
                    resourceIds.add(resourceModel.resourceId);
                }
            }
            replyPost.resourceIdList.addAll(resourceIds);
        }

        // The reply presenter is created lazily; its result arrives in showReplyResult or
        // showMessage.
        if (presenter == null) {
            presenter = new PatrolReplyPresenter(this, this);
        }
        presenter.addPatrolReply(replyPost);
    }

    private void refreshGrid() {
        // The adapter wraps displayList itself, so later edits to that list need only
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new AddResourceAdapter(this, displayList, this);
            mGvRes.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showDeleteDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", view -> {
                if (view.getId() == R.id.tv_right) {
                    AlbumFile removed;
                    // With 9 items there is no add tile, so grid and selection indexes match;
                    // otherwise subtract one: in [add, a, b, c], tapping c at 3 removes selection
                    // index 2.
                    if (selectedMedia.size() == 9) {
                        removed = selectedMedia.remove(currentPosition);
                    } else {
                        removed = selectedMedia.remove(currentPosition - 1);
                    }
                    // Drops uploaded resources for the removed file so their ids are not posted;
                    // iterates backwards so removals don't shift unvisited indexes.
                    for (int i = resourceModels.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(removed.getPath(), resourceModels.get(i).localPath)) {
                            resourceModels.remove(i);
                        }
                    }
                    displayList.remove(currentPosition);
                    // Deleting from a full grid of 9 leaves 8 items with no add tile in front, so
                    // the tile is put back at index 0.
                    if (displayList.size() < 9 && displayList.size() > 0 && displayList.get(0) != null) {
                        displayList.add(0, null);
                    }
                    refreshGrid();
                }
            });
        }
        DisplayUtils.showCenterDialog(confirmDialog);
    }

    private void uploadNext() {
        // Empty queue: hides the progress view and posts the reply.
        if (pendingUploads == null || pendingUploads.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            submitReply();
            return;
        }
        String path = pendingUploads.get(0).getPath();
        // Entries with an empty path or a missing file are dropped without calling back, and the
        // next entry is tried. An empty queue hides the progress view and posts the reply.
        if (TextUtils.isEmpty(path)) {
            pendingUploads.remove(0);
            uploadNext();
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            pendingUploads.remove(0);
            uploadNext();
            return;
        }
        mCircleProgress.setProgress(0);
        // Label shows the file number against the selection size, e.g. the second of three reads
        // "2/3".
        mTvProgress.setText((uploadIndex + 1) + "/" + selectedMedia.size());
        // The result comes back through onProgress2, onSuccess2 or onFailure2.
        OssUploader.getInstance(this).uploadFilePath(path);
    }

    @Override
    public void updateItemText(int id, String item) {
        // For any id but 2, continues with the next upload until uploadIndex reaches the selection
        // size, then posts the reply.
        if (id != 2) {
            //不是最后一个，则继续上传
            if (uploadIndex != selectedMedia.size()) {
                uploadNext();
            } else {
                submitReply();
            }
        }
    }

    @Override
    public void updateItem(int id, Object item) {
        if (resourceModels.size() > 0) {
            // The returned id is stored on the most recently added model, the one just registered
            // by onSuccess2.
            ResourceModel resourceModel = resourceModels.get(resourceModels.size() - 1);
            resourceModel.resourceId = item.toString();
        }
        //不是最后一个，则继续上传
        if (uploadIndex != selectedMedia.size()) {
            uploadNext();
        } else {
            submitReply();
        }
    }

    @Override
    public void onProgress2(long cur, long total) {
        // Multiplies before dividing so integer math keeps the percentage: 512 of 2048 gives 25.
        cur = (cur * 100 / total);
        mCircleProgress.setProgress((int) cur);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_reply_add;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData(Bundle savedInstanceState) {
        tv_submit.setOnClickListener(this);
        // Blocks emoji and caps the text at 5000 characters.
        InputFilter[] filters = new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(5000)};
        mEtContent.setFilters(filters);
        // Uses the config cached in UserSession when present, otherwise loads it before initOss
        // runs.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            loadOssConfig();
        } else {
            initOss();
        }
        if (savedInstanceState != null) {
            // After recreation the selection comes back from the state saved in
            // onSaveInstanceState; otherwise moduleType comes from the intent with 3 as default.
            selectedMedia = savedInstanceState.getParcelableArrayList("data");
            moduleType = savedInstanceState.getInt("moduleType");
        } else {
            Intent intent = getIntent();
            moduleType = intent.getIntExtra("moduleType", 3);
        }

        mToolbar.setTitle("回复");
    }

    @Override
    protected void initView() {
        if (replyPost == null) {
            replyPost = new PatrolAddReplyPost();
        }
        // Patrol and item ids come from the "key1" and "key2" extras, defaulting to 0.
        replyPost.patrolId = getIntent().getIntExtra("key1", 0);
        replyPost.patrolItemId = getIntent().getIntExtra("key2", 0);

        if (selectedMedia != null) {
            // Adds the add tile only below nine items and only when index 0 is not already the add
            // tile.
            if (selectedMedia.size() < 9 && (selectedMedia.size() <= 0 || selectedMedia.get(0) != null)) {
                displayList.add(0, null);
            }
            displayList.addAll(selectedMedia);
        } else {
            displayList.add(0, null);
            selectedMedia = new ArrayList<>();
        }
        refreshGrid();
    }

    @Override
    public void onItemClick(View v, int position) {
        int vid = v.getId();
        AlbumFile item = displayList.get(position);
        currentPosition = position;
        if (vid == R.id.iv_res) {
            // A tap on the add tile opens the camera unless nine items are already chosen.
            if (item == null) {
                if (selectedMedia.size() == 9) {
                    showToast("一次最多只能选择9张图片或视频");
                    return;
                }
                openCameraWithPermissions();
            } else {
                // When the add tile is shown, displayList is one longer, so the position shifts
                // down by one to index selectedMedia.
                int p = displayList.size() != selectedMedia.size() ? position - 1 : position;
                previewResource(p, v);
            }
        } else if (vid == R.id.iv_delete) {
            // The add tile cannot be deleted.
            if (item == null) {
                return;
            }
            showDeleteDialog();
        }
    }

    @Override
    public void showReplyResult(InspectAddReplyResponse responses) {
        // Tells the caller the reply was added, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showOssConfig(OssConfigResponse ossConfig) {
        // Caches the config in the session, so later screens read it without loading.
        UserSession.setOssConfig(ossConfig);
        this.ossConfig = ossConfig;
        initOss();
    }

    @Override
    public void showMessage(String msg) {
        // Re-enables submit so the user can retry; the message text is not shown here.
        tv_submit.setClickable(true);
    }

    @Override
    public void onFailure2(String filePath, String cause) {
        // An empty path or a path containing "wav" only hides the progress view; other failures
        // count the file as done, drop it and continue with the next.
        if (isEmpty(filePath) || filePath.contains("wav")) {
            mLlProgress.setVisibility(View.GONE);
        } else {
            uploadIndex++;
            if (pendingUploads.size() > 0) {
                pendingUploads.remove(0);
            }
            uploadNext();
            if (uploadIndex == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
        // The failure cause is shown in every case.
        showToast(cause);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused edit text the keyboard is hidden; the event is still
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSuccess2(String url) {
        // Counts this file as finished before building its model from the queue head.
        uploadIndex++;
        if (pendingUploads.size() > 0) {
            AlbumFile item = pendingUploads.get(0);
            ResourceModel model = new ResourceModel();
            model.resourceSize = item.getSize();
            model.resourceUrl = url;
            // Compressed images record the original path so delete and resubmit checks match
            // selectedMedia paths.
            model.localPath = originalPaths.containsKey(item.getPath())
                    ? originalPaths.get(item.getPath()) : item.getPath();
            ResourceProperty p = new ResourceProperty();
            if (item.getMediaType() == 2) {
                model.resourceType = 3;
                // Duration in milliseconds becomes whole seconds: 15500 gives 15.
                p.timeSeconds = (int) item.getDuration() / 1000;
            } else {
                model.resourceType = 1;
                p.high = ImageUtils.getImageHeight(item.getPath());
                p.width = ImageUtils.getImageWidth(item.getPath());
            }
            model.properties = p;
            resourceModels.add(model);
            // The next upload is not started here; it starts when this registration reports back
            // in updateItem or updateItemText.
            submitResource(model);
            pendingUploads.remove(0);
        }
        if (uploadIndex == selectedMedia.size() - 1) {
            mLlProgress.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume for analytics session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("moduleType", moduleType);
        // Saves the selection and moduleType so initData can restore them after recreation.
        outState.putParcelableArrayList("data", selectedMedia);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
