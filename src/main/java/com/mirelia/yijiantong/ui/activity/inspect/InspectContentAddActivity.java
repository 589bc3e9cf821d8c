/*
 * Collects one inspection entry and returns it to the calling screen as an InspectItem result. The
 * user chooses a responsible person, a check point and a two-level check type, then enters text
 * and up to nine photos or videos. On submit, images are compressed with Luban and each file is
 * uploaded one at a time through OssUploader. Each finished upload is registered through
 * ResourcePresenter, and the id it returns moves the chain on to the next file. uploadedCount is
 * compared with selectedMedia.size() at every step, and publishInspect finishes the activity once
 * every item has been counted. The media list, moduleType and the InspectItem are saved across
 * recreation.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.InspectItem;
import com.mirelia.yijiantong.bean.InspectTypeItem;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.presenter.InspectTypePresenter;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.activity.inspect.patrol.PatrolPointListActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.UserSession;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InspectContentAddActivity extends BaseMvpActivity<InspectTypePresenter> implements View.OnClickListener,
        OnItemClickListener,
        OssConfigPresenter.OssConfigView, OssUploader.UploadCallback,
        PositionUpdateView, InspectTypePresenter.InspectTypeView {

    RelativeLayout mRlRoot;
    CustomToolbar mToolbar;
    LinearLayout ll_duty;
    TextView tv_duty_person;//整改责任人

    LinearLayout ll_check_item;
    TextView tv_check_item;//检查大类
    LinearLayout ll_check_class;
    TextView tv_check_class;//检查小类
    LinearLayout ll_check_point;
    TextView tv_check_point;//检查点

    AppCompatEditText mEtContent;
    MyGridView mGvRes;
    TextView tv_submit;//提交

    //上传进度
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    //选择资源加载
    LinearLayout mLlLoad;
    TextView mTvLoading;

    /**
     * Holds the media without the add slot. Its indexes are one less than those of displayMedia
     * whenever the grid shows the add slot.
     */
    private ArrayList<AlbumFile> selectedMedia;// 用户从拍摄页选择的原始媒体数据

    /**
     * Backs the grid adapter. A leading null is the add button and is present only while fewer
     * than nine items are selected.
     */
    private ArrayList<AlbumFile> displayMedia = new ArrayList<>();// 用于在grid展示的资源
    /**
     * Works as a FIFO queue: uploadNext always sends element 0, and the upload callbacks remove
     * it.
     */
    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>();// 待上传的图片和视频
    /**
     * Counts items that are finished: uploaded, failed or skipped. The chain ends when this count
     * equals selectedMedia.size().
     */
    private int uploadedCount;
    /**
     * Counts Luban callbacks, both successes and errors, for the current batch. Compression is
     * complete when this count equals the number of image paths.
     */
    private int compressedCount;
    /**
     * Original path of each compressed image, keyed by its compressed path.
     */
    private Map<String, String> originalPaths = new HashMap<>();

    /**
     * checkItemTypes and checkItemNames are filled together in the same order, so a picker index
     * selects both the label and its type. The class lists below follow the same rule.
     */
    private List<InspectTypeItem> checkItemTypes = new ArrayList<>();
    private List<InspectTypeItem> checkClassTypes = new ArrayList<>();
    private ArrayList<String> checkItemNames = new ArrayList<>();
    private ArrayList<String> checkClassNames = new ArrayList<>();

    private OptionsPickerView<String> checkItemPicker;
    private OptionsPickerView<String> checkClassPicker;

    private AddResourceAdapter adapter;
    private CustomAlertDialog deleteDialog;
    /**
     * Set on every grid click and read later by the delete dialog, so the dialog acts on the last
     * item tapped.
     */
    private int clickedPosition;

    /**
     * Summed from item.getSize(), the same value stored as resourceSize on upload.
     */
    private long totalVideoDuration;


    /**
     * Taken from the intent, with 3 as the default, or restored from saved state. It is passed on
     * to the person picker.
     */
    private int moduleType;

    private OssConfigResponse ossConfig;
    private ResourcePresenter resourceSubmitter;
    /**
     * Keeps resources across failed submits. localPath is matched against selectedMedia paths so
     * that items already uploaded are not sent again.
     */
    private List<ResourceModel> uploadedResources = new ArrayList<>();

    private InspectItem inspectItem;//Post提交的整改编辑内容
    private ProfileModel dutyProfile;//整改责任人

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_content_add;
    }

    @Override
    protected void initView() {
        // Restoring saved state may yield a null InspectItem, and later code writes its fields
        // without null checks.
        if (inspectItem == null) {
            inspectItem = new InspectItem();
        }
        // Adds the add slot only when fewer than nine items are selected. A list whose first
        // element is already null is not given a second one. For example, three restored items
        // give [null, a, b, c].
        if (selectedMedia != null) {
            if (selectedMedia.size() < 9) {
                if (selectedMedia.size() > 0) {
                    if (selectedMedia.get(0) != null) {
                        displayMedia.add(0, null);
                    }
                } else {
                    displayMedia.add(0, null);
                }
            }
            displayMedia.addAll(selectedMedia);
        } else {
            displayMedia.add(0, null);
            selectedMedia = new ArrayList<>();
        }
        // Check types are requested right away; showTypes fills the big-class picker when the data
        // arrives.
        refreshMediaGrid();

        loadCheckTypes();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        ll_duty.setOnClickListener(this);
        ll_check_item.setOnClickListener(this);
        ll_check_class.setOnClickListener(this);
        ll_check_point.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Emoji are filtered out and the text is capped at 5000 characters.
        mEtContent.setFilters(new InputFilter[]{
                new EmojiInputFilter(),
                new InputFilter.LengthFilter(5000)
        });

        // A cached OSS configuration is used directly. Without one, it is fetched, and
        // showOssConfig later caches it and initialises the uploader.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initOss();
        }

        if (savedInstanceState != null) {
            selectedMedia = savedInstanceState.getParcelableArrayList("data");
            moduleType = savedInstanceState.getInt("moduleType");
            inspectItem = savedInstanceState.getParcelable("postBody");
        } else {
            moduleType = getIntent().getIntExtra("moduleType", 3);
        }

        mToolbar.setTitle("添加检查内容");
    }

    @Override
    public void onItemClick(View view, int position) {
        // 获取被点击的实体数据
        AlbumFile item = displayMedia.get(position);
        // Kept for confirmDeleteMedia, whose dialog listener reads this position when the user
        // confirms.
        clickedPosition = position;

        // 根据点击View的id分别处理
        switch (view.getId()) {
            case R.id.iv_res:
                if (item == null) { // 如果是添加按钮，则检查数量限制，必要时打开拍照页
                    // The limit of nine counts only real media, because selectedMedia never holds
                    // the add slot.
                    if (selectedMedia.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                    } else {
                        requestMediaPermissions();
                    }
                } else { // 如果是图片或视频，预览
                    // Converts the grid position to a selectedMedia index. With the add slot
                    // present, as in [null, a, b], position 2 maps to index 1; with nine items
                    // there is no slot, so the index stays the same.
                    int indexToShow = position;
                    if (displayMedia.size() != selectedMedia.size()) {
                        indexToShow = position - 1;
                    }
                    previewMedia(indexToShow, view);
                }

                break;
            case R.id.iv_delete:
                if (item == null) {
                    return;
                }
                confirmDeleteMedia();
                break;
            default:
                break;
        }
    }

    private void previewMedia(int position, View view) {
        AudioPlayer.getInstance().stop();

        // Videos (getMediaType() == 2) become resourceType 3 and everything else becomes 1, matching the
        // types used on upload.
        List<ResourceModel> resources = new ArrayList<>();
        // Rebuilds the full list from selectedMedia, so position must be an index into
        // selectedMedia and not into the grid.
        for (AlbumFile item : selectedMedia) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = item.getPath();
            // 视频为3，图片为1
            if (item.getMediaType() == 2) {
                model.resourceType = 3;
            } else {
                model.resourceType = 1;
            }
            resources.add(model);
        }

        ResourceModel resource = resources.get(position);
        if (resource == null) {
            return;
        }

        // 如果是图片
        if (resource.resourceType == 1) {
            ArrayList<String> images = new ArrayList<>();
            for (ResourceModel r : resources) {
                if (r.resourceType == 1) {
                    images.add(r.resourceUrl);
                }
            }

            // The image viewer receives only images, so the position is mapped into that filtered
            // list. For example, with [imgA, video, imgB] and position 2, the list becomes [A, B]
            // and the index becomes 1.
            for (int i = 0; i < images.size(); i++) {
                String current = images.get(i);
                if (TextUtils.equals(resource.resourceUrl, current)) {
                    position = i;
                    break;
                }
            }
            showImagePreview(this, position, images, view);

        } else { // 如果是视频
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", resource);
            intent.putExtras(bundle);
            startActivity(intent);

            // The fade replaces the default transition when the video screen opens.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void showOssConfig(OssConfigResponse data) {
        // Cached so that later openings of this screen skip the request.
        UserSession.setOssConfig(data);

        ossConfig = data;
        initOss();
    }

    private void submitResource(ResourceModel resource) {
        // The company id is set on every submit. The presenter is created once and reused, and its
        // reply comes back through updateItem.
        resource.companyId = UserSession.getCompanyId();
        if (resourceSubmitter == null) {
            resourceSubmitter = new ResourcePresenter();
            resourceSubmitter.attachView(this);
        }

        resourceSubmitter.submitResource(resource);
    }

    @Override
    public void onProgress2(long value, long max) {
        // The value is multiplied before it is divided so that integer division keeps precision.
        // For example, 512 of 2048 gives 25.
        int progress = (int) (value * 100 / max);
        mCircleProgress.setProgress(progress);
    }

    // 申请访问摄像头，存储的权限
    private void requestMediaPermissions() {
        // RxPermissions emits true only if all four permissions are granted, so one denial blocks
        // the capture screen.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        openMediaCapture();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void openMediaCapture() {
        Intent intent = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // The current selection is passed along so the capture screen can start from it. Its
        // result returns under request code 1024 in onActivityResult.
        bundle.putParcelableArrayList("data", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    @Override
    public void showTypes(List<InspectTypeItem> data) {
        if (data != null) {
            checkItemTypes.clear();
            checkItemTypes.addAll(data);
            checkItemNames.clear();
            for (InspectTypeItem item : data) {
                checkItemNames.add(item.name);
            }
            // Builds or refreshes the picker without showing it. The picker opens when
            // ll_check_item is tapped.
            showCheckItemPicker();
        }
    }

    @Override
    public void showSubTypes(List<InspectTypeItem> list) {
        if (list != null) {
            checkClassTypes.clear();
            checkClassTypes.addAll(list);
            checkClassNames.clear();
            for (InspectTypeItem item : list) {
                checkClassNames.add(item.name);
            }
            // Unlike the big-class list, the sub-class picker opens as soon as its data arrives,
            // because the request comes from a tap on ll_check_class.
            showCheckClassPicker();
        }
    }

    private void showCheckItemPicker() {
        if (checkItemPicker == null) {
            checkItemPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // The chosen big-class id is stored in inspectItem.checkClassId.
                    int selectId = checkItemTypes.get(options1).id;

                    // Choosing the same big class again keeps the current sub-class. A different
                    // one clears the sub-class name and code and resets checkItemId to 0, so
                    // submit asks for a new sub-class.
                    if (selectId != inspectItem.checkClassId) {
                        tv_check_item.setText(checkItemNames.get(options1));
                        inspectItem.checkItem = checkItemNames.get(options1);
                        inspectItem.checkItemCode = checkItemTypes.get(options1).code;

                        inspectItem.checkClassId = selectId;
                        inspectItem.checkClass = "";
                        inspectItem.checkClassCode = "";

                        inspectItem.checkItemId = 0;

                        tv_check_class.setText("请选择");
                    }

                }
            }).setTitleText("检查大类")
                    .isCenterLabel(false)
                    .isRestoreItem(true)
                    .setLineSpacingMultiplier(2.0F) // 设置 间隔
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .build();

        }
        // setPicker runs on every call, so a list refreshed from the server replaces the picker's
        // options while the picker itself is reused.
        checkItemPicker.setPicker(checkItemNames);
    }

    private void showCheckClassPicker() {
        if (checkClassPicker == null) {
            checkClassPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    tv_check_class.setText(checkClassNames.get(options1));
                    inspectItem.checkClass = checkClassNames.get(options1);
                    inspectItem.checkClassCode = checkClassTypes.get(options1).code;

                    // The sub-class id goes into checkItemId, which submit checks before it
                    // proceeds.
                    inspectItem.checkItemId = checkClassTypes.get(options1).id;

                }
            }).setTitleText("检查小类")
                    .isCenterLabel(false)
                    .isRestoreItem(true)
                    .setLineSpacingMultiplier(2.0F) // 设置 间隔
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .build();

        }
        checkClassPicker.setPicker(checkClassNames);
        checkClassPicker.show(true);
    }

    // 压缩图片
    private void compressMedia(final List<String> paths) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");

        Luban.Builder builder = Luban.with(this);
        builder.load(paths);
        // Luban's ignoreBy is in kilobytes: files under 100 KB are left as they are.
        builder.ignoreBy(100);
        // Only paths that pass this predicate are compressed, so GIFs and empty paths are excluded
        // from compression.
        builder.filter(input -> {// 如果不是gif图
            return !TextUtils.isEmpty(input) && !input.toLowerCase().endsWith(".gif");
        });
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                compressedCount += 1;
                // Pairs each result with the input path at the same position, in the order the
                // callbacks arrive. The map lets onSuccess2 record the original path instead of
                // the compressed one.
                originalPaths.put(file.getPath(), paths.get(compressedCount - 1));

                AlbumFile mediaItem = new AlbumFile();
                mediaItem.setPath(file.getPath());
                mediaItem.setMediaType(1);

                // Compressed images are appended after the videos that onClick queued first, so
                // videos are uploaded before images.
                pendingUploads.add(mediaItem);

                // Uploading starts only once every image has produced a callback, either success
                // or error.
                if (compressedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);

                    uploadNext();
                }
            }

            @Override
            public void onError(Throwable e) {
                compressedCount += 1;
                // A failed compression is also counted as uploaded and is never queued, so the
                // totals can still reach selectedMedia.size().
                uploadedCount += 1;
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

    private void initOss() {
        OssUploader uploader = OssUploader.getInstance(this);
        // Registering this activity as the callback sends upload progress, success and failure to
        // onProgress2, onSuccess2 and onFailure2. This has to happen before uploadNext runs.
        uploader.init(ossConfig.accessKeyId,
                ossConfig.accessKeySecret,
                ossConfig.endPoint,
                ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    private void loadCheckTypes() {
        if (presenter == null) {
            // The presenter is created lazily if the base class has not provided one. Its results
            // arrive in showTypes and showSubTypes.
            presenter = new InspectTypePresenter(this, this);
        }

        presenter.loadInspectTypes();
    }


    private void requestOssConfig() {
        // The configuration arrives later through showOssConfig.
        OssConfigPresenter configPresenter = new OssConfigPresenter(this);
        configPresenter.loadOssConfig();
    }

    //资源提交成功后记录资源id
    @Override
    public void updateItem(int index, Object data) {
        // The returned id belongs to the resource most recently added in onSuccess2, because only
        // one upload is in flight at a time.
        if (uploadedResources.size() > 0) {
            uploadedResources.get(uploadedResources.size() - 1).resourceId = data.toString();
        }

        // The chain either finishes with publishInspect or continues with the next queued file.
        if (uploadedCount == selectedMedia.size()) {
            publishInspect();
        } else {
            uploadNext();
        }
    }

    @Override
    public void updateItemText(int index, String data) {

        // Any index other than 2 advances the chain in the same way as updateItem.
        if (index != 2) {
            if (uploadedCount == selectedMedia.size()) {
                publishInspect();
            } else {
                uploadNext();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Makes submit clickable again so the user can retry after a message from a presenter.
        tv_submit.setClickable(true);
    }

    @Override
    public void onFailure2(String fileUrl, String error) {
        // For a non-empty URL that does not contain "wav", the failed item is counted as done,
        // removed from the queue, and the chain continues. Otherwise the progress view is hidden
        // and the chain stops.
        if (!isEmpty(fileUrl) && !fileUrl.contains("wav")) {
            uploadedCount += 1;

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

        showToast(error);
    }

    @Override
    public void onSuccess2(String fileUrl) {
        // The count rises even when the queue is empty, which keeps it in step with selectedMedia.
        uploadedCount += 1;

        if (pendingUploads.size() > 0) {
            AlbumFile item = pendingUploads.get(0);
            ResourceModel resource = new ResourceModel();
            resource.resourceSize = item.getSize();
            resource.resourceUrl = fileUrl;
            // For a compressed image, the original path is stored instead of the compressed one.
            // This lets a later submit match the resource to its selectedMedia entry and skip it.
            resource.localPath = originalPaths.containsKey(item.getPath())
                    ? originalPaths.get(item.getPath()) : item.getPath();

            ResourceProperty property = new ResourceProperty();
            if (item.getMediaType() == 2) {
                resource.resourceType = 3;
                // The duration from getDuration() is in milliseconds and is stored as whole seconds; for
                // example, 12345 becomes 12.
                property.timeSeconds = (int) item.getDuration() / 1000;
            } else {
                resource.resourceType = 1;
                property.high = ImageUtils.getImageHeight(item.getPath());
                property.width = ImageUtils.getImageWidth(item.getPath());
            }
            resource.properties = property;
            uploadedResources.add(resource);

            // The head is removed only after submitResource is started. The next upload begins
            // from updateItem once the resource id is returned.
            submitResource(resource);

            pendingUploads.remove(0);
        }

        if (uploadedCount == selectedMedia.size() - 1) {
            mLlProgress.setVisibility(View.GONE);
        }
    }

    private void uploadNext() {
        // Empty or missing entries and files are counted and dropped recursively, so the chain
        // ends by hiding the progress view and publishing once every item is counted.
        if (pendingUploads == null || pendingUploads.size() == 0) {
            // With nothing left to upload, publishing happens only if every selected item has been
            // counted.
            mLlProgress.setVisibility(View.GONE);
            if (uploadedCount == selectedMedia.size()) {
                publishInspect();
            }
            return;
        }

        String currentPath = pendingUploads.get(0).getPath();
        if (TextUtils.isEmpty(currentPath)) {
            uploadedCount += 1;
            pendingUploads.remove(0);
            uploadNext();
            return;
        }

        File file = new File(currentPath);
        if (!file.exists()) {
            uploadedCount += 1;
            pendingUploads.remove(0);
            uploadNext();
            return;
        }

        mCircleProgress.setProgress(0);
        // Shows the number of the item being sent. For example, with 2 of 5 counted, the label
        // reads "3/5".
        mTvProgress.setText((uploadedCount + 1) + "/" + selectedMedia.size());

        OssUploader.getInstance(this).uploadFilePath(currentPath);
    }

    @Override
    public void onClick(View v) {

        // Taps are ignored whenever DisplayUtils.isClickAllowed returns false.
        if (DisplayUtils.isClickAllowed()) {

            switch (v.getId()) {
                case R.id.ll_duty:
                    Intent intent = new Intent(this, PersonSearchSelectionSingleActivity.class);
                    intent.putExtra("moduleType", moduleType);
                    if (dutyProfile != null) {
                        intent.putExtra("person", dutyProfile);
                    }
                    // Request code 100 returns the chosen person to onActivityResult. The current
                    // choice is passed along so the picker can show it.
                    startActivityForResult(intent, 100);
                    break;

                case R.id.ll_check_item:
                    if (checkItemPicker != null) {
                        // The picker exists only after showTypes has run, so taps made before the
                        // types load do nothing.
                        checkItemPicker.show(true);
                    }
                    break;
                case R.id.ll_check_class:
                    if (inspectItem.checkClassId == 0) {
                        showToast("请先选择检查大类");
                    } else {
                        // The sub-class list depends on the chosen big class, so it is fetched on
                        // each tap and shown by showSubTypes.
                        presenter.loadSubInspectTypes(inspectItem.checkClassId);
                    }

                    break;
                case R.id.ll_check_point:
                    intent = new Intent(this, PatrolPointListActivity.class);
                    intent.putExtra("key1", inspectItem.inspectPointId);
                    intent.putExtra("from", "inspect");
                    // Request code 101 returns the chosen point id and name.
                    startActivityForResult(intent, 101);
                    break;

                case R.id.tv_submit:

                    // Required fields are checked in screen order, and only the first missing one
                    // is reported.
                    if (inspectItem.memberId == 0) {
                        showToast("请选择整改责任人");
                    } else if (inspectItem.checkClassId == 0) {
                        showToast("请选择检查大类");
                    } else if (inspectItem.checkItemId == 0) {
                        showToast("请选择检查小类");
                    } else if (inspectItem.inspectPointId == 0) {
                        showToast("请先选择检查点");
                    } else {

                        String text = mEtContent.getText().toString();
                        //至少要有文字或图片
                        if (displayMedia.size() < 2 && isEmpty(text)) {
                            showToast("请确认图片和文字至少提交一种信息");
                            return;
                        }

                        // Disabled until the chain finishes or showMessage re-enables it, which
                        // prevents a second parallel submit.
                        tv_submit.setClickable(false);
                        if (!isEmpty(text)) {
                            inspectItem.checkContent = text;
                        }

                        if (selectedMedia.size() > 0) {
                            pendingUploads.clear();
                            pendingUploads.addAll(selectedMedia);


                            // On a retry, items whose path matches the localPath of an earlier
                            // uploaded resource are removed from the queue, so only the rest are
                            // uploaded.
                            if (uploadedResources.size() > 0) {
                                for (AlbumFile item : selectedMedia) {
                                    for (ResourceModel resource : uploadedResources) {
                                        if (item.getPath().equals(resource.localPath)) {
                                            pendingUploads.remove(item);
                                            break;
                                        }
                                    }
                                }
                            }

                            if (pendingUploads.size() > 0) {
                                // Starts the count at the items already uploaded, which stay in
                                // uploadedResources.
                                uploadedCount = selectedMedia.size() - pendingUploads.size();
                                //上传的图片files
                                List<String> imageFiles = new ArrayList<>();
                                List<AlbumFile> another = new ArrayList<>();
                                another.addAll(pendingUploads);
                                pendingUploads.clear();
                                // The queue is split: images go to compression and re-enter the
                                // queue later, while videos stay in it so they upload first.
                                for (AlbumFile item : another) {
                                    // 如果是图片，放进压缩队列
                                    if (item.getMediaType() == 1) {
                                        imageFiles.add(item.getPath());
                                    } else { // 如果不是图片，放进待上传
                                        pendingUploads.add(item);
                                    }
                                }

                                if (imageFiles.size() > 0) {
                                    compressedCount = 0;
                                    compressMedia(imageFiles);
                                } else {
                                    mLlProgress.setVisibility(View.VISIBLE);
                                    mTvProgress.setVisibility(View.VISIBLE);
                                    uploadNext();
                                }
                                return;
                            }
                        }

                        // Reached when there is no media or everything was uploaded earlier. It
                        // publishes with the resources already collected.
                        publishInspect();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void publishInspect() {
        List<String> resources = new ArrayList<>();
        if (uploadedResources.size() > 0) {
            for (ResourceModel model : uploadedResources) {
                // Resources without a returned id are skipped, so only successfully registered
                // uploads are attached.
                if (isEmpty(model.resourceId)) {
                    continue;
                }
                resources.add(model.resourceId);
            }

            inspectItem.resourceIdList.addAll(resources);
            // The local media list goes along with the result so the caller can show it.
            inspectItem.mediaList = selectedMedia;
        }
        Logger.d("******publishSafeCheck*******", new Gson().toJson(inspectItem));

        Intent intent = new Intent();
        intent.putExtra("key1", inspectItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshMediaGrid() {
        if (adapter == null) {
            // The adapter keeps the displayMedia list itself, so later changes only need
            // notifyDataSetChanged.
            adapter = new AddResourceAdapter(this, displayMedia, this);
            mGvRes.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void confirmDeleteMedia() {
        if (deleteDialog == null) {
            // The dialog is built once. Its listener reads clickedPosition when the user confirms,
            // so each use acts on the latest tapped item.
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？",
                    "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (v.getId() == R.id.tv_right) {

                        // With nine items there is no add slot, so grid and list positions are
                        // equal. Otherwise the list index is one less than the grid position.
                        if (selectedMedia.size() == 9) {
                            selectedMedia.remove(clickedPosition);
                        } else {
                            selectedMedia.remove(clickedPosition - 1);
                        }
                        displayMedia.remove(clickedPosition);

                        // Adds the add slot back when deleting drops the count below nine. For
                        // example, deleting one of nine leaves eight items and becomes [null,
                        // …eight].
                        if (displayMedia.size() < 9 && displayMedia.size() > 0) {
                            if (displayMedia.get(0) != null) {
                                displayMedia.add(0, null);
                            }
                        }
                        refreshMediaGrid();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteDialog);
    }
//监听回调数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 100 && data != null) {
                dutyProfile = (ProfileModel) data.getSerializableExtra("key1");
                // Name and id are copied into the InspectItem, and submit requires a non-zero
                // memberId.
                tv_duty_person.setText(dutyProfile.getName());

                inspectItem.memberName = dutyProfile.getName();
                inspectItem.memberId = (int) dutyProfile.getId();

            } else if (requestCode == 101 && data != null) {
                inspectItem.inspectPointId = data.getIntExtra("key1", 0);
                inspectItem.inspectPointName = data.getStringExtra("key2");

                tv_check_point.setText(inspectItem.inspectPointName);
            } else if (requestCode == 1024 && null != data) {
                // The capture screen returns the full selection, so both lists are rebuilt from it
                // and not merged.
                ArrayList<AlbumFile> get = data.getParcelableArrayListExtra("data");

                selectedMedia.clear();
                selectedMedia.addAll(get);

                totalVideoDuration = 0;
                for (AlbumFile item : get) {
                    totalVideoDuration += item.getSize(); // 文件大小相加
                }

                displayMedia.clear();
                // The add slot is kept only while the selection is under the limit of nine.
                if (selectedMedia.size() < 9) {
                    displayMedia.add(null);
                }
                displayMedia.addAll(selectedMedia);

                refreshMediaGrid();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resourceSubmitter != null) {
            // Detaches this activity from the resource presenter so that late replies are not
            // delivered to a destroyed screen.
            resourceSubmitter.clearView();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // On each touch-down, the keyboard is hidden when isOutsideEditText reports the touch
            // outside the focused view. The event is then dispatched as usual.
            if (isOutsideEditText(v, event)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page pause and resume are reported to the Umeng MobclickAgent analytics library.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here match the ones initData reads back when savedInstanceState is not null.
        outState.putInt("moduleType", moduleType);
        outState.putParcelableArrayList("data", selectedMedia);
        outState.putParcelable("postBody", inspectItem);
    }
}
