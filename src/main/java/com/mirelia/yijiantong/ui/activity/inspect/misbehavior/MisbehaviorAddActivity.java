/*
 * Collects a behaviour record (workers, time, record type, text and up to nine photos or videos),
 * uploads the media to OSS one file at a time, and then posts the record. On submit, onClick
 * validates the form and queues the selected files not yet uploaded; images go through Luban
 * compression into uploadQueue and videos go in directly. uploadNext sends the head of the queue,
 * onSuccess2 turns it into a ResourceModel and registers it through ResourcePresenter, and the
 * reply in updateItem or updateItemText calls uploadNext again. The chain ends in
 * publishMisbehavior once uploadedCount equals the size of selectedMedia. displayList mirrors
 * selectedMedia in the grid with a leading null "add" cell while fewer than nine items are picked.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.MisbehaviorAddPost;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.presenter.MisbehaviorAddPresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MisbehaviorAddActivity extends BaseMvpActivity<MisbehaviorAddPresenter> implements View.OnClickListener,
        OnItemClickListener, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback, PositionUpdateView,
        MisbehaviorAddPresenter.MisbehaviorAddView {
    /**
     * Request code for the worker picker; onActivityResult tells it apart from 1024, the media
     * picker.
     */
    private final int WORKER_MEMBER = 100;
    /**
     * The view fields are package-private so the generated ViewBinder can assign them.
     */
    TextView tv_type;
    TextView tv_time;
    TextView tv_misbehavior_member;
    AppCompatEditText mEtContent;
    MyGridView mGvRes;
    TextView tv_submit;
    LinearLayout layout_member;
    LinearLayout layout_time;
    LinearLayout layout_type;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;

    /**
     * Body of the final request; created in initData, then filled by the pickers, the worker
     * result and submit.
     */
    private MisbehaviorAddPost misbehaviorPost;
    /**
     * Sum of the picked items' sizes, recomputed in onActivityResult.
     */
    private long totalSize;
    private int moduleType;
    /**
     * displayList position of the last clicked cell; the delete dialog reads it when the user
     * confirms.
     */
    private int selectedIndex;
    private OssConfigResponse ossConfig;
    private ResourcePresenter uploader;
    private AddResourceAdapter resourceAdapter;
    private CustomAlertDialog deleteDialog;
    private OptionsPickerView typePicker;
    private TimePickerView timePicker;
    /**
     * Counts Luban callbacks, success or error, in the current batch; reset to 0 before each
     * compressImages.
     */
    private int compressedCount;
    /**
     * Items counted as finished (uploaded, skipped or failed) out of selectedMedia; reaching
     * selectedMedia.size() triggers publishing.
     */
    private int uploadedCount;
    private ArrayList<String> typeOptions = new ArrayList<>();
    /**
     * Models of the files uploaded so far, kept across submits; localPath lets a resubmit skip
     * them and lets a delete drop them.
     */
    private List<ResourceModel> uploadedModels = new ArrayList<>();
    /**
     * Maps a compressed file's path to the original picked path, so localPath always refers to the
     * file in selectedMedia.
     */
    private Map<String, String> compressedSources = new HashMap<>();

    /**
     * Picked items, at most nine; null until initData or a restored state sets it.
     */
    private ArrayList<AlbumFile> selectedMedia;
    /**
     * Grid source; a null at index 0 is the add cell.
     */
    private ArrayList<AlbumFile> displayList = new ArrayList<>();
    private ArrayList<AlbumFile> uploadQueue = new ArrayList<>();

    /**
     * index is a position in selectedMedia, with the add cell already subtracted by the caller.
     * Media type 2 becomes resource type 3 (video) and everything else type 1 (image).
     */
    private void previewResource(int index, View view) {
        //停止播放录音
        AudioPlayer.getInstance().stop();

        List<ResourceModel> res = new ArrayList<>();
        for (AlbumFile item : selectedMedia) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = item.getPath();
            if (item.getMediaType() == 2) {
                model.resourceType = 3;
            } else {
                model.resourceType = 1;
            }
            res.add(model);
        }

        ResourceModel res0 = res.get(index);

        if (res0 == null) {
            return;
        }
        // Converts index into a position in the image-only list. For example, with [video, A, B]
        // and B tapped (index 2), picList is [A, B]: i=0 does not match, so index becomes 0; i=1
        // matches, so index becomes 1.
        if (res0.resourceType == 1) {
            ArrayList<String> picList = new ArrayList<>();
            for (ResourceModel m : res) {
                if (m.resourceType == 1) {
                    picList.add(m.resourceUrl);
                }
            }

            for (int i = 0; i < picList.size(); i++) {
                String url = picList.get(i);
                if (TextUtils.equals(res0.resourceUrl, url)) {
                    index = i;
                    break;
                }
                // 未找到时回到第一张
                index = 0;
            }

            showImagePreview(this, index, picList, view);
        } else
        // 预览视频
        {
            // The video model goes to VideoPreviewActivity as a Serializable under "data".
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", res0);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Registers a finished upload with the server. The result arrives in updateItem or
     * updateItemText, and there it is matched to the last entry of uploadedModels.
     */
    private void uploadResource(final ResourceModel model) {
        // The company id is stamped on the model just before it is sent.
        model.companyId = UserSession.getCompanyId();

        // Created lazily once and reused for each file; onDestroy detaches it.
        if (uploader == null) {
            uploader = new ResourcePresenter();
            uploader.attachView(this);
        }

        uploader.submitResource(model);
    }


    /**
     * Requests camera, storage and audio together; RxPermissions emits true only when all of them
     * are granted, so the picker opens only then.
     */
    private void requestMediaPermission() {
        new RxPermissions(this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        openMediaPicker();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void openMediaPicker() {
        Intent intent = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // Passes the current selection to the picker; the new list comes back under request code
        // 1024.
        bundle.putParcelableArrayList("data", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    /**
     * Built lazily on the first tap of layout_time.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();

        // Calendar months count from 0, so the range starts on 1 January 2019 and ends at the
        // current time, which keeps future times out.
        startDate.set(2019, 0, 1);

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same formatted string is shown and stored as happendTime.
                String time = DateUtil.formatDateWithPattern(date, DateUtil.dateTimeFormat);
                tv_time.setText(time);
                misbehaviorPost.happendTime = time;
            }

        });

//年月日时分秒 的显示与否
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePickerBuilder.setCancelText("取消");
        timePickerBuilder.setSubmitText("确认");
        timePickerBuilder.setContentTextSize(18);
        timePickerBuilder.setTitleSize(20);
        timePickerBuilder.setOutSideCancelable(false);
        timePickerBuilder.isCyclic(true);
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.isDialog(false);

        timePicker = timePickerBuilder.build();
    }

    /**
     * ignoreBy(100) makes Luban leave files under 100 KB as they are, and the filter keeps GIFs
     * and empty paths out of compression.
     */
    private void compressImages(final List<String> paths) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");

        Luban.Builder builder = Luban.with(this);
        builder.load(paths);
        builder.ignoreBy(100);
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                compressedCount++;
                // Pairs each result with an input by callback count: the second callback maps to
                // paths.get(1).
                compressedSources.put(file.getPath(), paths.get(compressedCount - 1));

                AlbumFile item = new AlbumFile();
                item.setPath(file.getPath());
                item.setMediaType(1);
                // Compressed images are appended after the videos already queued in onClick, so
                // the videos upload first.
                uploadQueue.add(item);

                // Uploading starts only after every path has reported back, by success or by
                // error.
                if (compressedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNext();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression is counted as both compressed and finished, so the file is
                // never uploaded but publishing can still be reached.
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
     * Called once, lazily, so the two options are added only once.
     */
    private void initTypePicker() {
        //添加记录类型数据源
        typeOptions.add("不良行为");
        typeOptions.add("良好行为");

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = typeOptions.get(options1);
                tv_type.setText(tx);

                // The option index becomes recordType: 0 for the first option and 1 for the
                // second.
                misbehaviorPost.recordType = options1;
            }
        });
        optionsPickerBuilder.setTitleText("记录类型");//设置提示标题
        optionsPickerBuilder.isCenterLabel(false);
        optionsPickerBuilder.isRestoreItem(true);
        optionsPickerBuilder.setLineSpacingMultiplier(2f);
        optionsPickerBuilder.setCancelText("取消");
        optionsPickerBuilder.setSubmitText("确定");

        typePicker = optionsPickerBuilder.build();
        typePicker.setPicker(typeOptions);//设置选项
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Bundle savedInstanceState) {
        layout_member.setOnClickListener(this);
        layout_time.setOnClickListener(this);
        layout_type.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Removes emoji and limits the text to 5000 characters.
        mEtContent.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(5000)});

        // Uses the OSS config cached in UserSession, or fetches it; showOssConfig then sets up the
        // uploader.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initOssUploader();
        }

        int module;
        // After the activity is recreated, the selection and moduleType come from the saved state;
        // otherwise moduleType comes from the intent, with 3 as the default.
        if (savedInstanceState != null) {
            selectedMedia = savedInstanceState.getParcelableArrayList("data");
            module = savedInstanceState.getInt("moduleType");
        } else {
            module = getIntent().getIntExtra("moduleType", 3);
        }
        moduleType = module;

    }

    /**
     * position is a position in displayList, so it includes the add cell when one is shown.
     */
    @Override
    public void onItemClick(View view, int position) {
        AlbumFile imageItem = displayList.get(position);
        selectedIndex = position;
        switch (view.getId()) {
            case R.id.iv_res:
                // A null entry is the add cell.
                if (imageItem == null) {
                    if (selectedMedia.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                    } else {
                        requestMediaPermission();
                    }
                } else {
                    int index = position;

                    // When the sizes differ, displayList starts with the add cell. With three
                    // items, [null, a, b, c], tapping c at position 3 gives index 2.
                    if (displayList.size() != selectedMedia.size()) {
                        index = position - 1;
                    }

                    previewResource(index, view);
                }
                break;
            case R.id.iv_delete:
                if (imageItem == null) {
                    return;
                }
                showDeleteDialog();
                break;
        }
    }

    /**
     * Sends the queue head to OSS. Empty paths and missing files are counted and dropped and the
     * next one is tried; once the queue is empty the progress view is hidden and the record is
     * published once every picked item is counted. The counter shows
     * uploadedCount+1 out of all picked items.
     */
    private void uploadNext() {
        if (uploadQueue != null && uploadQueue.size() != 0) {
            final AlbumFile item = uploadQueue.get(0);
            String path = item.getPath();
            // Empty paths and missing files are counted as finished and dropped, so the chain
            // keeps moving.
            if (TextUtils.isEmpty(path)) {
                uploadedCount++;
                uploadQueue.remove(0);
                uploadNext();
            } else {
                File file = new File(path);
                if (file.exists()) {
                    mCircleProgress.setProgress(0);
                    // With 2 items finished out of 5, the counter shows "3/5".
                    mTvProgress.setText((uploadedCount + 1) + "/" + selectedMedia.size());
                    // Set on each upload: the authentication screens (btn_add of the worker picker) take the one callback.
                    OssUploader.getInstance(this).setCallback(this);
                    OssUploader.getInstance(this).uploadFilePath(path);
                } else {
                    uploadedCount++;
                    uploadQueue.remove(0);
                    uploadNext();
                }
            }
        } else {
            // The progress view is hidden whether or not everything is counted; publishing happens
            // only when every item is counted.
            mLlProgress.setVisibility(View.GONE);
            if (uploadedCount == selectedMedia.size()) {
                //发布
                publishMisbehavior();
            }
        }
    }

    /**
     * Reply to a resource registration. The value's string form becomes the id of the newest
     * model, which onSuccess2 has just added.
     */
    @Override
    public void updateItem(int postType, Object o) {
        if (uploadedModels.size() > 0) {
            uploadedModels.get(uploadedModels.size() - 1).resourceId = o.toString();
        }

        if (uploadedCount == selectedMedia.size()) {
            //发布
            publishMisbehavior();
        } else {
            uploadNext();
        }
    }

    /**
     * Collects the non-empty resource ids. resourceIds is replaced only when something was
     * uploaded, so a text-only record sends it as it is.
     */
    private void publishMisbehavior() {
        List<String> resIds = new ArrayList<>();
        if (uploadedModels.size() > 0) {
            for (ResourceModel model : uploadedModels) {
                if (!isEmpty(model.resourceId)) {
                    resIds.add(model.resourceId);
                }
            }
            misbehaviorPost.resourceIds.clear();
            misbehaviorPost.resourceIds.addAll(resIds);
        }

        Logger.d("******publishSafeCheck*******", new Gson().toJson(misbehaviorPost));
        if (presenter == null) {
            // The presenter is created here if it does not exist yet.
            presenter = new MisbehaviorAddPresenter(this, this);
        }
        presenter.addMisbehavior(misbehaviorPost);
    }

    /**
     * Replies with postType 2 are ignored. Other replies keep the chain going as updateItem does,
     * but leave that model without an id, so publish leaves it out.
     */
    @Override
    public void updateItemText(int postType, String msg) {
        if (postType != 2) {
            if (uploadedCount == selectedMedia.size()) {
                //发布
                publishMisbehavior();
            } else {
                uploadNext();
            }
        }
    }

    /**
     * The adapter is created once around displayList; later changes only notify it.
     */
    private void refreshGrid() {
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, displayList, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        if (misbehaviorPost == null) {
            misbehaviorPost = new MisbehaviorAddPost();
        }

        if (selectedMedia != null) {
            // The add cell is prepended when fewer than nine items are picked and the list does
            // not already start with null.
            if (selectedMedia.size() < 9 && (selectedMedia.size() <= 0 || selectedMedia.get(0) != null)) {
                displayList.add(0, null);
            }
            displayList.addAll(selectedMedia);
        } else {
            // On a fresh start, the grid shows only the add cell.
            displayList.add(0, null);
            selectedMedia = new ArrayList<>();
        }

        refreshGrid();
    }

    /**
     * Comma-separated ids received from the worker picker as "key1" and sent back to it under the
     * same key.
     */
    private String faceWorkerIds;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == WORKER_MEMBER && data != null) {
                String faceWorkerNames = data.getStringExtra("key2");
                tv_misbehavior_member.setText(faceWorkerNames);

                faceWorkerIds = data.getStringExtra("key1");
                // Split on commas into the id array of the request.
                misbehaviorPost.faceWorkerIdList = faceWorkerIds.split(",");
            } else if (requestCode == 1024 && data != null) {
                ArrayList<AlbumFile> items = data.getParcelableArrayListExtra("data");
                // The picker's result replaces the whole selection.
                selectedMedia.clear();
                selectedMedia.addAll(items);

                totalSize = 0;
                for (AlbumFile item : items) {
                    totalSize += item.getSize();
                }

                displayList.clear();
                // The display list is rebuilt, with the add cell only when fewer than nine items
                // are picked.
                if (selectedMedia.size() < 9) {
                    displayList.add(null);
                }
                displayList.addAll(selectedMedia);

                refreshGrid();
            }
        }
    }

    /**
     * The dialog is built once; the listener reads selectedIndex when it runs, so one dialog
     * serves every cell.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(MisbehaviorAddActivity.this, "是否删除该图片或视频？",
                    "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (v.getId() == R.id.tv_right) {
                        AlbumFile removed;
                        // With nine items there is no add cell, so the display position equals the
                        // selection index. Otherwise one is subtracted: with [null, a, b, c, d],
                        // deleting at 2 removes b at index 1.
                        if (selectedMedia.size() == 9) {
                            removed = selectedMedia.remove(selectedIndex);
                        } else {
                            removed = selectedMedia.remove(selectedIndex - 1);
                        }
                        // Drops the uploaded model of the deleted file so it is not published; the
                        // loop runs backwards so removals do not shift the indices still to be
                        // checked.
                        for (int i = uploadedModels.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(removed.getPath(), uploadedModels.get(i).localPath)) {
                                uploadedModels.remove(i);
                            }
                        }

                        displayList.remove(selectedIndex);

                        // Deleting from nine leaves eight items starting with a real one, so the
                        // add cell is restored.
                        if (displayList.size() < 9 && displayList.size() > 0 &&
                                displayList.get(0) != null) {
                            displayList.add(0, null);
                        }

                        refreshGrid();

                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteDialog);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that come too quickly after the previous one.
        if (!DisplayUtils.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_member:
                Intent i = new Intent(this, WorkerSearchSelectionActivity.class);
                i.putExtra("key1", faceWorkerIds);
                startActivityForResult(i, WORKER_MEMBER);
                break;
            case R.id.tv_submit:
                // Submit stays disabled until validation fails or showMessage re-enables it.
                tv_submit.setClickable(false);
                String msg;
                if (isEmpty(faceWorkerIds)) {
                    msg = "请选择人员姓名";
                } else {
                    String content = mEtContent.getText().toString();

                    // A displayList size under 2 means no media is picked (only the add cell), so
                    // text is then required.
                    if (displayList.size() < 2 && isEmpty(content)) {
                        msg = "请确认图片和文字至少提交一种信息";
                    } else if (tv_time.getText().length() == 0) {
                        msg = "请选择发生时间";
                    } else if (tv_type.getText().length() == 0) {
                        msg = "请选择记录类型";
                    } else {
                        // 验证通过
                        if (!isEmpty(content)) {
                            misbehaviorPost.content = content;
                        }

                        //检查是否有文件需要上传
                        if (selectedMedia.size() > 0) {
                            //将所有文件加入待上传队列
                            uploadQueue.clear();
                            // Starts from every picked file, then removes those whose path matches
                            // an uploaded model's localPath.
                            uploadQueue.addAll(selectedMedia);

                            //如果部分文件已上传，将已上传的文件排除队列
                            if (uploadedModels.size() > 0) {
                                for (AlbumFile item : selectedMedia) {
                                    for (ResourceModel m : uploadedModels) {
                                        if (item.getPath().equals(m.localPath)) {
                                            uploadQueue.remove(item);
                                            break;
                                        }
                                    }
                                }
                            }

                            if (uploadQueue.size() > 0) {
                                // uploadedCount starts from the files already uploaded, since it
                                // is compared against the whole selectedMedia size, while the queue
                                // holds only the files not yet uploaded.
                                uploadedCount = selectedMedia.size() - uploadQueue.size();
                                List<String> compressPaths = new ArrayList<>();
                                List<AlbumFile> tmpList = new ArrayList<>();
                                tmpList.addAll(uploadQueue);
                                uploadQueue.clear();
                                // 图片压缩
                                for (AlbumFile mm : tmpList) {
                                    // Images are compressed first; other media go straight into
                                    // the queue.
                                    if (mm.getMediaType() == 1) {
                                        compressPaths.add(mm.getPath());
                                    } else {
                                        uploadQueue.add(mm);
                                    }
                                }

                                if (compressPaths.size() > 0) {
                                    compressedCount = 0;
                                    compressImages(compressPaths);
                                } else {
                                    // With no images to compress, the upload starts right away.
                                    mLlProgress.setVisibility(View.VISIBLE);
                                    mTvProgress.setVisibility(View.VISIBLE);
                                    uploadNext();
                                }
                                return;
                            }
                        }

                        // With nothing left to upload, the record is posted at once.
                        publishMisbehavior();
                        return;
                    }
                }

                showToast(msg);
                tv_submit.setClickable(true);
                break;
            case R.id.layout_time:
                if (timePicker == null) {
                    initTimePicker();
                }

                timePicker.show(true);
                break;
            case R.id.layout_type:
                if (typePicker == null) {
                    initTypePicker();
                }
                typePicker.show(true);
                break;

            default:
                break;
        }
    }

    /**
     * On touch-down outside the focused edit text the keyboard is hidden, and the event is still
     * passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                hiddenKeyBords(v);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.achievement_misbehavior_layout_add;
    }

    @Override
    protected void onPause() {
        super.onPause();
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

        // Detaches the resource presenter from this activity.
        if (uploader != null) {
            uploader.clearView();
        }
    }

    /**
     * Configures the shared OssUploader with the OSS config and the profile id, and makes this
     * activity its callback.
     */
    private void initOssUploader() {
        OssUploader uploader = OssUploader.getInstance(this);
        uploader.init(ossConfig.accessKeyId, ossConfig.accessKeySecret,
                ossConfig.endPoint, ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    private void requestOssConfig() {
        new OssConfigPresenter(this).loadOssConfig();
    }

    @Override
    public void showOssConfig(OssConfigResponse response) {
        // The response is cached in UserSession so later screens can skip the request.
        UserSession.setOssConfig(response);
        ossConfig = response;
        initOssUploader();
    }

    @Override
    public void onProgress2(long current, long total) {
        // current is multiplied before the division so precision is kept: 512 of 2048 gives 25.
        int percent = (int) (current * 100 / total);
        mCircleProgress.setProgress(percent);
    }

    @Override
    public void onFailure2(String fileUrl, String fileSize) {
        // An empty URL or a URL containing "wav" stops the chain without counting the file; the
        // progress view is hidden and the second argument is shown.
        if (isEmpty(fileUrl) || fileUrl.contains("wav")) {
            mLlProgress.setVisibility(View.GONE);
            showToast(fileSize);
            return;
        }
        // Any other failure counts the file as finished, drops it from the queue and moves to the
        // next.
        uploadedCount++;

        if (uploadQueue.size() > 0) {
            uploadQueue.remove(0);
        }

        uploadNext();
        if (uploadedCount == selectedMedia.size() - 1) {
            mLlProgress.setVisibility(View.GONE);
        }
        showToast(fileSize);
    }

    /**
     * Builds the resource model from the queue head before removing it, so metadata and upload
     * stay in step. Registration then drives what happens next through updateItem.
     */
    @Override
    public void onSuccess2(String fileUrl) {
        // The file is counted as soon as OSS reports success, before registration replies.
        uploadedCount++;

        if (uploadQueue.size() > 0) {
            AlbumFile item = uploadQueue.get(0);

            ResourceModel resourceModel = new ResourceModel();
            resourceModel.resourceSize = item.getSize();
            resourceModel.resourceUrl = fileUrl;
            resourceModel.localPath = compressedSources.containsKey(item.getPath())
                    ? compressedSources.get(item.getPath()) : item.getPath();
            ResourceProperty resourceProperty = new ResourceProperty();
            if (item.getMediaType() == 2) {
                resourceModel.resourceType = 3;
                // item.getDuration() is in milliseconds; for example 12500 is stored as 12 seconds.
                resourceProperty.timeSeconds = (int) item.getDuration() / 1000;
            } else {
                resourceModel.resourceType = 1;
                // Height and width are read from the queued path, which is the compressed file for
                // images.
                resourceProperty.high = ImageUtils.getImageHeight(item.getPath());
                resourceProperty.width = ImageUtils.getImageWidth(item.getPath());
            }
            resourceModel.properties = resourceProperty;
            uploadedModels.add(resourceModel);
            uploadResource(resourceModel);
            uploadQueue.remove(0);
        }

        if (uploadedCount == selectedMedia.size() - 1) {
            mLlProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Only success closes the screen with RESULT_OK; otherwise it stays open.
     */
    @Override
    public void showAddResult(Boolean success) {
        if(success)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Re-enables submit so the user can retry; the uploaded models are kept, so a retry
        // uploads only the files still missing.
        tv_submit.setClickable(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // These keys match the ones initView reads back after recreation.
        savedInstanceState.putInt("moduleType", moduleType);
        savedInstanceState.putParcelableArrayList("data", selectedMedia);
    }
}
