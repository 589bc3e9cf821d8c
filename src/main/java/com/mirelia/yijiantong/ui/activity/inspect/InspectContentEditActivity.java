/*
 * Lets the user edit one inspection entry (responsible person, two levels of check type, check
 * point, text and up to nine photos or videos) and returns it to the caller as an activity result.
 * Pickers and selection screens write straight into the shared inspectItem. mediaList holds the
 * chosen media, and gridMedia mirrors it for the grid with a leading null add cell. On submit,
 * fields are validated, media not yet uploaded are queued in pendingMedia, images are compressed
 * first, and uploadNextFile sends one file at a time through the OSS uploader. Each upload
 * callback advances uploadedCount and the queue; once uploadedCount equals mediaList.size(), the
 * collected resource ids go into the item and the screen finishes with it.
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
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InspectContentEditActivity extends BaseMvpActivity<InspectTypePresenter> implements View.OnClickListener, OnItemClickListener, OssConfigPresenter.OssConfigView, OssUploader.UploadCallback, PositionUpdateView, InspectTypePresenter.InspectTypeView {

    /**
     * The view fields below are assigned by the generated view binder from the layout.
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


    private ResourcePresenter resourcePresenter;
    /**
     * Upload credentials, taken from the session cache or fetched when absent.
     */
    private OssConfigResponse ossConfig;
    private CustomAlertDialog deleteDialog;
    private AddResourceAdapter resourceAdapter;
    /**
     * Sum of the byte sizes of the media last returned by the capture screen.
     */
    private long totalSize;
    /**
     * The entry being edited; pickers and result handlers write into it directly, and
     * submitInspect returns it to the caller.
     */
    private InspectItem inspectItem;


    /**
     * mediaList holds only real media and stays null until initData or initView sets it. gridMedia
     * is the grid's list: mediaList with a null add cell at index 0 while fewer than 9 items are
     * chosen.
     */
    private ArrayList<AlbumFile> mediaList, gridMedia = new ArrayList<>();
    /**
     * Upload queue. Index 0 is the file currently being sent, and the success or failure callback
     * removes it before the next one starts.
     */
    private ArrayList<AlbumFile> pendingMedia = new ArrayList<>();
    /**
     * clickedIndex is a gridMedia position, saved by onItemClick for the delete dialog to use
     * later.
     */
    private int moduleType, clickedIndex;
    private OptionsPickerView<String> checkItemPicker, checkClassPicker;
    private ProfileModel selectedMember;
    /**
     * Each list is index-aligned with its names list below, so a picker's selected position reads
     * both the label and the type's id and code.
     */
    private List<InspectTypeItem> checkClassItems=new ArrayList<>(), checkItemItems=new ArrayList<>();

    private ArrayList<String> checkClassNames = new ArrayList<>();
    private ArrayList<String> checkItemNames = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_content_save;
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
        // The uploader needs credentials before any file can be sent. If none are cached they are
        // requested, and initOss runs later from showOssConfig.
        ossConfig = UserSession.getOssConfig();
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initOss();
        }

        // Restored state uses the keys written in onSaveInstanceState. A fresh start reads the
        // item and its media from the launching intent, with moduleType defaulting to 3.
        if (savedInstanceState != null) {
            mediaList = savedInstanceState.getParcelableArrayList("data");
            moduleType = savedInstanceState.getInt("moduleType");
            inspectItem= savedInstanceState.getParcelable("postBody");
        } else {
            moduleType = getIntent().getIntExtra("moduleType", 3);
            inspectItem=getIntent().getParcelableExtra("key1");
            if (inspectItem!= null) {
                mediaList = inspectItem.mediaList;
            }
        }
        mToolbar.setTitle("编辑检查内容");
    }


    @Override
    protected void initView() {
        // For an edited item, resourceIdList is emptied because submitInspect appends the ids of
        // resources uploaded in this screen to it.
        if (inspectItem==null){
            inspectItem=new InspectItem();
        }else {
            tv_duty_person.setText(inspectItem.memberName);
            tv_check_item.setText(inspectItem.checkItem);
            tv_check_class.setText(inspectItem.checkClass);
            tv_check_point.setText(inspectItem.inspectPointName);
            mEtContent.setText(inspectItem.checkContent);
            inspectItem.resourceIdList.clear();
        }

        // a null entry at the head of the grid is the "add" cell, shown while fewer than 9 items are chosen
        if (mediaList != null) {
            // For 3 restored items the grid becomes [null, a, b, c]. A list that already starts
            // with null, or that has 9 items, gets no extra cell.
            if (mediaList.size() < 9 &&(mediaList.size()<=0||mediaList.get(0)!=null)) {
                gridMedia.add(0, null);
            }
            gridMedia.addAll(mediaList);
        } else {
            gridMedia.add(0, null);
            mediaList = new ArrayList<>();
        }
        refreshResourceGrid();
        // Requests the first-level check types; showTypes fills the first-level picker from them.
        initPresenter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside the focused edit box the keyboard is hidden. The event is
        // always passed on to super, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(View view, int position) {
        AlbumFile item = gridMedia.get(position);
        // Saved before the switch so the delete dialog, which acts later, knows which grid cell
        // was chosen.
        clickedIndex = position;
        switch (view.getId()) {
            case R.id.iv_delete:
                // The add cell has no delete action.
                if (item == null) return;
                showDeleteDialog();
                break;
            // Example: with grid [null, a, b] and mediaList [a, b], tapping position 2 previews
            // mediaList index 1, which is b.
            case R.id.iv_res:
                if (item == null) {
                    // The limit is checked on mediaList, not gridMedia, because the grid may also
                    // hold the add cell.
                    if (mediaList.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                        return;
                    }
                    requestMediaPermissions();
                } else {
                    // when the "add" cell is shown, grid positions are shifted by one
                    previewMedia(gridMedia.size() != mediaList.size() ? position - 1 : position, view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOssConfig(OssConfigResponse config) {
        // The config is cached in the session and then applied to the uploader.
        UserSession.setOssConfig(config);
        ossConfig = config;
        initOss();
    }

    @Override
    public void showMessage(String message) {
        // Re-enables the submit button that onClick disabled, so the user can try again.
        tv_submit.setClickable(true);
    }

    @Override
    public void onFailure2(String key, String message) {
        // A failure whose key is non-empty and does not contain "wav" counts the file as handled
        // and moves on to the next queued file. Any other failure only hides the progress view,
        // without starting another upload.
        if (!isEmpty(key) && !key.contains("wav")) {
            uploadedCount++;
            if (pendingMedia.size() > 0) {
                pendingMedia.remove(0);
            }
            uploadNextFile();
            if (uploadedCount == mediaList.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        } else {
            mLlProgress.setVisibility(View.GONE);
        }
        showToast(message);
    }

    @Override
    public void updateItem(int index, Object response) {
        // Stores the returned id on the newest resource model, the one onSuccess2 added last. It
        // then either finishes with submitInspect or uploads the next queued file.
        if (uploadedResources.size() > 0) {
            uploadedResources.get(uploadedResources.size() - 1).resourceId = response.toString();
        }
        if (uploadedCount == mediaList.size()) {
            submitInspect();
        } else {
            uploadNextFile();
        }
    }

    @Override
    public void updateItemText(int index, String text) {
        // Index 2 does not move the upload chain on; any other index finishes or continues the
        // same way updateItem does.
        if (index != 2) {
            if (uploadedCount == mediaList.size()) {
                submitInspect();
            } else {
                uploadNextFile();
            }
        }
    }


    /**
     * Every file uploaded in this screen. The list is kept across submit attempts, so a retry
     * skips files whose path already appears here as localPath.
     */
    private List<ResourceModel> uploadedResources = new ArrayList<>();

    @Override
    public void onSuccess2(String resourceUrl) {
        // Counted before the model is built, so the completion checks treat this file as done.
        uploadedCount++;
        if (pendingMedia.size() > 0) {
            AlbumFile file = pendingMedia.get(0);
            ResourceModel model = new ResourceModel();
            model.resourceSize = file.getSize();
            model.resourceUrl = resourceUrl;
            // For a compressed image, originalPaths gives back the path the user chose, so
            // onClick's retry check can match it against mediaList.
            model.localPath = originalPaths.containsKey(file.getPath())
                    ? originalPaths.get(file.getPath()) : file.getPath();
            ResourceProperty property = new ResourceProperty();
            // Media type 2 is stored as resource type 3 with a duration; everything else is stored
            // as type 1 with pixel height and width.
            if (file.getMediaType() == 2) {
                model.resourceType = 3;
                // The cast binds to getDuration, then integer division gives whole seconds: 12345
                // ms becomes 12.
                property.timeSeconds = (int) file.getDuration() / 1000;
            } else {
                model.resourceType = 1;
                property.high = ImageUtils.getImageHeight(file.getPath());
                property.width = ImageUtils.getImageWidth(file.getPath());
            }
            model.properties = property;
            uploadedResources.add(model);
            // The model is added to the list before it is sent, so updateItem can attach the
            // returned id to the last entry.
            uploadResource(model);
            // The head is removed only after it has been read, so it matches the file this success
            // belongs to.
            pendingMedia.remove(0);
        }

        if (uploadedCount == mediaList.size() - 1) {
            mLlProgress.setVisibility(View.GONE);
        }
    }

    private void uploadResource(ResourceModel model) {
        // The resource presenter is created lazily on the first upload, with this activity as its
        // view, and detached in onDestroy.
        model.companyId = UserSession.getCompanyId();
        if (resourcePresenter == null) {
            resourcePresenter = new ResourcePresenter();
            resourcePresenter.attachView(this);
        }
        resourcePresenter.submitResource(model);
    }



    private void requestMediaPermissions() {
        // Four permissions are requested together. The callback gets true only when all of them
        // are granted, and only then does the capture screen open.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                startTakePhotoVideo();
            } else {
                showToast("请打开必要权限");
            }
        });
    }

    private void startTakePhotoVideo() {
        Intent intent = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // The current selection is passed in under "data"; the result comes back under request
        // code 1024 in onActivityResult.
        bundle.putParcelableArrayList("data", mediaList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }

    private void showCheckClassPicker(){
        // The picker is built once, and later calls only replace its options with the latest
        // first-level names. It is shown from the ll_check_item click, not here.
        if (checkClassPicker==null){
            OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The first-level choice fills checkItem, checkItemCode and checkClassId and
                    // resets the second-level fields, so an old subtype cannot stay paired with a
                    // new class. Picking the same id again changes nothing.
                    int classId=checkClassItems.get(options1).id;
                    if (classId!=inspectItem.checkClassId) {
                        tv_check_item.setText(checkClassNames.get(options1));
                        inspectItem.checkItem = checkClassNames.get(options1);
                        inspectItem.checkItemCode=checkClassItems.get(options1).code;
                        inspectItem.checkClassId=classId;

                        inspectItem.checkClass="";
                        inspectItem.checkClassCode="";
                        // Zeroing checkItemId makes submit demand a new second-level pick.
                        inspectItem.checkItemId=0;
                        tv_check_class.setText("请选择");
                    }
                }
            });
            pickerBuilder.setTitleText("检查大类");
            pickerBuilder.isCenterLabel(false);
            pickerBuilder.isRestoreItem(true);
            pickerBuilder.setLineSpacingMultiplier(2.0f);
            pickerBuilder.setCancelText("取消");
            pickerBuilder.setSubmitText("确定");

            checkClassPicker = pickerBuilder.build();
        }
        checkClassPicker.setPicker(checkClassNames);
    }


    private void showCheckItemPicker() {
        // Built once like the first-level picker, but here the options are refreshed and the
        // picker is shown on every call.
        if (checkItemPicker == null) {
            OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The second-level choice fills checkClass, checkClassCode and checkItemId
                    // from the same index in both aligned lists.
                    tv_check_class.setText(checkItemNames.get(options1));
                    inspectItem.checkClass = checkItemNames.get(options1);
                    inspectItem.checkClassCode = checkItemItems.get(options1).code;
                    inspectItem.checkItemId=checkItemItems.get(options1).id;
                }
            });
            pickerBuilder.setTitleText("检查小类");
            pickerBuilder.isCenterLabel(false);
            pickerBuilder.isRestoreItem(true);
            pickerBuilder.setLineSpacingMultiplier(2.0f);
            pickerBuilder.setCancelText("取消");
            pickerBuilder.setSubmitText("确定");

            checkItemPicker = pickerBuilder.build();
        }
        checkItemPicker.setPicker(checkItemNames);
        checkItemPicker.show(true);
    }


    @Override
    public void onClick(View v) {
        // Returns without any action whenever DisplayUtils.isClickAllowed reports false.
        if (!DisplayUtils.isClickAllowed()) return;
        switch (v.getId()) {
            case R.id.ll_duty:
                Intent takePersonIntent = new Intent(this, PersonSearchSelectionSingleActivity.class);
                takePersonIntent.putExtra("moduleType", moduleType);
                // A previously picked person is passed along as an extra; the choice returns under
                // request code 100.
                if (selectedMember != null) {
                    takePersonIntent.putExtra("person", selectedMember);
                }
                startActivityForResult(takePersonIntent, 100);
                break;
            case R.id.ll_check_item:
                // Does nothing until the first-level types have loaded and built the picker.
                if (checkClassPicker != null) {
                    checkClassPicker.show(true);
                }
                break;
            case R.id.ll_check_class:
                // Second-level types depend on the chosen class id, so this request waits for a
                // first-level pick.
                if (inspectItem.checkClassId==0){
                    showToast("请先选择检查大类");
                    return;
                }
                // Only requests the list; showSubTypes opens the picker with it.
                presenter.loadSubInspectTypes(inspectItem.checkClassId);
                break;
            case R.id.ll_check_point:
                Intent takeIntent = new Intent(this, PatrolPointListActivity.class);
                // Passes the current point id and an origin marker; the chosen point's id and name
                // return under request code 101.
                takeIntent.putExtra("key1", inspectItem.inspectPointId);
                takeIntent.putExtra("from","inspect");
                startActivityForResult(takeIntent, 101);
                break;
            case R.id.tv_submit:

                // Checks run in this order and stop at the first missing field. Each id uses 0 to
                // mean not chosen.
                if (inspectItem.memberId == 0) {
                    showToast("请选择整改责任人");
                    return;
                }
                if (inspectItem.checkClassId == 0) {
                    showToast("请选择检查大类");
                    return;
                }
                if (inspectItem.checkItemId == 0) {
                    showToast("请选择检查小类");
                    return;
                }
                if (inspectItem.inspectPointId == 0) {
                    showToast("请先选择检查点");
                    return;
                }
                String content = mEtContent.getText().toString();
                // A gridMedia size below 2 means no real media, since an empty selection leaves
                // only the add cell (size 1). With no media and empty text, the submit is refused.
                if (gridMedia.size() < 2 && isEmpty(content)) {
                    showToast("请确认图片和文字至少提交一种信息");
                    return;
                }

                // Disabled to block a second submit while uploads run; showMessage turns it back
                // on.
                tv_submit.setClickable(false);
                // Empty text leaves any earlier checkContent unchanged.
                if (!isEmpty(content)) {
                    inspectItem.checkContent = content;
                }
                if (mediaList.size() > 0) {
                    pendingMedia.clear();
                    pendingMedia.addAll(mediaList);
                    // Media uploaded in an earlier attempt are dropped from the queue by matching
                    // their path to a stored localPath.
                    if (uploadedResources.size() > 0) {
                        for (AlbumFile media:mediaList) {
                            for (ResourceModel resource:uploadedResources) {
                                if (media.getPath().equals(resource.localPath)) {
                                    pendingMedia.remove(media);
                                    break;
                                }
                            }
                        }
                    }
                    if (pendingMedia.size() > 0) {
                        // Files already uploaded count as done. With 4 media and 1 uploaded
                        // earlier, 3 stay queued and uploadedCount starts at 1.
                        uploadedCount = mediaList.size() - pendingMedia.size();
                        List<String> tobeCompressed = new ArrayList<>();
                        List<AlbumFile> needUploadLists = new ArrayList<>();
                        needUploadLists.addAll(pendingMedia);
                        pendingMedia.clear();
                        // Images go to compression and rejoin the queue afterwards, so all other
                        // media types are queued ahead of them.
                        for (AlbumFile media : needUploadLists) {
                            if (media.getMediaType() == 1) {
                                tobeCompressed.add(media.getPath());
                            } else {
                                pendingMedia.add(media);
                            }
                        }
                        if (tobeCompressed.size() > 0) {
                            processedCount = 0;
                            compressImages(tobeCompressed);
                        } else {
                            mLlProgress.setVisibility(View.VISIBLE);
                            mTvProgress.setVisibility(View.VISIBLE);
                            uploadNextFile();
                        }
                        // Returns so the item is submitted only at the end of the upload chain.
                        return;
                    }
                }
                // Reached when there is no media, or when every file was uploaded in an earlier
                // attempt.
                submitInspect();
                break;
            default:
                break;
        }
    }

    private void submitInspect() {
        // Resources without an id are skipped.
        List<String> resourceIdList = new ArrayList<>();
        // When nothing was uploaded in this screen, the item's resourceIdList and mediaList are
        // left as they are.
        if (uploadedResources.size() > 0) {
            for (ResourceModel resource : uploadedResources) {
                if (isEmpty(resource.resourceId)) continue;
                resourceIdList.add(resource.resourceId);
            }
            inspectItem.resourceIdList.addAll(resourceIdList);
            inspectItem.mediaList=mediaList;
        }

        Logger.d("******publishSafeCheck*******", new Gson().toJson(inspectItem));

        Intent intent = new Intent();
        intent.putExtra("key1", inspectItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }



    private void previewMedia(int position, View view) {
        // Any audio that is playing is stopped before a preview opens.
        AudioPlayer.getInstance().stop();
        List<ResourceModel> previewList = new ArrayList<>();
        // Builds one preview model per chosen file, so position indexes mediaList directly; video
        // becomes type 3 and anything else type 1.
        for (AlbumFile i : mediaList) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = i.getPath();
            if (i.getMediaType() == 2) {
                model.resourceType = 3;
            } else {
                model.resourceType = 1;
            }
            previewList.add(model);
        }
        ResourceModel model = previewList.get(position);
        if (model == null) return;
        if (model.resourceType == 1) {
            ArrayList<String> imgPreviewLists = new ArrayList<>();
            for (ResourceModel i : previewList) {
                if (i.resourceType == 1) {
                    imgPreviewLists.add(i.resourceUrl);
                }
            }
            // The image viewer gets only images, so the index is recomputed within that list. For
            // [video, img1, img2] and position 2, the list is [img1, img2] and the index is 1. If
            // the path is not found, the original position is used.
            int index = 0;
            for (String s : imgPreviewLists) {
                if (TextUtils.equals(model.resourceUrl, s)) {
                    break;
                }
                index++;
            }
            if (index == imgPreviewLists.size()) {
                index = position;
            }
            showImagePreview(this, index, imgPreviewLists, view);
        } else {
            // Videos open a separate preview screen with a fade transition.
            Intent previewIntent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            previewIntent.putExtras(bundle);
            startActivity(previewIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    private void initPresenter() {
        // The presenter is created once; the first-level types are requested on every call.
        if (presenter == null) {
            presenter = new InspectTypePresenter(this, this);
        }
        presenter.loadInspectTypes();
    }


    /**
     * uploadedCount counts media handled in any way (uploaded, failed or skipped) and is compared
     * with mediaList.size() to detect the end. processedCount counts compression callbacks in the
     * current batch.
     */
    private int uploadedCount, processedCount;
    /**
     * Original path of each compressed image, keyed by its compressed path.
     */
    private Map<String, String> originalPaths = new HashMap<>();

    private void compressImages(List<String> paths) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");
        // Luban leaves files under 100 KB as they are, and the filter keeps empty paths and GIFs
        // out of compression.
        Luban.Builder builder = Luban.with(this);
        builder.load(paths);
        builder.ignoreBy(100);
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                processedCount++;
                // Results are paired with inputs by callback count: the nth callback maps to
                // paths.get(n - 1).
                originalPaths.put(file.getPath(), paths.get(processedCount - 1));

                AlbumFile item = new AlbumFile();
                item.setPath(file.getPath());
                item.setMediaType(1);
                // The compressed copy, not the original, is queued for upload.
                pendingMedia.add(item);
                // Uploading starts only after every image in the batch has reported back, whether
                // with success or error.
                if (processedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed image is counted both as processed and as handled, so it is never
                // queued, and the end-of-chain count can still reach mediaList.size().
                processedCount++;
                uploadedCount++;
                if (processedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);

                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextFile();
                }
            }

            @Override
            public void onStart() {
            }
        });
        builder.launch();
    }



    private void uploadNextFile() {
        // Empty paths and missing files are counted and skipped recursively. With an empty queue
        // the progress view is hidden and the item is submitted once every media item is counted.
        if (pendingMedia == null || pendingMedia.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            if (uploadedCount == mediaList.size()) {
                submitInspect();
            }
            return;
        }
        String nextFilePath = pendingMedia.get(0).getPath();
        if (TextUtils.isEmpty(nextFilePath)) {
            uploadedCount++;
            pendingMedia.remove(0);
            uploadNextFile();
            return;
        }
        File file = new File(nextFilePath);
        if (!file.exists()) {
            uploadedCount++;
            pendingMedia.remove(0);
            uploadNextFile();
            return;
        }
        mCircleProgress.setProgress(0);
        // Shows the file's 1-based place among all media: with uploadedCount 1 and 4 media the
        // label reads 2/4. The ring restarts at 0 and onProgress2 advances it.
        mTvProgress.setText((uploadedCount + 1) + "/" + mediaList.size());
        OssUploader.getInstance(this).uploadFilePath(nextFilePath);
    }

    private void initOss() {
        // Configures the shared uploader with the credentials and profile id, and registers this
        // activity as its upload callback.
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint, ossConfig.bucket, UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }
    private void requestOssConfig() {
        // showOssConfig stores and applies the result.
        new OssConfigPresenter(this).loadOssConfig();
    }


    private void refreshResourceGrid() {
        // The adapter is created once over gridMedia; later calls only notify it after gridMedia
        // has changed.
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, gridMedia, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with null data are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && data != null) {
                selectedMember = (ProfileModel) data.getSerializableExtra("key1");
                tv_duty_person.setText(selectedMember.getName());
                inspectItem.memberName = selectedMember.getName();
                // The person's id is narrowed to int for the item.
                inspectItem.memberId= (int) selectedMember.getId();
            } else if (requestCode == 101 && data != null) {
                inspectItem.inspectPointId = data.getIntExtra("key1", 0);
                inspectItem.inspectPointName = data.getStringExtra("key2");
                tv_check_point.setText(inspectItem.inspectPointName);
            } else if (requestCode == 1024 && data != null) {
                ArrayList<AlbumFile> result = data.getParcelableArrayListExtra("data");
                // mediaList is refilled in place rather than replaced.
                mediaList.clear();
                mediaList.addAll(result);
                totalSize = 0;
                for (AlbumFile i : result) {
                    totalSize += i.getSize();
                }
                gridMedia.clear();
                // The grid is rebuilt from scratch. The add cell leads only while fewer than 9
                // items are chosen, so a full selection of 9 fills every cell with media.
                if (mediaList.size() < 9) {
                    gridMedia.add(null);
                }
                gridMedia.addAll(mediaList);
                refreshResourceGrid();
            }
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Only the right-hand button deletes; any other button does nothing here.
                    if (view.getId() == R.id.tv_right) {
                        // with 9 items there is no "add" cell, so grid and media indexes match
                        if (mediaList.size() == 9) {
                            mediaList.remove(clickedIndex);
                        } else {
                            // Otherwise index 0 is the add cell, so the media index is one less
                            // than the grid index.
                            mediaList.remove(clickedIndex - 1);
                        }

                        gridMedia.remove(clickedIndex);
                        // After a delete from a full grid of 9, the head is media, so the add cell
                        // is put back. Deleting grid index 3 leaves 8 items, shown as [null,
                        // ...8].
                        if (gridMedia.size() < 9 && gridMedia.size() > 0 && gridMedia.get(0) != null) {
                            gridMedia.add(0, null);
                        }
                        refreshResourceGrid();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteDialog);
    }

    @Override
    public void showTypes(List<InspectTypeItem> inspectTypeItems) {
        // A null list leaves the previous types in place. Names are rebuilt in the same order, so
        // picker positions match checkClassItems.
        if (inspectTypeItems!= null) {
            checkClassItems.clear();
            checkClassItems.addAll(inspectTypeItems);
            checkClassNames.clear();
            for (InspectTypeItem item : inspectTypeItems) {
                checkClassNames.add(item.name);
            }
            showCheckClassPicker();
        }
    }

    @Override
    public void showSubTypes(List<InspectTypeItem> inspectTypeItems) {
        // Refills the second-level lists in matching order and opens the picker at once.
        if (inspectTypeItems!= null) {
            checkItemItems.clear();
            checkItemItems.addAll(inspectTypeItems);
            checkItemNames.clear();
            for (InspectTypeItem item : inspectTypeItems) {
                checkItemNames.add(item.name);
            }
            showCheckItemPicker();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the lazily created resource presenter, if one exists.
        if (resourcePresenter != null) resourcePresenter.clearView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session timing is paused and resumed together with the screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onProgress2(long progress, long total) {
        // Percent of the current file: 512 of 2048 bytes gives 25.
        int progressInt = (int) (progress * 100 / total);
        mCircleProgress.setProgress(progressInt);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the reads in initData, so a recreated screen keeps its media, module type
        // and item.
        outState.putInt("moduleType", moduleType);
        outState.putParcelableArrayList("data", mediaList);
        outState.putParcelable("postBody", inspectItem);
    }
}
