/*
 * Lets the user edit one patrol record: pick a responsible person, a top category and a sub
 * category, choose a patrol point, type text and attach up to nine photos or videos. The activity
 * then returns the updated InspectItem as its result. Choices made in pickers and child activities
 * are written straight into the shared inspectItem. mediaList holds the chosen media, and
 * displayList mirrors it with an optional leading null that the grid shows as the add button. On
 * submit, media not yet uploaded are queued, images are compressed, and files go one at a time to
 * the OSS uploader; each success is registered through ResourcePresenter, and that reply in
 * updateItem starts the next upload until publishPatrol gathers the resource ids and finishes.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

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
import com.mirelia.yijiantong.ui.activity.inspect.PersonSearchSelectionSingleActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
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
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the callback target for the OSS uploader, the type and config presenters and the
 * resource presenter (through PositionUpdateView), so every asynchronous result comes back into
 * this activity's state.
 */
public class PatrolContentEditActivity extends BaseMvpActivity<InspectTypePresenter> implements
        View.OnClickListener, OnItemClickListener, OssUploader.UploadCallback, PositionUpdateView,
        InspectTypePresenter.InspectTypeView, OssConfigPresenter.OssConfigView {

    /**
     * These view fields are filled by the view binder in the same package before any method here
     * reads them.
     */
    RelativeLayout mRlRoot;
    CustomToolbar mToolbar;
    LinearLayout ll_duty;
    TextView tv_duty_person;
    LinearLayout ll_check_item;
    TextView tv_check_item;
    LinearLayout ll_check_class;
    TextView tv_check_class;
    LinearLayout ll_check_point;
    TextView tv_check_point;
    AppCompatEditText mEtContent;
    MyGridView mGvRes;
    TextView tv_submit;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;
    /**
     * Last person returned by the person picker; it is passed back to that picker so the current
     * choice can be shown.
     */
    private ProfileModel profile;
    private OptionsPickerView<String> checkItemPicker;
    private OptionsPickerView<String> checkClassPicker;
    /**
     * Comes from the intent extra, defaulting to 3, and is only forwarded to the person selection
     * screen.
     */
    private int moduleType;
    /**
     * The record being edited and finally returned. Pickers and results write into it directly,
     * and submit validation reads its ids.
     */
    private InspectItem inspectItem;
    /**
     * Position in displayList, not in mediaList, of the last tapped grid cell. The delete dialog
     * reads it later.
     */
    private int clickedIndex;
    /**
     * The real media items, at most nine, with no placeholder. Upload counts and progress totals
     * are measured against its size.
     */
    private ArrayList<AlbumFile> mediaList;
    /**
     * The adapter's backing list: mediaList plus a leading null when fewer than nine items are
     * present. It is only mutated in place, never reassigned, because the adapter keeps this
     * instance.
     */
    private ArrayList<AlbumFile> displayList = new ArrayList<>();
    private ArrayList<AlbumFile> pendingList = new ArrayList<>(); //等待上传的资源
    private long totalDuration;
    /**
     * checkItemTypes and checkItemNames are parallel lists, so the picker's option index selects
     * the same entry in both. The same pairing holds for checkClassTypes and checkClassNames.
     */
    private List<InspectTypeItem> checkItemTypes = new ArrayList<>();
    private List<InspectTypeItem> checkClassTypes = new ArrayList<>();
    private ArrayList<String> checkItemNames = new ArrayList<>();
    private ArrayList<String> checkClassNames = new ArrayList<>();
    /**
     * Entries are matched by localPath on a later submit, so media that already uploaded are not
     * sent again.
     */
    private List<ResourceModel> uploadedResources = new ArrayList<>(); //已经上传成功的资源
    /**
     * Created lazily by submitResource on the first successful upload.
     */
    private ResourcePresenter uploader;
    /**
     * Reset to zero at the start of each upload run. It is incremented on both upload success and
     * upload failure, so a failed file still counts as handled.
     */
    private int uploadedCount; //已上传文件数量
    /**
     * Counts both successes and errors of the current compression run, so reaching
     * compressList.size() means every image has reported back.
     */
    private int compressedCount;
    /**
     * Lets onSuccess2 store the original path as localPath, which submit compares against
     * mediaList paths.
     */
    private Map<String, String> originalPaths = new HashMap<>(); //压缩后的路径对应的原图路径
    private CustomAlertDialog deleteDialog;
    private AddResourceAdapter resourceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patrol_content;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // All five rows and the submit button share one handler, onClick, which dispatches on the
        // view id.
        ll_duty.setOnClickListener(this);
        ll_check_item.setOnClickListener(this);
        ll_check_class.setOnClickListener(this);
        ll_check_point.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // Emoji are filtered out and the content is capped at 5000 characters.
        mEtContent.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(5000)});

        //oss配置信息
        ossConfig = UserSession.getOssConfig();
        // A cached OSS configuration is used right away. Otherwise it is fetched, and
        // showOssConfig initialises the uploader once the response arrives.
        if (ossConfig == null) {
            loadOssConfig();
        } else {
            initOssUpload();
        }

        // After recreation, the media, module type and record come back from the keys written in
        // onSaveInstanceState. A fresh start reads the record from the intent's "key1" extra and
        // takes its media from it.
        if (savedInstanceState != null) {
            mediaList = savedInstanceState.getParcelableArrayList("data");
            moduleType = savedInstanceState.getInt("moduleType");
            inspectItem = savedInstanceState.getParcelable("postBody");
        } else {
            moduleType = getIntent().getIntExtra("moduleType", 3);
            inspectItem = getIntent().getParcelableExtra("key1");
            if (inspectItem != null) {
                mediaList = inspectItem.mediaList;
            }
        }

        mToolbar.setTitle("编辑巡查内容");

    }

    @Override
    protected void initView() {
        // Reads the inspectItem and mediaList that initData sets. A missing record is replaced by
        // an empty one, so later code never has to check inspectItem for null.
        if (inspectItem == null) {
            inspectItem = new InspectItem();
        } else {
            tv_duty_person.setText(inspectItem.memberName);
            tv_check_item.setText(inspectItem.checkItem);
            tv_check_class.setText(inspectItem.checkClass);
            tv_check_point.setText(inspectItem.inspectPointName);
            mEtContent.setText(inspectItem.checkContent);
            // Old ids are cleared because publishPatrol appends the ids of every uploaded
            // resource. Keeping them would duplicate ids that are re-sent, or keep ids of media
            // removed since.
            inspectItem.resourceIdList.clear(); //清空原有的资源id
        }
        // Builds the placeholder slot. For example, 3 media give the list [null, m0, m1, m2],
        // while 9 media give 9 entries with no add slot. A list whose first element is null gets
        // no extra placeholder.
        if (mediaList != null) {
            int size = mediaList.size();
            if (size < 9) { //满9个时不显示添加按钮
                if (size > 0) {
                    if (mediaList.get(0) != null) {
                        displayList.add(0, null);
                    }
                } else {
                    displayList.add(0, null);
                }
            }
            displayList.addAll(mediaList);
        } else {
            displayList.add(0, null);
            mediaList = new ArrayList<>();
        }
        refreshMediaGrid();

        // Requests the top category list. Its answer, showTypes, builds the category picker but
        // does not open it.
        loadInspectTypes();
    }


    /**
     * Camera, storage and microphone permissions are requested together. The camera opens only
     * when all are granted; otherwise a toast asks for them.
     */
    private void requestMediaPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        permissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe((Action1<Boolean>) granted -> {
                    if (granted) {
                        openCamera();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }


    private void openCamera() {
        Intent i = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // The current mediaList is passed along so the capture screen starts from the existing
        // selection. Its reply arrives in onActivityResult under request code 1024.
        bundle.putParcelableArrayList("data", mediaList);
        i.putExtras(bundle);
        startActivityForResult(i, 1024);
    }

    private void refreshMediaGrid() {
        // The adapter is created once over displayList. Later calls only notify it, which works
        // because displayList is the same list instance.
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, displayList, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the image either adds media, when the cell holds the null placeholder, or
        // previews it. Tapping the delete icon asks for confirmation, and the placeholder has no
        // delete action.
        AlbumFile mediaItem = displayList.get(position);
        clickedIndex = position;
        switch (view.getId()) {
            case R.id.iv_res:
                if (mediaItem == null) {
                    int size = mediaList.size();
                    // The placeholder is absent at nine media, so this guard covers any path where
                    // the cell is null with the list already full.
                    if (size == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                        return;
                    }
                    requestMediaPermissions();
                } else {
                    // Converts a grid position to a mediaList index. With 3 media, displayList
                    // holds 4 entries, so tapping position 2 maps to media index 1; with 9 media
                    // the sizes match and no shift applies.
                    int index = displayList.size() != mediaList.size() ? position - 1 : position;
                    previewResource(index, view);
                }
                break;
            case R.id.iv_delete:
                if (mediaItem == null) {
                    return;
                }
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // The dialog and its listener are built once and reused. Each confirmation reads the
            // current clickedIndex, so the item deleted is always the one last tapped.
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？",
                    "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (view.getId() == R.id.tv_right) {
                        // At nine media there is no placeholder, so the grid position equals the
                        // media index; otherwise the leading null shifts it by one. For example,
                        // deleting grid position 4 of 9 removes media 4 and leaves 8.
                        if (mediaList.size() == 9) {
                            mediaList.remove(clickedIndex);
                        } else {
                            mediaList.remove(clickedIndex - 1);
                        }
                        displayList.remove(clickedIndex);
                        // Once the list drops below nine and does not start with null, the add
                        // slot is put back. In the example above, 8 media become [null, ...] with
                        // 9 cells.
                        if (displayList.size() < 9 && displayList.size() > 0) {
                            if (displayList.get(0) != null) {
                                displayList.add(0, null);
                            }
                        }
                        refreshMediaGrid();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteDialog);
    }

    private void previewResource(int position, View view) {
        // Any audio playing is stopped before the preview opens.
        AudioPlayer.getInstance().stop();
        List<ResourceModel> resourceModels = new ArrayList<>();
        // Media type 2 maps to resource type 3 (video); every other type maps to 1 (image). The
        // list is built parallel to mediaList, so the passed index selects the tapped item.
        for (AlbumFile mediaItem : mediaList) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = mediaItem.getPath();
            if (mediaItem.getMediaType() == 2) { //视频
                model.resourceType = 3;
            } else { //图片
                model.resourceType = 1;
            }
            resourceModels.add(model);
        }
        ResourceModel resourceModel = resourceModels.get(position);
        if (resourceModel == null) {
            return;
        }
        if (resourceModel.resourceType == 1) {
            //收集所有图片地址
            ArrayList<String> urlList = new ArrayList<>();
            for (ResourceModel model : resourceModels) {
                if (model.resourceType == 1) {
                    urlList.add(model.resourceUrl);
                }
            }
            // The image viewer receives only image URLs, so the index is remapped within that
            // list. For media [video, A, B], tapping B at index 2 gives the URL list [A, B] and
            // position 1.
            for (int i = 0; i < urlList.size(); i++) {
                String url = urlList.get(i);
                if (TextUtils.equals(resourceModel.resourceUrl, url)) { //url相同
                    position = i;
                    break;
                }
            }

            showImagePreview(this, position, urlList, view);
        } else {
            // Videos open in their own preview screen with the ResourceModel passed as a
            // serializable extra, using a fade transition.
            Intent i = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", resourceModel);
            i.putExtras(bundle);
            startActivity(i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever DisplayUtils.isClickAllowed returns false.
        if (!DisplayUtils.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_duty:
                Intent i1 = new Intent(this, PersonSearchSelectionSingleActivity.class);
                i1.putExtra("moduleType", moduleType);
                if (profile != null) {
                    i1.putExtra("person", profile);
                }
                // The chosen person comes back in onActivityResult under request code 100.
                startActivityForResult(i1, 100);
                break;
            case R.id.ll_check_item:
                // The picker exists only after showTypes has received the category list, so taps
                // before that do nothing.
                if (checkItemPicker != null) {
                    checkItemPicker.show(true);
                }
                break;
            case R.id.ll_check_class:
                // The id set by the top-category picker is stored in checkClassId and used here as
                // the parent for the sub category request. showSubTypes then opens the sub picker.
                int checkItemId = inspectItem.checkClassId;
                if (checkItemId == 0) {
                    showToast("请先选择巡查大类");
                } else {
                    presenter.loadSubInspectTypes(checkItemId);
                }
                break;
            case R.id.ll_check_point:
                Intent i2 = new Intent(this, PatrolPointListActivity.class);
                // The current point id is passed so the list can mark it. The selection returns
                // under request code 101.
                i2.putExtra("key1", inspectItem.inspectPointId);
                i2.putExtra("from", "patrol");
                startActivityForResult(i2, 101);
                break;
            case R.id.tv_submit:
                // Checks run in order: person, top category, sub category, point. Only the first
                // missing one is reported.
                if (inspectItem.memberId == 0) {
                    showToast("请选择整改责任人");
                } else if (inspectItem.checkClassId == 0) {
                    showToast("请选择巡查大类");
                } else if (inspectItem.checkItemId == 0) {
                    showToast("请选择巡查小类");
                } else if (inspectItem.inspectPointId == 0) {
                    showToast("请先选择巡查点");
                } else {
                    String content = mEtContent.getText().toString();
                    // A displayList of fewer than 2 entries holds no media (only the placeholder),
                    // so text is then required.
                    if (displayList.size() < 2 && isEmpty(content)) {
                        showToast("请确认图片和文字至少提交一种信息");
                    } else {
                        // Submit is disabled for the upload run. showMessage is the only place
                        // here that enables it again.
                        tv_submit.setClickable(false);
                        if (!isEmpty(content)) {
                            inspectItem.checkContent = content;
                        }
                        //压缩图片后再上传
                        if (mediaList.size() > 0) {
                            // The queue starts as all media, then drops any whose path equals the
                            // localPath of an already uploaded resource. For compressed images
                            // that localPath is the original path.
                            pendingList.clear();
                            pendingList.addAll(mediaList);
                            //判断哪些资源已经上传成功
                            if (uploadedResources.size() > 0) {
                                for (AlbumFile mediaItem : mediaList) {
                                    for (ResourceModel model : uploadedResources) {
                                        if (mediaItem.getPath().equals(model.localPath)) {
                                            pendingList.remove(mediaItem);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (pendingList.size() > 0) {
                                // The upload counter restarts, while progress text is still shown
                                // against the full mediaList size.
                                uploadedCount = 0;
                                List<String> compressList = new ArrayList<>();
                                List<AlbumFile> list = new ArrayList<>();
                                list.addAll(pendingList);
                                pendingList.clear();
                                // Media type 1 (images) go to compression; all others return to
                                // the queue at once. Compressed images are appended later, so
                                // videos upload first.
                                for (AlbumFile mediaItem : list) { //把视频和图片区分开来
                                    if (mediaItem.getMediaType() == 1) { //图片
                                        compressList.add(mediaItem.getPath());
                                    } else {
                                        pendingList.add(mediaItem);
                                    }
                                }
                                if (compressList.size() > 0) {
                                    compressedCount = 0;
                                    compressImages(compressList);
                                } else {
                                    mLlProgress.setVisibility(View.VISIBLE);
                                    mTvProgress.setVisibility(View.VISIBLE);
                                    uploadNextFile();
                                }
                                // The upload chain ends in publishPatrol on its own, so this path
                                // returns instead of publishing now.
                                return;
                            }
                        }
                        // Reached when there are no media or everything was already uploaded, so
                        // the record is returned without uploading.
                        publishPatrol();
                    }
                }
                break;
        }
    }

    private void compressImages(List<String> compressList) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");
        Luban.Builder builder = Luban.with(this);
        builder.load(compressList);
        // Images under 100 KB are not compressed, and GIFs and empty paths are excluded by the
        // filter.
        builder.ignoreBy(100);
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                compressedCount++;
                // Pairs each result with compressList by callback order. This relies on the
                // results arriving in input order; for example, the second success maps to
                // compressList.get(1).
                originalPaths.put(file.getPath(), compressList.get(compressedCount - 1));
                AlbumFile mediaItem = new AlbumFile();
                mediaItem.setPath(file.getPath());
                mediaItem.setMediaType(1);
                // Only the compressed copy is queued for upload; the original path is remembered
                // in originalPaths.
                pendingList.add(mediaItem);
                if (compressedCount == compressList.size()) { //压缩完成上传文件
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed image is counted but never queued, so the upload run simply goes on
                // without it.
                compressedCount++;
                if (compressedCount == compressList.size()) { //压缩完成上传文件
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextFile();
                }
            }
        });
        builder.launch();
    }

    private OssConfigResponse ossConfig;

    /**
     * Configures the shared uploader with the configured key, endpoint and bucket plus the profile
     * id, and routes its callbacks to this activity.
     */
    private void initOssUpload() {
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret,
                ossConfig.endPoint, ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    private void loadOssConfig() {
        new OssConfigPresenter(this).loadOssConfig();
    }

    private void loadInspectTypes() {
        // The presenter is created here if the base class has not provided one. The same instance
        // later serves loadSubInspectTypes.
        if (presenter == null) {
            presenter = new InspectTypePresenter(this, this);
        }
        presenter.loadInspectTypes();
    }


    @Override
    public void showOssConfig(OssConfigResponse ossConfig) {
        // The config is stored in UserSession so later screens can skip this request.
        UserSession.setOssConfig(ossConfig);
        this.ossConfig = ossConfig;
        initOssUpload();
    }

    @Override
    public void showTypes(List<InspectTypeItem> types) {
        if (types != null) {
            checkItemTypes.clear();
            checkItemTypes.addAll(types);
            checkItemNames.clear();
            for (InspectTypeItem type : types) {
                checkItemNames.add(type.name);
            }
            showCheckItemPicker();
        }
    }

    private void showCheckItemPicker() {
        if (checkItemPicker == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Selecting the category that is already chosen changes nothing, so the sub
                    // category stays. A different one resets the sub category fields and label,
                    // which makes submit demand a new sub choice.
                    int checkClassId = checkItemTypes.get(options1).id;
                    if (checkClassId != inspectItem.checkClassId) {
                        tv_check_item.setText(checkItemNames.get(options1));
                        inspectItem.checkItem = checkItemNames.get(options1);
                        inspectItem.checkItemCode = checkItemTypes.get(options1).code;
                        inspectItem.checkClassId = checkClassId;
                        inspectItem.checkClass = "";
                        inspectItem.checkClassCode = "";
                        inspectItem.checkItemId = 0;
                        tv_check_class.setText("请选择");
                    }
                }
            });
            builder.setTitleText("巡查大类");//标题
            builder.isCenterLabel(false);
            builder.isRestoreItem(true);
            builder.setLineSpacingMultiplier(2.0F);
            builder.setCancelText("取消");
            builder.setSubmitText("确定");
            checkItemPicker = builder.build();
        }
        // The option list is refreshed on each response, while the picker itself is built only
        // once.
        checkItemPicker.setPicker(checkItemNames);
    }

    @Override
    public void showSubTypes(List<InspectTypeItem> types) {
        if (types != null) {
            checkClassTypes.clear();
            checkClassTypes.addAll(types);
            checkClassNames.clear();
            for (InspectTypeItem type : types) {
                checkClassNames.add(type.name);
            }
            showCheckClassPicker();
        }
    }

    private void showCheckClassPicker() {
        if (checkClassPicker == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Writes the sub choice; its id goes into checkItemId, which submit requires
                    // to be non-zero.
                    tv_check_class.setText(checkClassNames.get(options1));
                    inspectItem.checkClass = checkClassNames.get(options1);
                    inspectItem.checkClassCode = checkClassTypes.get(options1).code;
                    inspectItem.checkItemId = checkClassTypes.get(options1).id;
                }
            });
            builder.setTitleText("巡查小类");//标题
            builder.isCenterLabel(false);
            builder.isRestoreItem(true);
            builder.setLineSpacingMultiplier(2.0F);
            builder.setCancelText("取消");
            builder.setSubmitText("确定");
            checkClassPicker = builder.build();
        }
        // Unlike the top picker, this one opens as soon as its data arrives, because it is only
        // requested by a tap.
        checkClassPicker.setPicker(checkClassNames);
        checkClassPicker.show(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100 && data != null) {
            // The person arrives as a serializable extra under "key1". The id is narrowed to int
            // for memberId.
            profile = (ProfileModel) data.getSerializableExtra("key1");
            tv_duty_person.setText(profile.getName());
            inspectItem.memberName = profile.getName();
            inspectItem.memberId = (int) profile.getId();
        } else if (requestCode == 101 && data != null) {
            // A missing point id defaults to 0, which submit treats as not chosen.
            inspectItem.inspectPointId = data.getIntExtra("key1", 0);
            inspectItem.inspectPointName = data.getStringExtra("key2");
            tv_check_point.setText(inspectItem.inspectPointName);
        } else if (requestCode == 1024 && data != null) {
            // The capture screen returns the full selection, which replaces mediaList rather than
            // adding to it.
            ArrayList<AlbumFile> list = data.getParcelableArrayListExtra("data");
            mediaList.clear();
            mediaList.addAll(list);
            totalDuration = 0;
            for (AlbumFile mediaItem : list) {
                // totalDuration is the sum of getSize() over the returned items.
                totalDuration += mediaItem.getSize();
            }
            // The grid list is rebuilt from scratch, with the placeholder only while under nine
            // items.
            displayList.clear();
            if (mediaList.size() < 9) {
                displayList.add(null);
            }
            displayList.addAll(mediaList);
            refreshMediaGrid();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The resource presenter exists only if an upload succeeded, so it is detached only in
        // that case.
        if (uploader != null) {
            uploader.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports page pause and resume to the analytics agent, paired with onResume.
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
        // The keys here must match the ones initData reads after recreation.
        outState.putInt("moduleType", moduleType);
        outState.putParcelableArrayList("data", mediaList);
        outState.putParcelable("postBody", inspectItem);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is hidden when the touch falls outside the focused edit
        // text. The event is still passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showMessage(String msg) {
        // Only re-enables the submit button; the message itself is not displayed.
        tv_submit.setClickable(true);
    }

    //一个资源上传完成后
    @Override
    public void onSuccess2(String url) {
        // Each success is paired with the head of pendingList, which stays the file in flight
        // because uploads run one at a time.
        uploadedCount++;
        if (pendingList.size() > 0) {
            AlbumFile mediaItem = pendingList.get(0);
            ResourceModel model = new ResourceModel();
            model.resourceSize = mediaItem.getSize();
            model.resourceUrl = url;
            // For a compressed image, the original path is stored, so a later submit recognises
            // the original as uploaded.
            model.localPath = originalPaths.containsKey(mediaItem.getPath())
                    ? originalPaths.get(mediaItem.getPath()) : mediaItem.getPath();
            ResourceProperty property = new ResourceProperty();
            if (mediaItem.getMediaType() == 2) { //视频
                model.resourceType = 3;
                // The cast applies before division, so 65432 ms becomes 65 seconds. Image
                // dimensions are read from the uploaded (compressed) file.
                property.timeSeconds = (int) mediaItem.getDuration() / 1000;
            } else {
                model.resourceType = 1;
                property.high = ImageUtils.getImageHeight(mediaItem.getPath());
                property.width = ImageUtils.getImageWidth(mediaItem.getPath());
            }
            model.properties = property;
            uploadedResources.add(model);
            // The server's reply arrives in updateItem, which continues the chain. The head is
            // removed here, after the model is built from it.
            submitResource(model);
            pendingList.remove(0);
        }
        if (uploadedCount == mediaList.size() - 1) { //上传完成
            mLlProgress.setVisibility(View.GONE);
        }
    }

    //提交资源信息到服务器
    private void submitResource(ResourceModel model) {
        // The presenter is created on first use and attached to this activity, so its replies
        // reach updateItem or updateItemText.
        model.companyId = UserSession.getCompanyId();
        if (uploader == null) {
            uploader = new ResourcePresenter();
            uploader.attachView(this);
        }
        uploader.submitResource(model);
    }

    //上传下一份文件
    private void uploadNextFile() {
        // An empty queue means every queued file has been handled, so the progress view is hidden
        // and the item is published.
        if (pendingList == null || pendingList.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            publishPatrol();
            return;
        }
        String filePath;
        filePath = pendingList.get(0).getPath();
        // Items with an empty path or a missing file are dropped and the method recurses to the
        // next one. If none are left, the record is published.
        if (TextUtils.isEmpty(filePath)) {
            pendingList.remove(0);
            uploadNextFile();
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            pendingList.remove(0);
            uploadNextFile();
            return;
        }
        mCircleProgress.setProgress(0);
        // Shows position over total, e.g. "2/5" while the second of five media uploads.
        mTvProgress.setText((uploadedCount + 1) + "/" + mediaList.size());
        OssUploader.getInstance(this).uploadFilePath(filePath);
    }

    @Override
    public void updateItem(int type, Object itemId) {
        //用于资源提交到服务器成功后更新本地数据
        if (uploadedResources.size() > 0) {
            // The id belongs to the most recently added resource. This holds because the next
            // upload starts only after this reply, so only one submission is ever pending.
            ResourceModel model = uploadedResources.get(uploadedResources.size() - 1);
            model.resourceId = itemId.toString();
        }
        // Publishing happens only after every medium has been counted as uploaded. Otherwise
        // uploadNextFile sends the next queued file, or publishes once the queue is empty.
        if (uploadedCount == mediaList.size()) {
            publishPatrol();
        } else {
            uploadNextFile();
        }
    }

    private void publishPatrol() {
        // Only resources that received a server id are added; ids cleared in initView are not
        // restored.
        List<String> list = new ArrayList<>();
        if (uploadedResources.size() > 0) {
            for (ResourceModel model : uploadedResources) {
                if (!isEmpty(model.resourceId)) {
                    list.add(model.resourceId);
                }
            }
            inspectItem.resourceIdList.addAll(list);
            inspectItem.mediaList = mediaList;
        }
        Logger.d("******publishSafeCheck*******", new Gson().toJson(inspectItem));

        Intent i = new Intent();
        // The caller receives the whole edited record under "key1" with RESULT_OK.
        i.putExtra("key1", inspectItem);
        setResult(RESULT_OK, i);
        finish();

    }

    @Override
    public void onFailure2(String url, String msg) {
        // An empty URL, or one containing "wav", only hides the progress and stops the chain. Any
        // other failure skips that file and goes on with the next.
        if (isEmpty(url) || url.contains("wav")) { //音频
            mLlProgress.setVisibility(View.GONE);
        } else {
            uploadedCount++;
            if (pendingList.size() > 0) {
                pendingList.remove(0);
            }
            uploadNextFile();
            if (uploadedCount == mediaList.size() - 1) { //上传完成
                mLlProgress.setVisibility(View.GONE);
            }
        }
        showToast(msg);
    }

    @Override
    public void updateItemText(int type, String itemText) {
        // Type 2 replies are ignored; others continue the upload chain exactly as updateItem does.
        if (type != 2) {
            if (uploadedCount == mediaList.size()) { //说明文件已全部上传完成
                publishPatrol();
            } else {
                uploadNextFile();
            }
        }
    }

    @Override
    public void onProgress2(long currentSize, long totalSize) {
        // Converts bytes to a percentage; for example, 512 of 2048 bytes gives 25.
        int progress = (int) (currentSize * 100 / totalSize);
        mCircleProgress.setProgress(progress);
    }
}
