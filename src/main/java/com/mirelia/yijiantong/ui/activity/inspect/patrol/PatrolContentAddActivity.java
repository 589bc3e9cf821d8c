/*
 * Screen where the user builds one patrol record: responsible person, major and minor inspection
 * category, patrol point, text, and up to nine photos or videos. The record is returned to the
 * caller as the "key1" extra of an OK result. Choices from pickers and child activities are
 * written straight into postBody. On submit, media not yet matched in uploadedResources are queued
 * in pendingUploads, photos are compressed first, and files go to OSS one at a time; each OSS
 * success registers a resource with the server, and that reply starts the next upload. When
 * uploadedCount reaches mediaList.size(), submitPatrol collects the resource ids and finishes.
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

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.AlbumFile;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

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

import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 添加巡查内容 [页面]，提交内容、提交多媒资源。</p>
 */
public class PatrolContentAddActivity extends BaseMvpActivity<InspectTypePresenter> implements
        View.OnClickListener,
        OnItemClickListener,
        OssUploader.UploadCallback,
        OssConfigPresenter.OssConfigView,
        PositionUpdateView, InspectTypePresenter.InspectTypeView {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.ll_duty)
    LinearLayout ll_duty;
    @BindView(R.id.tv_duty_person)
    TextView tv_duty_person;
    @BindView(R.id.ll_check_item)
    LinearLayout ll_check_item;
    @BindView(R.id.tv_check_item)
    TextView tv_check_item;
    @BindView(R.id.ll_check_class)
    LinearLayout ll_check_class;
    @BindView(R.id.tv_check_class)
    TextView tv_check_class;
    @BindView(R.id.ll_check_point)
    LinearLayout ll_check_point;
    @BindView(R.id.tv_check_point)
    TextView tv_check_point;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.gv_res)
    MyGridView mGvRes;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgress; // 圆形进度条
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.ll_load)
    LinearLayout mLlLoad;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;

    /**
     * refreshGrid passes gridItems in once and afterwards only calls notifyDataSetChanged, so
     * gridItems must be changed in place rather than replaced.
     */
    private AddResourceAdapter adapter; // 图片视频列表适配器
    private CustomAlertDialog dialog; // 删除图片视频提示
    private OptionsPickerView<String> typePicker; // 检查项目

    private long size; // 所有照片视频的总大小
    private OssConfigResponse ossConfig; // OSS配置信息
    /**
     * Record being built, filled in by each picker and result handler and returned by
     * submitPatrol. checkClassId holds the chosen major category (巡查大类) id and checkItemId the
     * minor one. For these ids, memberId and inspectPointId, a value of 0 means not chosen yet.
     */
    private InspectItem postBody;

    private ProfileModel person; // 选中的具体责任人
    private ResourcePresenter resourcePresenter;
    /**
     * Number of compression callbacks, success or error, in the current batch. It is reset to 0
     * before compressImages and also used as a 1-based index into the image list.
     */
    private int compressedCount;
    /**
     * Counts files that are done: uploaded before this run, uploaded, failed, skipped, or failed
     * to compress; compared with mediaList.size() to decide when to submit.
     */
    private int uploadedCount;
    /**
     * Original path of each compressed image, keyed by its compressed path.
     */
    private Map<String, String> originalPaths = new HashMap<>();
    /**
     * Forwarded to the person picker; read from the launching intent with default 3, or restored
     * from saved state.
     */
    private int moduleType;
    /**
     * Picked photos and videos without the add cell, at most nine entries; null until it is
     * restored or set up in initView.
     */
    private ArrayList<AlbumFile> mediaList;
    /**
     * Grid contents: mediaList, preceded by a null add cell while fewer than nine files are held.
     * For example, 3 files give 4 cells, with the files at positions 1 to 3.
     */
    private ArrayList<AlbumFile> gridItems = new ArrayList<>();
    /**
     * Upload queue; the head is the file in flight and is removed after its OSS success or
     * failure.
     */
    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>();
    private List<InspectTypeItem> inspectItem=new ArrayList<>(); //巡查大类集合
    private List<InspectTypeItem> checkClassList=new ArrayList<>(); //巡查小类集合
    private ArrayList<String> inspectItemNames=new ArrayList<>(); //巡查大类名称集合
    private ArrayList<String> checkClassListNames=new ArrayList<>(); //巡查小类名称集合
    /**
     * Resources uploaded to OSS, in upload order; the last one receives the server's id in
     * updateItem. The list is kept across submit attempts so files already uploaded are not queued
     * again.
     */
    private List<ResourceModel> uploadedResources = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patrol_content;
    }

    @Override
    protected void initView() {
        // Creates the record only when none is set yet, so one already present is kept.
        if (postBody==null){
            postBody=new InspectItem();
        }
        if (mediaList != null) {
            // Adds the leading add cell only when there is room (fewer than nine) and the list
            // does not already start with null; a list of nine gets no add cell.
            if (this.mediaList.size() < 9 && (mediaList.size() <= 0 || mediaList.get(0) != null)) {
                gridItems.add(0, null);
            }
            gridItems.addAll(mediaList);
        } else {
            gridItems.add(0, null);
            mediaList = new ArrayList<>();
        }
        refreshGrid();
        // Major categories are requested as soon as the view is set up; showTypes fills the picker
        // when they arrive.
        loadInspectTypes();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        ll_duty.setOnClickListener(this);
        ll_check_item.setOnClickListener(this);
        ll_check_class.setOnClickListener(this);
        ll_check_point.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        mEtContent.setFilters(new InputFilter[]{
                new EmojiInputFilter(),
                new InputFilter.LengthFilter(5000)});
        ossConfig = UserSession.getOssConfig();
        // A cached OSS config is used at once; otherwise it is fetched, and showOssConfig
        // initialises the uploader when it arrives.
        if (ossConfig == null) loadOssConfig();
        else initOss();

        // Restoring replaces mediaList, moduleType and postBody with the saved ones; a fresh start
        // reads only moduleType from the intent.
        if (savedInstanceState != null) {
            mediaList = savedInstanceState.getParcelableArrayList("data");
            moduleType = savedInstanceState.getInt("moduleType");
            postBody= savedInstanceState.getParcelable("postBody");
        } else {
            moduleType = getIntent().getIntExtra("moduleType", 3);
        }

        // 设置标题
        mToolbar.setTitle("添加巡查内容");
    }

    /**
     * 加载巡查项目
     */
    private void loadInspectTypes(){
        // presenter is created lazily here, and the minor category lookup in onClick uses it
        // without a null check, so this must have run first.
        if(presenter==null){
            presenter=new InspectTypePresenter(this,this);
        }
        presenter.loadInspectTypes();
    }

    /**
     * 加载OSS配置信息
     */
    private void loadOssConfig() {
        OssConfigPresenter ossConfigPresenter = new OssConfigPresenter(this);
        ossConfigPresenter.loadOssConfig();
    }

    /**
     * 初始化OSS上传文件的配置信息
     */
    private void initOss() {
        // Configures the shared uploader with the stored credentials and the user's profile id.
        // Its callbacks are then routed to this activity, which drives onProgress2, onSuccess2 and
        // onFailure2.
        OssUploader.getInstance(this).init(ossConfig.accessKeyId,
                ossConfig.accessKeySecret,
                ossConfig.endPoint,
                ossConfig.bucket,
                UserSession.getProfileId());
        OssUploader.getInstance(this).setCallback(this);
    }

    @Override
    public void showOssConfig(OssConfigResponse data) {
        // 保存OSS配置信息
        UserSession.setOssConfig(data);
        ossConfig = data;
        initOss();
    }

    @Override
    public void showMessage(String message) {
        // Any message from a presenter re-enables the submit button, which onClick disables when a
        // submit starts.
        tv_submit.setClickable(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three values initData restores, under the same keys.
        outState.putInt("moduleType", moduleType);
        outState.putParcelableArrayList("data", mediaList);
        outState.putParcelable("postBody",postBody);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, and the event is passed on to the default dispatch in every
        // case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // 点击输入框以外区域时隐藏软键盘
            if (isOutsideEditText(currentFocus, ev)) {
                hiddenKeyBords(currentFocus);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onProgress2(final long uploadBytes, final long total) {
        // Percent of the current file. For example, 300 of 1200 bytes gives 300*100/1200 = 25;
        // multiplying before dividing keeps the integer result from dropping to 0. total must be
        // non-zero.
        final int progress = (int) (uploadBytes * 100 / total);
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void onSuccess2(String data) {
        // Counts the finished file first, then builds its resource from the queue head, which is
        // the file just uploaded; data is stored as the resource url.
        uploadedCount++;//更新进度
        if (pendingUploads.size() > 0) {
            AlbumFile item =  pendingUploads.get(0);
            ResourceModel m = new ResourceModel();
            m.resourceSize=item.getSize();
            m.resourceUrl=data;
            // For a compressed photo, the stored local path is the picked original, so the
            // resubmit check in onClick can match it against mediaList.
            m.localPath=originalPaths.containsKey(item.getPath()) ? originalPaths.get(item.getPath()) : item.getPath();
            ResourceProperty properties = new ResourceProperty();
            // Media type 2 becomes resource type 3 (video) and anything else type 1 (photo).
            // Durations are in milliseconds, so 12500 becomes 12 seconds.
            if (item.getMediaType() == 2) {//视频
                m.resourceType = 3;
                properties.timeSeconds=(int)item.getDuration()/1000;
            } else {//照片
                m.resourceType = 1;
                properties.high=ImageUtils.getImageHeight(item.getPath());
                properties.width=ImageUtils.getImageWidth(item.getPath());
            }
            m.properties=properties;
            uploadedResources.add(m);
            // Registers the resource with the server; its reply in updateItem or updateItemText
            // starts the next upload, so only the queue head is dropped here.
            uploadModel(m);
            pendingUploads.remove(0);
        }
        // The progress view is hidden once uploadedCount equals one less than the media count; for
        // 3 files, that is after the second file is counted.
        if (uploadedCount==mediaList.size()-1){
            mLlProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure2(final String filePath, String message) {
        // A failure for a non-empty path not containing "wav" counts the file as done, drops the
        // queue head and moves to the next file. Any other failure only hides the progress,
        // leaving the chain stopped. The message is shown in both cases.
        if (!isEmpty(filePath) && !filePath.contains("wav")) {//不是声音资源
            uploadedCount++;
            if (pendingUploads.size()>0){
                pendingUploads.remove(0);
            }
            uploadNext();
            if (uploadedCount==mediaList.size()-1){
                mLlProgress.setVisibility(View.GONE);
            }
        }else {
            mLlProgress.setVisibility(View.GONE);
        }
        showToast(message);

    }


    @Override
    public void showTypes(List<InspectTypeItem> data) {
        if (data!=null){
            // Items and names are kept index-aligned, so a picker position maps to the same entry
            // in both lists.
            inspectItem.clear();
            inspectItem.addAll(data);
            inspectItemNames.clear();
            for (InspectTypeItem s : data) {
                inspectItemNames.add(s.name);
            }
            // The major picker is only filled here; it is shown when ll_check_item is tapped.
            showCheckItemPicker();
        }

    }

    @Override
    public void showSubTypes(List<InspectTypeItem> data) {
        if (data!=null){
            checkClassList.clear();
            checkClassList.addAll(data);

            checkClassListNames.clear();
            for (InspectTypeItem s : data) {
                checkClassListNames.add(s.name);
            }
            // The minor picker is filled and shown at once, since this list is requested by
            // tapping ll_check_class.
            showCheckClassPicker();
        }
    }

    @Override
    public void updateItem(int childPosition, Object be) {
        // 提交资源成功
        if (uploadedResources.size() > 0){
            // The id goes to the most recently added resource, which holds only because uploads
            // and registrations run one at a time.
            ResourceModel m =uploadedResources.get(uploadedResources.size()-1);
            m.resourceId=be.toString();
        }
        // Once every file is counted the record is submitted; otherwise the next queued file is
        // uploaded.
        if (uploadedCount == mediaList.size()) {
           submitPatrol();
        } else {
            uploadNext(); // 请求下一个文件上传
        }
    }


    @Override
    public void updateItemText(int childPosition, String be) {
        // Position 2 is ignored. Any other position continues the chain as updateItem does, but
        // stores no resource id.
        if (childPosition != 2) {
            if (uploadedCount == mediaList.size()) {
                submitPatrol();
            } else {
                uploadNext(); // 请求下一个文件上传
            }
        }
    }

    /**
     * 提交巡查内容并返回上一页
     */
    private void submitPatrol() {
        List<String> rids =new ArrayList<>();
        // Only resources that received a non-empty id go into resourceIdList, and mediaList is
        // attached only when at least one resource exists. resourceIdList must be non-null, since
        // ids are appended to it.
        if (uploadedResources.size()>0){
            for (ResourceModel model : uploadedResources) {
                if(isEmpty(model.resourceId))continue;
                rids.add(model.resourceId);
            }
            postBody.resourceIdList.addAll(rids);
            postBody.mediaList=mediaList;
        }
        Logger.d("******publishSafeCheck*******",new Gson().toJson(postBody));
        Intent resDatas = new Intent();
        // The record travels back as the "key1" extra with RESULT_OK, and the activity then
        // closes.
        resDatas.putExtra("key1", postBody);
        setResult(RESULT_OK, resDatas);
        finish();
    }

    /**
     * 刷新GV
     */
    private void refreshGrid() {
        if (null == adapter) {
            adapter = new AddResourceAdapter(this, gridItems, this);
            mGvRes.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // resourcePresenter exists only after the first uploadModel call, hence the null check
        // before detaching its view.
        if (resourcePresenter!=null){
            resourcePresenter.clearView();
        }
    }
    /**
     * Grid position of the last tapped cell; the delete dialog reads it later, when its button is
     * pressed.
     */
    private int clickedPosition;
    @Override
    public void onItemClick(View view, int position) {
        AlbumFile m = gridItems.get(position);
        clickedPosition=position;
        switch (view.getId()) {
            case R.id.iv_delete:
                // The null add cell has no delete action.
                if (m == null) return;
                showDeleteDialog();
                break;
            case R.id.iv_res: // 点击播放
                // Tapping the add cell opens capture unless nine files are already held.
                if (m == null) {
                    if (mediaList.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                        return;
                    }
                    requestCameraPermission();
                    return;
                }
                // When the grid has an add cell at position 0, grid positions run one ahead of
                // mediaList; for example, grid position 2 is mediaList index 1.
                if (mediaList.size() != gridItems.size()) {
                    position = position - 1;
                }
                previewMedia(position,view);
                break;
        }
    }

    /**
     * 点击预览：图片进入相册预览，视频跳转视频预览
     *
     * @param position 点击位置
     * @param view     点击view
     */
    private void previewMedia(int position, View view) {
        AudioPlayer.getInstance().stop();
        // Models are rebuilt from the local paths in mediaList, so position must be a mediaList
        // index.
        final List<ResourceModel> models = new ArrayList<>();
        for (AlbumFile d : mediaList) {
            ResourceModel m = new ResourceModel();
            m.resourceUrl=d.getPath();
            if (d.getMediaType()==2){
                m.resourceType=3;
            }else {
                m.resourceType=1;
            }
            models.add(m);
        }

        final ResourceModel m = models.get(position);
        if (m == null) return;
        if (m.resourceType == 1) {//照片
            //设置图片点击事件得到图片地址集合
            ArrayList<String> multiple = new ArrayList<>();
            // The image viewer gets only photos, so the start index is the tapped photo's place
            // among photos. For example, with video, photo, photo and a tap on the third item, the
            // list has two urls and the start is 1.
            for (ResourceModel item : models) {
                if (item.resourceType == 1) multiple.add(item.resourceUrl);
            }
            int startPosition = 0;
            for (int i = 0; i < multiple.size(); i++) {
                String item = multiple.get(i);
                if (TextUtils.equals(m.resourceUrl, item)) {
                    startPosition = i;
                    break;
                }
            }
            showImagePreview(this, startPosition, multiple, view);
        } else { // 视频
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", m);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); // 淡入淡出

        }
    }

    /**
     * 照片、视频 列表删除
     */
    private void showDeleteDialog() {
        // The dialog and its listener are built once and reused. The listener reads
        // clickedPosition when pressed, so it acts on the latest tap.
        if (null == dialog) {
            dialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了",
                    "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Only the right-hand delete button removes anything; any other click returns.
                    if (view.getId() != R.id.tv_right) return;
                    //删除，刷新GV
                    if (mediaList.size() == 9)
                        mediaList.remove(
                                clickedPosition);
                    else
                        mediaList.remove(
                                clickedPosition - 1);
                    // With nine files there is no add cell, so grid and media positions match;
                    // with fewer, the media index is one less, as in onItemClick. The grid cell is
                    // removed at the grid position.
                    gridItems.remove(clickedPosition);
                    // Deleting from a full grid leaves eight files and no add cell, so the add
                    // cell is put back at the front.
                    if (gridItems.size() < 9 && gridItems.size() > 0 && gridItems.get(0) != null) {
                        //列表没有添加图标，但还可以选择图片或视频
                        gridItems.add(0, null);
                    }
                    refreshGrid();
                }
            });
        }
        DisplayUtils.showCenterDialog(dialog);
    }

    /**
     * 拍照
     */
    private void requestCameraPermission() {
        // Capture starts only if all four permissions are granted; any refusal shows a toast
        // instead.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) launchCapture();
                    else showToast("请打开必要权限");
                });
    }

    /**
     * 摄像跳转
     */
    private void launchCapture() {
        Intent intent = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        // onActivityResult treats the list returned under "data" for request 1024 as the complete
        // new selection.
        bundle.putParcelableArrayList("data", mediaList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1024);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled child screen leaves postBody
        // unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // Request 100 is the person picker; its choice fills both the shown name
                        // and the record's member fields, with the id narrowed to int.
                        person= (ProfileModel) data.getSerializableExtra("key1");
                        tv_duty_person.setText(person.getName());
                        postBody.memberName=person.getName();
                        postBody.memberId=(int)person.getId();
                    }
                    break;
                case 101:
                    if (data != null) {
                        // Request 101 is the patrol point list; a missing id reads as 0, which
                        // submit treats as not chosen.
                        postBody.inspectPointId=data.getIntExtra("key1",0);
                        postBody.inspectPointName=data.getStringExtra("key2");
                        tv_check_point.setText(postBody.inspectPointName);
                    }
                    break;
                case 1024:
                    if (data != null) {
                        // The returned list replaces mediaList in place and the total size is
                        // summed afresh. The grid is rebuilt with an add cell only below nine
                        // files. The returned list must be non-null for addAll.
                        mediaList.clear();
                        ArrayList<AlbumFile> items = data.getParcelableArrayListExtra("data");
                        mediaList.addAll(items);
                        size = 0;
                        for (AlbumFile item : items) {
                            size += item.getSize();
                        }
                        gridItems.clear();
                        if (mediaList.size() < 9) gridItems.add(null);
                        gridItems.addAll(mediaList);
                        refreshGrid();
                    }
                    break;
            }
        }
    }

    private OptionsPickerView<String> classPicker1;
    private void showCheckClassPicker() {


        // The picker is built once; each call refills it with the current minor names and shows
        // it.
        if (classPicker1==null){
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View view) {
                    tv_check_class.setText(checkClassListNames.get(option1));
                    postBody.checkClass=checkClassListNames.get(option1);
                    // Choosing a minor category stores its name, code and id; checkItemId is what
                    // submit checks for a minor choice.
                    postBody.checkClassCode=checkClassList.get(option1).code;
                    postBody.checkItemId=checkClassList.get(option1).id;
                }
            });
            builder.setTitleText("巡查小类");
            builder.isCenterLabel(false);
            builder.isRestoreItem(true);
            builder.setLineSpacingMultiplier(2.0F);
            builder.setCancelText("取消");
            builder.setSubmitText("确定");
            classPicker1=builder.build();
        }
        classPicker1.setPicker(checkClassListNames);
        classPicker1.show(true);
    }
    private void showCheckItemPicker() {

        if (typePicker==null){
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View view) {
                    int id=inspectItem.get(option1).id;
                     // Choosing the already selected major category changes nothing, so its minor
                     // choice is kept. A different one also clears the minor fields and resets
                     // their label.
                     if (id != postBody.checkClassId) {
                        tv_check_item.setText(inspectItemNames.get(option1));
                        postBody.checkItem=inspectItemNames.get(option1);
                        postBody.checkItemCode=inspectItem.get(option1).code;
                        postBody.checkClassId=id;
                        postBody.checkClass="";
                        postBody.checkClassCode="";
                        postBody.checkItemId=0;
                         tv_check_class.setText("请选择");
                    }
                }
            });
            builder.setTitleText("巡查大类");
            builder.isCenterLabel(false);
            builder.isRestoreItem(true);
            builder.setLineSpacingMultiplier(2.0F);
            builder.setCancelText("取消");
            builder.setSubmitText("确定");
            typePicker =builder.build();
        }
        // The picker is filled but not shown here. ll_check_item shows it, and does nothing until
        // this has run.
        typePicker.setPicker(inspectItemNames);
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever DisplayUtils.isClickAllowed returns false.
        if (!DisplayUtils.isClickAllowed())return;
        switch (v.getId()){
            case R.id.ll_duty:// 选择任务责任人
                Intent intent=new Intent(this,PersonSearchSelectionSingleActivity.class);
                intent.putExtra("moduleType",moduleType);
                if (person!=null)intent.putExtra("person",person);
                startActivityForResult(intent,100);
                break;
            case R.id.ll_check_item:
                if (typePicker!=null)typePicker.show(true);
                break;
            case R.id.ll_check_class:
                // The minor list is loaded for the chosen major category, so a major choice is
                // required first.
                if (postBody.checkClassId==0){
                    showToast("请先选择巡查大类");
                    return;
                }
                //根据大类id查询小类集合
                presenter.loadSubInspectTypes(postBody.checkClassId);
                break;
            case R.id.ll_check_point: //选择巡查点
                Intent intent1=new Intent(this,PatrolPointListActivity.class);
                intent1.putExtra("key1",postBody.inspectPointId);
                intent1.putExtra("from","patrol");
                startActivityForResult(intent1,101);
                break;
            case R.id.tv_submit:
                // Submit checks run in this order and stop at the first missing choice, each with
                // its own toast.
                if (postBody.memberId==0){
                    showToast("请选择整改责任人");
                    return;
                }
                if (postBody.checkClassId==0){
                    showToast("请选择巡查大类");
                    return;
                }
                if (postBody.checkItemId==0){
                    showToast("请选择巡查小类");
                    return;
                }
                if (postBody.inspectPointId==0){
                    showToast("请先选择巡查点");
                    return;
                }
                String content=mEtContent.getText().toString();;
                // Fewer than 2 grid cells means no media (at most the add cell), so text or at
                // least one media item is required.
                if (gridItems.size()<2 && isEmpty(content)){
                    showToast("请确认图片和文字至少提交一种信息");
                    return;
                }
                // The button stays disabled during the upload run; showMessage re-enables it.
                tv_submit.setClickable(false);
                if (!isEmpty(content))postBody.checkContent=content;
                //如果有照片或者视频：先请求视频或照片 关联的 资源...如果有未上传到OSS的文件开始上传至OSS
                if (mediaList.size()>0){
                    pendingUploads.clear();
                    pendingUploads.addAll(mediaList);
                    // Files whose path matches the localPath of an uploaded resource leave the
                    // queue, so a retry after a partial run uploads only the rest.
                    if (uploadedResources.size()>0){ //会出现部分已上传 ，部分没上传
                        for (AlbumFile media : mediaList) {
                            for (ResourceModel uploaded : uploadedResources) {
                                if (media.getPath().equals(uploaded.localPath)) {
                                    pendingUploads.remove(media);
                                    break;
                                }
                            }
                        }
                    }
                    if (pendingUploads.size()>0){ //上传图片
                        // Files already uploaded count as done; for example, 5 media with 3 still
                        // pending gives uploadedCount 2.
                        uploadedCount=mediaList.size()-pendingUploads.size();
                        List<String> images=new ArrayList<>();
                        List<AlbumFile> copy=new ArrayList<>();
                        copy.addAll(pendingUploads);
                        pendingUploads.clear();
                        // Photos (type 1) go to compression and rejoin the queue as compressed
                        // files, and everything else is queued directly, so photos are uploaded
                        // after the other files.
                        for (AlbumFile item : copy) {
                            if (item.getMediaType()==1){
                                images.add(item.getPath());
                            }else {
                                pendingUploads.add(item);
                            }
                        }
                        if (!images.isEmpty()){
                            compressedCount=0;
                            compressImages(images);
                        }else {
                            mLlProgress.setVisibility(View.VISIBLE);
                            mTvProgress.setVisibility(View.VISIBLE);
                            uploadNext();
                        }
                        // The upload chain ends in submitPatrol, so the direct submit below is
                        // reached only when nothing needs uploading.
                        return;
                    }
                }
                // 提交
                submitPatrol();
                break;
        }
    }
    private void compressImages(final List<String> imgs){
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoading.setText("压缩中...");
        Luban.Builder builder=Luban.with(this);
        builder.load(imgs);
        // With Luban, images smaller than 100 KB are left uncompressed.
        builder.ignoreBy(100);
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File compressFile) {
                compressedCount++;
                // compressedCount - 1 pairs each result with imgs by arrival order, so the mapping
                // holds only if results arrive in load order.
                originalPaths.put(compressFile.getPath(), imgs.get(compressedCount - 1));
                AlbumFile item=new AlbumFile();
                item.setPath(compressFile.getPath());
                item.setMediaType(1);
                // The compressed file is queued under its new path; originalPaths maps it back to
                // the picked image.
                pendingUploads.add(item);
                if (compressedCount==imgs.size()){
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE); // 进度条显示
                    mTvProgress.setVisibility(View.VISIBLE); // 1/10
                    uploadNext(); // 下一个文件上传
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression counts the photo as done without uploading it; if this is
                // the last callback, uploading still starts for the rest.
                compressedCount++;
                uploadedCount++;
                if (compressedCount==imgs.size()){
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE); // 进度条显示
                    mTvProgress.setVisibility(View.VISIBLE); // 1/10
                    uploadNext(); // 下一个文件上传
                }
            }
        });
        // Paths that are empty or end in .gif are excluded from compression.
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.launch();
    }
    /**
     * 上传下一个
     */
    private void uploadNext() {
        // An empty queue ends the chain and hides the progress, submitting once every file is counted.
        if (pendingUploads == null|| pendingUploads.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            if (uploadedCount == mediaList.size()) submitPatrol();
            return;
        }
        // Only the queue head is uploaded; its callbacks remove it and keep the chain going.
        final String filePath = pendingUploads.get(0).getPath();

        // Empty or missing files are skipped and counted as done, and the next one is tried.
        if (TextUtils.isEmpty(filePath)) {
            uploadedCount++;
            pendingUploads.remove(0);
            uploadNext(); // 下一个文件上传
            return;
        }
        if (!new File(filePath).exists()) {
            uploadedCount++;
            pendingUploads.remove(0);
            uploadNext(); // 下一个文件上传
            return;
        }
        mCircleProgress.setProgress(0);
        // Shows the 1-based number of the file in flight; with 2 done out of 5, it reads 3/5.
        mTvProgress.setText(uploadedCount + 1 +"/"+ mediaList.size());
        OssUploader.getInstance(this).uploadFilePath(filePath);
    }

    /**
     * 重新封装提交资源模型
     */
    private void uploadModel(ResourceModel model) {
        // Every registered resource is stamped with the current company id before it is sent.
        model.companyId= UserSession.getCompanyId();
        if(resourcePresenter==null){
            resourcePresenter=new ResourcePresenter();
            resourcePresenter.attachView(this);
        }
        resourcePresenter.submitResource(model);
    }


}
