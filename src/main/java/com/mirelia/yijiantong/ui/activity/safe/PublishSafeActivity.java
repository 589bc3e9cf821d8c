/*
 * Screen for writing a safety or quality check, chosen by moduleType. A check is built from media,
 * recordings, text, responsible people, a problem level and a reply countdown, and is then either
 * stored as a local Realm draft or submitted. selectedMedia holds the real selection, while
 * displayMedia mirrors it for the grid with a null add-tile at index 0 whenever fewer than nine
 * items are held. On submit, images are compressed with Luban and each pending file is uploaded in
 * turn through the OssUploader singleton. onSuccess2 then registers each upload through
 * ResourcePresenter, whose updateItem reply starts the next file, and submitPostBody runs once
 * every selected item is counted. Recordings take a shorter path of their own as soon as they
 * finish, and their playback state is driven by the handler's 101 and 257 messages.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.Manifest;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.bean.SafeCheckPostBody;
import com.mirelia.yijiantong.data.AppPaths;
import com.mirelia.yijiantong.dbentity.DutyPersonEntity;
import com.mirelia.yijiantong.dbentity.ResourceEntity;
import com.mirelia.yijiantong.dbentity.SafeCheckedEntity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.OssConfigPresenter;
import com.mirelia.yijiantong.presenter.ResourcePresenter;
import com.mirelia.yijiantong.presenter.SafeCheckPresenter;
import com.mirelia.yijiantong.mvp.view.PositionUpdateView;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.AddResourceAdapter;
import com.mirelia.yijiantong.ui.adapter.RecordAdapter;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.ImageUtils;
import com.mirelia.yijiantong.util.OssUploader;
import com.mirelia.yijiantong.util.audio.AudioPlayListener;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishSafeActivity extends BaseMvpActivity<SafeCheckPresenter> implements View.OnClickListener,
        OnItemClickListener, RecordAudioButton.FinishCallback,
        OssConfigPresenter.OssConfigView, OssUploader.UploadCallback,
        SafeCheckPresenter.SafeCheckCallback, PositionUpdateView {

    /**
     * Request code for DutyListActivity, whose result is read in onActivityResult. The media
     * screen uses the literal 1024 as its request code instead.
     */
    private static final int PUBLISH_TO_DUTY = 1000;
    /**
     * These view fields are filled by PublishSafeActivity$$ViewBinder by resource id. They are
     * package-visible so that the binder can assign them.
     */
    RelativeLayout mRlRoot;
    CustomToolbar mToolbar;
    TextView mTvNum;
    MyGridView mGvRes;
    AppCompatEditText mEtContent;
    MyListView mListView;
    LinearLayout mLlDuty;
    TextView mTvDuty;
    LinearLayout mLlLevel;
    TextView mTvLevel;
    LinearLayout mLlTime;
    TextView mTvTime;
    RecordAudioButton mRABtn;
    TextView mTvSave;
    View mLine;
    TextView mTvSubmit;
    View mBackView;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;
    LinearLayout mLlLoad;
    TextView mTvLoading;
    /**
     * Created on the first refreshResourceGrid and backed by displayMedia itself, so later changes
     * to that list only need notifyDataSetChanged.
     */
    private AddResourceAdapter addResourceAdapter;
    /**
     * Created on the first refreshRecordList and backed by resourceModels. Its click listener
     * handles both delete taps and play taps.
     */
    private RecordAdapter recordAdapter;
    /**
     * Grid contents: a null add-tile at index 0 while there are fewer than nine entries, followed
     * by the selection in order. With nine items there is no tile and a display index equals the
     * selection index; otherwise the selection index is the display index minus 1.
     */
    private ArrayList<AlbumFile> displayMedia = new ArrayList<>();
    /**
     * The real selection, capped at nine items. initData or initView sets it, and fillFromEntity
     * replaces it with a new list.
     */
    private ArrayList<AlbumFile> selectedMedia;
    /**
     * Upload queue. The head is the file being uploaded, and onSuccess2 or onFailure2 pops it.
     * Compressed images are appended behind the non-image items.
     */
    private ArrayList<AlbumFile> pendingMedia = new ArrayList<>();
    private OssConfigResponse ossConfig;
    /**
     * Three labels. A label's index plus 1 is stored as postBody.level, so a level of 0 means none
     * has been chosen.
     */
    private ArrayList<String> levelOptions = new ArrayList<>();
    /**
     * Columns of the time picker: 0 to 30 days, 00 to 23 hours and 00/15/30/45 minutes. A minute
     * index times 15 therefore gives the minutes.
     */
    private ArrayList<String> dayOptions = new ArrayList<>();
    private ArrayList<String> hourOptions = new ArrayList<>();
    private ArrayList<String> minuteOptions = new ArrayList<>();
    private OptionsPickerView levelPicker;
    private OptionsPickerView timePicker;
    /**
     * The request being built. It is kept by onSaveInstanceState and is created in initView when
     * nothing was restored.
     */
    private SafeCheckPostBody postBody;
    /**
     * Recordings shown in the list, newest last. updateItem and onSuccess2 write to the last
     * entry.
     */
    private List<ResourceModel> resourceModels = new ArrayList<>();
    /**
     * Items already stored on OSS. Their resourceIds become postBody.resourceIdList, and their
     * localPaths stop a resubmit from uploading the same media twice.
     */
    private List<ResourceModel> uploadedModels = new ArrayList<>();
    /**
     * The chosen responsible people, kept beside postBody.chargerIdList so that the draft and
     * DutyListActivity receive names as well as ids.
     */
    private List<ProfileModel> dutyProfiles = new ArrayList<>();
    /**
     * Sum of the selected media sizes. fillFromEntity sets it from file lengths, and
     * onActivityResult sets it from the AlbumFile sizes.
     */
    private long totalMediaSize;
    /**
     * Counts finished (uploaded, failed or skipped) media of the selection, starting from those
     * uploaded in an earlier attempt. Submission fires when it reaches selectedMedia.size().
     */
    private int uploadedCount;
    /**
     * Compression callbacks seen in the current batch, counting both successes and errors. It is
     * reset to 0 before each compressImages call and compared with the batch size to decide when
     * uploading starts.
     */
    private int compressedCount;
    /**
     * Original path of each compressed image, keyed by its compressed path.
     */
    private Map<String, String> originalPaths = new HashMap<>();
    /**
     * Index into resourceModels of the audio being played. The handler reads it on every tick;
     * deleting a recording stops playback and drops pending ticks first.
     */
    private int currentResourceIndex;
    /**
     * Display index of the last grid tap. The delete dialog reads it when the deletion is
     * confirmed.
     */
    private int clickedMediaIndex;
    /**
     * Created on the first uploadResource and attached to this activity, which receives its
     * replies in updateItem and updateItemText.
     */
    private ResourcePresenter resourceUploader;
    /**
     * Id of the draft being edited, or 0 for a new check. A positive id makes initView load that
     * draft and makes a save overwrite it.
     */
    private long localDraftId;
    /**
     * The pending asynchronous draft write. onDestroy cancels it if it is still running.
     */
    private RealmAsyncTask saveTask;
    /**
     * A value of 1 selects the safety titles and level labels, and any other value selects the
     * quality ones. The value is sent with the post and stored in the draft.
     */
    private int moduleType;
    /**
     * Built once and reused. Its listener reads clickedMediaIndex when the user confirms, not when
     * the dialog was built.
     */
    private CustomAlertDialog deleteMediaDialog;
    // 101 starts playing the selected audio, 257 tracks the playback state once per second
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            String type = "";
            if (i != 101) {
                if (i == 257) {
                    type = (String) msg.obj;
                    // Both start and continue mark the item as playing. start sets playDuration to
                    // zero, each continue adds one, and both post another continue one second
                    // later, so playDuration counts whole seconds played; for example, start
                    // followed by three ticks gives 3.
                    if (TextUtils.equals(type, "start") || TextUtils.equals(type, "continue")) {
                        PublishSafeActivity.this.resourceModels.get(PublishSafeActivity.this.currentResourceIndex).isPlaying = true;
                        if (TextUtils.equals(type, "start")) {
                            PublishSafeActivity.this.resourceModels.get(PublishSafeActivity.this.currentResourceIndex).playDuration = 0;
                        } else {
                            PublishSafeActivity.this.resourceModels.get(PublishSafeActivity.this.currentResourceIndex).playDuration = PublishSafeActivity.this.resourceModels.get(PublishSafeActivity.this.currentResourceIndex).playDuration + 1;
                        }
                        Message msg1 = new Message();
                        msg1.what = 257;
                        msg1.obj = "continue";
                        PublishSafeActivity.this.handler.sendMessageDelayed(msg1, 1000L);
                    } else {
                        // stop, or any other text, ends the ticking. The queued continue is
                        // removed so that playDuration stops growing.
                        PublishSafeActivity.this.resourceModels.get(PublishSafeActivity.this.currentResourceIndex).isPlaying = false;
                        PublishSafeActivity.this.handler.removeMessages(257);
                    }
                    // Runs after every 257 message so the list shows the new isPlaying and
                    // playDuration values.
                    PublishSafeActivity.this.refreshRecordList();
                }
            } else {
                // A list tap posts 101 after 200 ms. Playback starts for whatever
                // currentResourceIndex holds at that moment.
                PublishSafeActivity.this.playResource(PublishSafeActivity.this.currentResourceIndex);
            }
        }
    };

    /**
     * Takes a selection index, not a display index; onItemClick removes the add-tile offset first.
     * It stops recording playback and rebuilds models from selectedMedia, turning mediaType 2 into
     * resourceType 3 and anything else into 1. Type 1 opens the image preview; any other type
     * opens VideoPreviewActivity with the model.
     */
    private void previewResource(int i, View view) {
        AudioPlayer.getInstance().stop();
        List<ResourceModel> resourceModels = new ArrayList<>();
        List<AlbumFile> mediaItems = this.selectedMedia;
        for (AlbumFile mediaItem : mediaItems) {
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.resourceUrl = mediaItem.getPath();
            if (mediaItem.getMediaType() == 2) {
                resourceModel.resourceType = 3;
            } else {
                resourceModel.resourceType = 1;
            }
            resourceModels.add(resourceModel);
        }
        ResourceModel targetModel = resourceModels.get(i);
        if (targetModel == null) {
            return;
        }
        int defaultIndex;
        if (targetModel.resourceType == 1) {
            ArrayList<String> displayUrls = new ArrayList<>();
            for (ResourceModel model : resourceModels) {
                if (model.resourceType == 1) {
                    displayUrls.add(model.resourceUrl);
                }
            }
            // position of the tapped image among the images only
            defaultIndex = i;
            // If the url is not found, defaultIndex ends at 0. Example: a selection of video,
            // imgA, imgB with i = 2 gives displayUrls [imgA, imgB] and defaultIndex 1.
            int index = 0;
            for (String url : displayUrls) {
                if (TextUtils.equals(targetModel.resourceUrl, url)) {
                    defaultIndex = index;
                    break;
                }
                index++;
                defaultIndex = 0;
            }
            showImagePreview(this, defaultIndex, displayUrls, view);
            return;
        }
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", targetModel);
        intent.putExtras(bundle);
        startActivity(intent);
        // Replaces the default activity transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * AudioPlayer is a singleton, so playing here replaces whatever it was playing before. Its
     * callbacks are turned into 257 messages instead of editing the list directly, so state
     * changes run on the handler's thread in order with the one-second ticks. onStop and
     * onComplete both send stop.
     */
    private void playAudioUri(Uri uri) {
        AudioPlayer.getInstance().play(this, uri, new AudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                Logger.d(getClass().getName(), "onStart");
                Message msg1 = new Message();
                msg1.what = 257;
                msg1.obj = "start";
                PublishSafeActivity.this.handler.sendMessage(msg1);
            }

            @Override
            public void onStop(Uri uri) {
                Logger.d(getClass().getName(), "onStop");
                Message msg1 = new Message();
                msg1.what = 257;
                msg1.obj = "stop";
                PublishSafeActivity.this.handler.sendMessage(msg1);
            }

            @Override
            public void onComplete(Uri uri) {
                Logger.d(getClass().getName(), "onComplete");
                Message msg1 = new Message();
                msg1.what = 257;
                msg1.obj = "stop";
                PublishSafeActivity.this.handler.sendMessage(msg1);
            }
        });
    }

    /**
     * Registers an uploaded file with the server. The presenter is made once and attached to this
     * activity, so the new id arrives in updateItem, which for media also moves the upload chain
     * forward.
     */
    private void uploadResource(ResourceModel resourceModel) {
        resourceModel.companyId = UserSession.getCompanyId();
        if (this.resourceUploader == null) {
            this.resourceUploader = new ResourcePresenter();
            this.resourceUploader.attachView(this);
        }
        this.resourceUploader.submitResource(resourceModel);
    }

    /**
     * Rebuilds the screen from a stored draft (code, media, text, recordings, people, level and
     * countdown) and then refreshes both adapters. It needs levelOptions filled first, which
     * initView does before calling loadLocalDraft. Draft recordings go into resourceModels,
     * uploadedModels and postBody.audioList, so their resourceIds are sent again without a new
     * upload.
     */
    private void fillFromEntity(SafeCheckedEntity safeCheckedEntity) {
        this.mTvNum.setText(String.format("编号：%s", safeCheckedEntity.getCode()));
        this.postBody.code = safeCheckedEntity.getCode();
        long size = 0L;
        this.selectedMedia = new ArrayList<>();
        this.selectedMedia.clear();
        this.displayMedia.clear();
        this.totalMediaSize = size;
        if (safeCheckedEntity.getMediaList() != null && safeCheckedEntity.getMediaList().size() > 0) {
            for (ResourceEntity resourceEntity : safeCheckedEntity.getMediaList()) {
                AlbumFile mediaItem = new AlbumFile();
                mediaItem.setPath(resourceEntity.getPath());
                if (resourceEntity.getResourceType() == 3) {
                    mediaItem.setMediaType(2);
                } else {
                    mediaItem.setMediaType(1);
                }
                this.selectedMedia.add(mediaItem);
                // The size is read from the file on disk, and a missing file adds 0.
                this.totalMediaSize += new File(mediaItem.getPath()).length();
                this.displayMedia.add(mediaItem);
            }
        }
        int size2 = this.displayMedia.size();
        // Adds the add-tile only while there are fewer than nine items, keeping the displayMedia
        // layout rule.
        if (size2 < 9) {
            this.displayMedia.add(0, null);
        }
        if (!isEmpty(safeCheckedEntity.getContent())) {
            this.mEtContent.setText(safeCheckedEntity.getContent());
            this.postBody.content = safeCheckedEntity.getContent();
        }
        this.resourceModels.clear();
        this.postBody.audioList.clear();
        if (safeCheckedEntity.getAudioList() != null && safeCheckedEntity.getAudioList().size() > 0) {
            for (ResourceEntity audioEntity : safeCheckedEntity.getAudioList()) {
                ResourceModel audioModel = new ResourceModel();
                audioModel.resourceUrl = audioEntity.getUrl();
                audioModel.duration = audioEntity.getDuration();
                audioModel.companyId = UserSession.getCompanyId();
                audioModel.localPath = audioEntity.getPath();
                audioModel.resourceType = 2;
                audioModel.resourceId = audioEntity.getResourceId();
                ResourceProperty properties = new ResourceProperty();
                properties.timeSeconds = (int) audioEntity.getDuration();
                audioModel.properties = properties;
                this.resourceModels.add(audioModel);
                this.uploadedModels.add(audioModel);
                this.postBody.audioList.add(audioModel);
            }
        }
        this.postBody.chargerIdList.clear();
        if (safeCheckedEntity.getChargerIdList() != null && safeCheckedEntity.getChargerIdList().size() > 0) {
            for (DutyPersonEntity dutyPerson : safeCheckedEntity.getChargerIdList()) {
                this.postBody.chargerIdList.add(String.valueOf(dutyPerson.getId()));
                ProfileModel profile = new ProfileModel();
                profile.setId(dutyPerson.getId());
                profile.setName(dutyPerson.getName());
                this.dutyProfiles.add(profile);
            }
            // The label shows the first person's name followed by the total count of people.
            DutyPersonEntity dutyPerson = (DutyPersonEntity) safeCheckedEntity.getChargerIdList().get(0);
            if (dutyPerson != null) {
                this.mTvDuty.setText(String.format("%s等%s人", dutyPerson.getName(), String.valueOf(safeCheckedEntity.getChargerIdList().size())));
            }
        }
        if (safeCheckedEntity.getLevel() > 0) {
            // The level is 1-based. A level of 0 leaves the label as the layout set it.
            this.mTvLevel.setText(this.levelOptions.get(safeCheckedEntity.getLevel() - 1));
        }
        this.postBody.level = safeCheckedEntity.getLevel();
        this.postBody.countDown = safeCheckedEntity.getCountDown();
        if (safeCheckedEntity.getCountDown() > 0L) {
            // countDown is in milliseconds and is split into days, hours of the day and minutes of
            // the hour. Example: 95,400,000 ms is 95,400 s, which gives 1 day, 26 - 24 = 2 hours,
            // and 1,590 - 1,440 - 120 = 30 minutes, shown as 1天2时30分.
            long countDown = safeCheckedEntity.getCountDown() / 1000L;
            int countDownDays = (int) (countDown / 86400L);
            int countDownHours = (int) (countDown / 3600L);
            int countDownHoursOffset = countDownDays * 24;
            int countDownHoursOfDay = countDownHours - countDownHoursOffset;
            int countDownMinutesOfHour = (int) (countDown / 60L);
            int countDownMinutesOfHourOffset = countDownHoursOffset * 60;
            int countDownMinutesOfDay = countDownMinutesOfHour - countDownMinutesOfHourOffset - countDownHoursOfDay * 60;
            // Leading zero units are dropped. Days appear only when positive, hours when there are
            // no days but some hours, and otherwise minutes alone.
            if (countDownDays > 0) {
                this.mTvTime.setText(countDownDays + "天" + countDownHoursOfDay + "时" + countDownMinutesOfDay + "分");
            } else if (countDownHoursOfDay > 0) {
                this.mTvTime.setText(countDownHoursOfDay + "时" + countDownMinutesOfDay + "分");
            } else {
                this.mTvTime.setText(countDownMinutesOfDay + "分");
            }
        }
        refreshResourceGrid();
        refreshRecordList();
    }

    /**
     * All four permissions must be granted before the camera screen opens. Otherwise only a toast
     * is shown.
     */
    private void requestMediaPermissions() {
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe((Action1<Boolean>) aBoolean -> {
            if (aBoolean) {
                openTakePhotoVideo();
                return;
            }
            showToast("请打开必要权限");
        });
    }

    /**
     * Passes the current selection so TakePhotoVideoActivity starts from it. The result returns
     * under request code 1024 and replaces the selection in onActivityResult.
     */
    private void openTakePhotoVideo() {
        Intent covert = new Intent(this, TakePhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", this.selectedMedia);
        covert.putExtras(bundle);
        startActivityForResult(covert, 1024);
    }

    /**
     * Builds the three-column countdown picker and preselects the stored countdown. onClick builds
     * it lazily on the first tap, after any draft has set postBody.countDown. The lists are
     * cleared first because they are filled in place.
     */
    private void initTimePicker() {
        this.minuteOptions.clear();
        this.hourOptions.clear();
        this.dayOptions.clear();
        this.minuteOptions.add("00");
        this.minuteOptions.add("15");
        this.minuteOptions.add("30");
        this.minuteOptions.add("45");
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                this.hourOptions.add("0" + i);
            } else {
                this.hourOptions.add(String.valueOf(i));
            }
        }
        for (int i2 = 0; i2 < 31; i2++) {
            this.dayOptions.add(String.valueOf(i2));
        }
        int selectDayIndex = 0;
        int selectHourIndex = 0;
        int selectMinuteIndex = 2;
        // Preselection example: a stored 95,400,000 ms gives day index 1, hour index 2 and minute
        // index 30 / 15 = 2. Minutes that fall between 15-minute steps round down. With no
        // countdown, the default is 0 days, 0 hours and 30 minutes.
        if (this.postBody != null && this.postBody.countDown > 0) {
            long countDown = this.postBody.countDown / 1000L;
            int countDownDays = (int) (countDown / 86400);
            int countDownHours = (int) (countDown / 3600);
            int countDownMinutes = (int) (countDown / 60);
            int countDownHoursOffset = countDownDays * 24;
            int countDownHoursOfDay = countDownHours - countDownHoursOffset;
            selectMinuteIndex = ((countDownMinutes - (countDownHoursOffset * 60)) - (countDownHoursOfDay * 60)) / 15;
            selectDayIndex = countDownDays;
            selectHourIndex = countDownHoursOfDay;
        }
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Rejects any choice under 30 minutes. With 0 days and 0 hours, only minute index
                // 2 (30) and index 3 (45) pass.
                if (options1 == 0 && options2 == 0 && options3 < 2) {
                    showToast("时间最少为30分钟");
                    return;
                }
                String dayStr = options1 + "天";
                String hourStr = options2 + "时";
                String minuteStr = (options3 * 15) + "分";
                int resultDays = options1;
                int resultHours = options2;
                int resultMinutes = options3 * 15;
                if (options1 > 0) {
                    mTvTime.setText(dayStr + hourStr + minuteStr);
                } else if (options2 > 0) {
                    mTvTime.setText(hourStr + minuteStr);
                } else {
                    mTvTime.setText(minuteStr);
                }
                // Stored in milliseconds. Example: 1 day, 2 hours and minute index 2 give (1440 +
                // 120 + 30) * 60 * 1000 = 95,400,000. The 1000L factor makes the final product
                // long, and the int part stays small at the 30-day maximum.
                postBody.countDown = (((resultDays * 24) * 60) + (resultHours * 60) + resultMinutes) * 60 * 1000L;
            }
        });
        pickerBuilder.setTitleText("剩余回复时间");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.isRestoreItem(true);
        pickerBuilder.setLabels("天", "时", "分");
        pickerBuilder.isCenterLabel(true);
        pickerBuilder.setSelectOptions(selectDayIndex, selectHourIndex, selectMinuteIndex);
        pickerBuilder.setLineSpacingMultiplier(2.5f);
        pickerBuilder.setCancelText("取消");
        pickerBuilder.setSubmitText("确定");
        this.timePicker = pickerBuilder.build();
        // The three lists act as independent columns; no column's options depend on another's
        // selection.
        this.timePicker.setNPicker(this.dayOptions, this.hourOptions, this.minuteOptions);
    }

    /**
     * Compresses the images of a submit batch and queues the results behind the non-image items
     * already in pendingMedia. Once every path has reported success or error, the loading panel
     * gives way to the progress panel and uploading starts. Callers must reset compressedCount to
     * 0 before calling.
     */
    private void compressImages(final List<String> paths) {
        this.mLlLoad.setVisibility(View.VISIBLE);
        this.mTvLoading.setText("压缩中...");
        Luban.Builder builder = Luban.with(this);
        builder.load(paths);
        builder.ignoreBy(100);
        // Empty paths and GIF files are excluded from compression.
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onError(Throwable e) {
                // A failed image still counts toward the batch and is counted as finished in
                // uploadedCount. Without it, the upload chain could never reach the selection size
                // and submit.
                compressedCount = compressedCount + 1;
                uploadedCount = uploadedCount + 1;
                if (compressedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextPending();
                }
            }

            @Override
            public void onSuccess(File file) {
                compressedCount = compressedCount + 1;
                // Pairs the compressed file with its original by position, which is correct only
                // while Luban reports in the order of paths. onSuccess2 stores the original as
                // localPath, so a later submit can match it against selectedMedia.
                originalPaths.put(file.getPath(), paths.get(compressedCount - 1));
                AlbumFile item = new AlbumFile();
                item.setPath(file.getPath());
                item.setMediaType(1);
                pendingMedia.add(item);
                // The last callback of the batch starts the upload chain.
                if (compressedCount == paths.size()) {
                    mLlLoad.setVisibility(View.GONE);
                    mLlProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.VISIBLE);
                    uploadNextPending();
                }
            }

            @Override
            public void onStart() {
            }
        });
        builder.launch();
    }

    /**
     * Appends the three labels for moduleType, so it must run only once, from initView, and only
     * after moduleType is set. The chosen index plus 1 becomes postBody.level; for example, the
     * third label gives level 3.
     */
    private void initLevelPicker() {
        if (this.moduleType == 1) {
            this.levelOptions.add("安全隐患");
            this.levelOptions.add("轻微安全事故");
            this.levelOptions.add("较大安全事故");
        } else {
            this.levelOptions.add("质量隐患");
            this.levelOptions.add("轻微质量事故");
            this.levelOptions.add("较大质量事故");
        }
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTvLevel.setText(PublishSafeActivity.this.levelOptions.get(options1));
                postBody.level = options1 + 1;
            }
        });
        pickerBuilder.setTitleText("问题等级");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.isRestoreItem(true);
        pickerBuilder.setLineSpacingMultiplier(2.0f);
        pickerBuilder.setCancelText("取消");
        pickerBuilder.setSubmitText("确定");
        this.levelPicker = pickerBuilder.build();
        this.levelPicker.setPicker(this.levelOptions);
    }

    /**
     * Requires ossConfig. initData calls it when a cached config exists, and showOssConfig calls
     * it after a fetch. Registering this activity routes onProgress2, onSuccess2 and onFailure2
     * here.
     */
    private void initOssUploader() {
        OssUploader.getInstance(this).init(this.ossConfig.accessKeyId, this.ossConfig.accessKeySecret, this.ossConfig.endPoint, this.ossConfig.bucket, UserSession.getPrimaryMemberId());
        OssUploader.getInstance(this).setCallback(this);
    }

    /**
     * On confirm, it deletes the local file and removes the uploadedModels entry with the same
     * resourceId, so that id is no longer submitted. The recording is then removed from the list.
     */
    private void confirmDeleteAudio(final int index) {
        DisplayUtils.showCenterDialog(new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除", new DialogClickListener() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.tv_right) {
                    new File(resourceModels.get(index).localPath).delete();
                    // Recordings without a resourceId were never registered, so no lookup is
                    // needed.
                    if (!isEmpty(resourceModels.get(index).resourceId) && uploadedModels != null) {
                        for (ResourceModel resourceModel : uploadedModels) {
                            if (TextUtils.equals(resourceModel.resourceId, resourceModels.get(index).resourceId)) {
                                uploadedModels.remove(resourceModel);
                                break;
                            }
                        }
                    }
                    AudioPlayer.getInstance().stop();
                    handler.removeMessages(101);
                    handler.removeMessages(257);
                    // Playback has just stopped, so every item is shown as idle.
                    resetPlayState();
                    resourceModels.remove(index);
                    refreshRecordList();
                }
            }
        }));
    }

    /**
     * Looks up the draft with this id, valid 0 and the current moduleType without blocking.
     * findFirstAsync returns an object that is filled later, so the work happens in the change
     * listener. The listener removes itself on its first call so the draft is applied only once,
     * and an unloaded or invalid result, meaning no match, leaves the screen empty.
     */
    private void loadLocalDraft() {
        if (this.localDraftId > 0) {
            RealmQuery<SafeCheckedEntity> query = UserSession.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", this.localDraftId);
            query.equalTo("valid", 0);
            query.equalTo("moduleType", this.moduleType);
            final SafeCheckedEntity safeCheckedEntity = query.findFirstAsync();
            safeCheckedEntity.addChangeListener(new RealmChangeListener<SafeCheckedEntity>() {
                @Override
                public void onChange(SafeCheckedEntity entity) {
                    safeCheckedEntity.removeAllChangeListeners();
                    if (!entity.isLoaded()) {
                        return;
                    }
                    if (!entity.isValid()) {
                        return;
                    }
                    fillFromEntity(entity);
                }
            });
        }
    }

    /**
     * Plays the local file if it still exists, otherwise the uploaded URL. With neither available,
     * nothing starts and no 257 message follows.
     */
    private void playResource(int index) {
        this.currentResourceIndex = index;
        ResourceModel resourceModel = this.resourceModels.get(index);
        if (resourceModel.localPath != null && new File(resourceModel.localPath).exists()) {
            playAudioUri(Uri.fromFile(new File(resourceModel.localPath)));
        } else if (!isEmpty(resourceModel.resourceUrl)) {
            playAudioUri(Uri.parse(resourceModel.resourceUrl));
        }
    }

    /**
     * The result arrives in showOssConfig.
     */
    private void fetchOssConfig() {
        new OssConfigPresenter(this).loadOssConfig();
    }

    /**
     * Final step of a submit. It is called directly when nothing needs uploading, or from the
     * upload chain once uploadedCount equals the selection size. The reply arrives in onSubmitted
     * or in showMessage.
     */
    private void submitPostBody() {
        Logger.d("*************", new Gson().toJson(this.postBody));
        if (this.presenter == null) {
            this.presenter = new SafeCheckPresenter(this, this);
        }
        List<String> ids = new ArrayList<>();
        // Only entries with a server id are sent. The list is refilled, so a repeated submit
        // sends each id once.
        postBody.resourceIdList.clear();
        if (uploadedModels.size() > 0) {
            for (ResourceModel model : uploadedModels) {
                if (isEmpty(model.resourceId)) {
                    continue;
                }
                ids.add(model.resourceId);
            }
            postBody.resourceIdList.addAll(ids);
        }
        postBody.moduleType = moduleType;
        presenter.submitSafeCheck(postBody);
    }

    /**
     * Unless all four permissions are granted, no audio directory is set on the record button.
     */
    private void requestRecordPermission() {
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((Action1<Boolean>) aBoolean -> {
            if (aBoolean) {
                mRABtn.setAudioDir(new File(AppPaths.APP_DIR + "Audio"));
            }
        });
    }

    /**
     * Clears the playback flags and counters on every recording. It is used before starting
     * another recording and after a delete.
     */
    private void resetPlayState() {
        for (ResourceModel model : resourceModels) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    private void refreshResourceGrid() {
        if (addResourceAdapter == null) {
            addResourceAdapter = new AddResourceAdapter(this, displayMedia, this);
            mGvRes.setAdapter(addResourceAdapter);
        } else {
            addResourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the adapter once and afterwards only notifies it. The list is hidden while there are
     * no recordings.
     */
    private void refreshRecordList() {
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, resourceModels, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            confirmDeleteAudio(position);
                            break;
                        case R.id.ll_item:
                            // Tapping the item that is playing only stops it. The stop callback
                            // then clears its flag through the handler.
                            currentResourceIndex = position;
                            if (resourceModels.get(position).isPlaying) {
                                AudioPlayer.getInstance().stop();
                                return;
                            }
                            resetPlayState();
                            AudioPlayer.getInstance().stop();
                            resourceModels.get(position).isPlaying = true;
                            // Messages already in the queue, such as a stop from the line above,
                            // run before this 101 starts the new item.
                            handler.sendEmptyMessageDelayed(101, 200);
                            break;
                    }
                }
            });
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
        if (resourceModels.size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On confirm, it removes the tapped item from the selection, using the display index as is
     * with nine items and minus one for the add-tile otherwise. It then drops uploadedModels
     * entries with that local path so their ids are not sent, removes the item from displayMedia
     * and restores the add-tile. Example: with nine items and a tap at index 4, both lists lose
     * index 4, displayMedia is left with 8 non-null entries, and a null is inserted at index 0.
     */
    private void confirmDeleteMedia() {
        if (deleteMediaDialog == null) {
            deleteMediaDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new DialogClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (v.getId() == R.id.tv_right) {
                        AlbumFile removed;
                        if (selectedMedia.size() == 9) {
                            removed = selectedMedia.remove(clickedMediaIndex);
                        } else {
                            removed = selectedMedia.remove(clickedMediaIndex - 1);
                        }
                        // Walks backwards so that removals don't shift entries still to be
                        // checked.
                        for (int i = uploadedModels.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(removed.getPath(), uploadedModels.get(i).localPath)) {
                                uploadedModels.remove(i);
                            }
                        }
                        displayMedia.remove(clickedMediaIndex);
                        if (displayMedia.size() < 9 && displayMedia.size() > 0) {
                            AlbumFile item = displayMedia.get(0);
                            if (item != null) {
                                displayMedia.add(0, null);
                            }
                        }
                        refreshResourceGrid();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(deleteMediaDialog);
    }

    /**
     * Processes the queue head. An empty path is dropped; a missing file is counted as finished
     * and dropped; an existing file starts an OSS upload and returns, leaving the next step to
     * onSuccess2 and updateItem, or to onFailure2. When the queue is empty, it hides the progress
     * panel and submits once every selected item has been counted.
     */
    private void uploadNextPending() {
        if (pendingMedia == null || pendingMedia.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            if (uploadedCount == selectedMedia.size()) {
                submitPostBody();
            }
            return;
        }
        String path = pendingMedia.get(0).getPath();
        if (TextUtils.isEmpty(path)) {
            pendingMedia.remove(0);
            uploadNextPending();
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            mCircleProgress.setProgress(0);
            // Shows the number of the item now uploading. Example: uploadedCount 2 of 5 shows 3/5.
            mTvProgress.setText((uploadedCount + 1) + "/" + selectedMedia.size());
            OssUploader.getInstance(this).uploadFilePath(path);
            return;
        }
        uploadedCount++;
        pendingMedia.remove(0);
        uploadNextPending();
    }

    /**
     * Reply from ResourcePresenter, carrying the server id in info. When what is 2, the id goes
     * onto the newest recording and processing stops there. For any other value, the id goes onto
     * the newest uploadedModels entry (the one onSuccess2 just added), and then the method either
     * submits, if every item is counted, or uploads the next file.
     */
    @Override // com.mirelia.yijiantong.mvp.view.PositionUpdateView
    public void updateItem(int what, Object info) {
        if (what == 2) {
            if (resourceModels.size() > 0) {
                resourceModels.get(resourceModels.size() - 1).resourceId = info.toString();
            }
            return;
        }
        if (uploadedModels.size() > 0) {
            uploadedModels.get(uploadedModels.size() - 1).resourceId = info.toString();
        }
        if (uploadedCount == selectedMedia.size()) {
            submitPostBody();
        } else {
            uploadNextPending();
        }
    }

    /**
     * When what is not 2, it advances the chain as updateItem does but records no id, so the item
     * still counts as finished. When what is 2, it does nothing.
     */
    @Override // com.mirelia.yijiantong.mvp.view.PositionUpdateView
    public void updateItemText(int what, String info) {
        if (what != 2) {
            if (uploadedCount == selectedMedia.size()) {
                submitPostBody();
            } else {
                uploadNextPending();
            }
        }
    }

    /**
     * Percentage of the current file. Example: 512 of 2048 bytes gives 25. Multiplying before
     * dividing keeps whole percentages in long arithmetic.
     */
    @Override // com.mirelia.yijiantong.util.OssUploader.UploadCallback
    public void onProgress2(long currentSize, long totalSize) {
        int progress = (int) ((currentSize * 100) / totalSize);
        this.mCircleProgress.setProgress(progress);
    }

    /**
     * Adds a finished recording to the list at once and starts its OSS upload; a recording whose
     * file is missing is dropped. A successful upload lands in the wav branch of onSuccess2, which
     * sets resourceUrl and registers the recording.
     */
    @Override // com.mirelia.yijiantong.widget.audio.RecordAudioButton.FinishCallback
    public void onRecordFinished(Uri uri, int duration) {
        trackEvent("EJT_SECURITY_CHECK_RECORD", null, "");
        File file = new File(uri.getPath());
        if (file.exists()) {
            mLlProgress.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.localPath = uri.getPath();
            resourceModel.duration = duration;
            resourceModel.resourceSize = file.length();
            resourceModel.resourceType = 2;
            ResourceProperty properties = new ResourceProperty();
            properties.timeSeconds = duration;
            resourceModel.properties = properties;
            resourceModel.isPlaying = false;
            resourceModels.add(resourceModel);
            refreshRecordList();
            OssUploader.getInstance(this).uploadFilePath(file.getAbsolutePath());
        }
    }

    /**
     * Wires listeners, input limits and the uploader. It reads selectedMedia, localDraftId and
     * moduleType from the bundle when one is given, using the keys onSaveInstanceState writes;
     * otherwise it reads them from the launching intent, where moduleType defaults to 1 and
     * postBody stays null for initView to create. initView depends on these fields.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData(Bundle bundle) {
        mLlDuty.setOnClickListener(this);
        mLlLevel.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);
        handler.sendEmptyMessageDelayed(256, 100);
        // Blocks emoji and limits the text to 5000 characters.
        mEtContent.setFilters(new InputFilter[]{
                new EmojiInputFilter(), new InputFilter.LengthFilter(5000)
        });
        requestRecordPermission();
        ossConfig = UserSession.getOssConfig();
        // The uploader can only be set up with a config, so the cached one is used or a new one is
        // fetched.
        if (ossConfig == null) {
            fetchOssConfig();
        } else {
            initOssUploader();
        }
        if (bundle != null) {
            selectedMedia = bundle.getParcelableArrayList("data");
            localDraftId = bundle.getLong("localId");
            moduleType = bundle.getInt("moduleType");
            postBody = (SafeCheckPostBody) bundle.getSerializable("postBody");
        } else {
            selectedMedia = getIntent().getParcelableArrayListExtra("data");
            localDraftId = getIntent().getLongExtra("localId", 0);
            moduleType = getIntent().getIntExtra("moduleType", 1);
        }
        if (moduleType == 1) {
            mToolbar.setTitle("安全检查");
        } else {
            mToolbar.setTitle("质量检查");
        }
        refreshRecordList();
    }

    /**
     * i is a display index. A tap on the add-tile opens the camera screen unless nine items are
     * already held, and a tap on an item previews it after converting to a selection index. Delete
     * taps on the tile are ignored; on an item, they open the confirm dialog, which reads the
     * clickedMediaIndex set here.
     */
    @Override // com.mirelia.yijiantong.widget.listener.OnItemClickListener
    public void onItemClick(View view, int i) {
        AlbumFile mediaItem = displayMedia.get(i);
        this.clickedMediaIndex = i;
        int id = view.getId();
        if (id != R.id.iv_delete) {
            if (id == R.id.iv_res) {
                if (mediaItem == null) {
                    if (selectedMedia.size() == 9) {
                        showToast("一次最多只能选择9张图片或视频");
                        return;
                    }
                    requestMediaPermissions();
                } else if (displayMedia.size() == selectedMedia.size()) {
                    previewResource(i, view);
                } else {
                    previewResource(i - 1, view);
                }
            }
            return;
        }
        if (mediaItem == null) {
            return;
        }
        confirmDeleteMedia();
    }

    /**
     * Caches the fetched config in UserSession so later visits can skip the fetch.
     */
    @Override // com.mirelia.yijiantong.presenter.OssConfigPresenter.OssConfigView
    public void showOssConfig(OssConfigResponse ossConfigResponse) {
        UserSession.setOssConfig(ossConfigResponse);
        this.ossConfig = ossConfigResponse;
        initOssUploader();
    }

    /**
     * Opens the detail screen for the new id, posts ADD_SAFE_CHECKED with localDraftId in its
     * timestamp field, and closes this screen.
     */
    @Override // com.mirelia.yijiantong.presenter.SafeCheckPresenter.SafeCheckCallback
    public void onSubmitted(Long entityId) {
        showToast("提交成功");
        Intent intent = new Intent(this, CheckDetailActivity.class);
        intent.putExtra("safeId", entityId);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
        EventMessage event = new EventMessage(EventType.ADD_SAFE_CHECKED);
        event.timestamp = localDraftId;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Only re-enables the submit button that the click handler disabled. The message itself is not
     * shown here.
     */
    @Override // com.mirelia.yijiantong.presenter.SafeCheckPresenter.SafeCheckCallback
    public void showMessage(String message) {
        mTvSubmit.setClickable(true);
    }

    /**
     * A media failure (a non-empty oldPath without wav) counts the item as finished, drops the
     * queue head and continues, so the check is submitted without that item. Any other failure
     * only hides the progress panel. newPath is shown as the toast text.
     */
    @Override // com.mirelia.yijiantong.util.OssUploader.UploadCallback
    public void onFailure2(String oldPath, String newPath) {
        if (!isEmpty(oldPath) && !oldPath.contains("wav")) {
            uploadedCount++;
            if (pendingMedia.size() > 0) {
                pendingMedia.remove(0);
            }
            uploadNextPending();
            if (uploadedCount == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        } else {
            mLlProgress.setVisibility(View.GONE);
        }
        showToast(newPath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_safe;
    }

    /**
     * Needs the fields set by initData. The level picker is built before any draft loads, because
     * fillFromEntity reads levelOptions. With a draft id the draft is loaded; otherwise the grid
     * is built from the selection and a code is made from the current time.
     */
    @Override
    protected void initView() {
        initLevelPicker();
        if (postBody == null) {
            postBody = new SafeCheckPostBody();
        }
        if (localDraftId > 0) {
            loadLocalDraft();
        } else {
            if (selectedMedia != null) {
                // Adds the add-tile only when there are fewer than nine items and the list does
                // not already start with null.
                if (selectedMedia.size() < 9 && (selectedMedia.size() <= 0 || selectedMedia.get(0) != null)) {
                    displayMedia.add(0, null);
                }
                displayMedia.addAll(selectedMedia);
            } else {
                displayMedia.add(0, null);
                selectedMedia = new ArrayList<>();
            }
            refreshResourceGrid();
            String code = DateUtil.formatMillisWithPattern(System.currentTimeMillis(), DateUtil.dateTimeFormat);
            // The separators are stripped, so the code is just the digits of the formatted time.
            code = code.replace("-", "").replace(" ", "").replace(":", "");
            if (moduleType == 1) {
                mTvNum.setText(String.format("安全整改通知单 %s", code));
            } else {
                mTvNum.setText(String.format("质量整改通知单 %s", code));
            }
            postBody.code = code;
        }
    }

    /**
     * On ACTION_DOWN (0) outside the focused edit text, the keyboard is hidden. The event is
     * always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        View view;
        if (me.getAction() == 0 && isOutsideEditText(view = getCurrentFocus(), me)) {
            hiddenKeyBords(view);
        }
        return super.dispatchTouchEvent(me);
    }

    /**
     * Called when an OSS upload finishes, with oldPath stored as resourceUrl. A path ending in wav
     * is applied to the newest recording; any other path is applied to the pendingMedia head.
     */
    @Override // com.mirelia.yijiantong.util.OssUploader.UploadCallback
    public void onSuccess2(String oldPath) {
        if (oldPath.endsWith("wav")) {
            mLlProgress.setVisibility(View.GONE);
            if (resourceModels.size() > 0) {
                resourceModels.get(resourceModels.size() - 1).resourceUrl = oldPath;
                uploadResource(resourceModels.get(resourceModels.size() - 1));
                uploadedModels.add(resourceModels.get(resourceModels.size() - 1));
            }
        } else {
            // Counted before registration, so updateItem sees a total that already includes this
            // item when it decides whether to submit.
            uploadedCount++;
            if (pendingMedia.size() > 0) {
                AlbumFile item = pendingMedia.get(0);
                ResourceModel resourceModel = new ResourceModel();
                resourceModel.resourceSize = item.getSize();
                resourceModel.resourceUrl = oldPath;
                // For a compressed image, the original path is stored so that a resubmit's path
                // match against selectedMedia finds it.
                resourceModel.localPath = originalPaths.containsKey(item.getPath())
                        ? originalPaths.get(item.getPath()) : item.getPath();
                ResourceProperty properties = new ResourceProperty();
                if (item.getMediaType() == 2) {
                    resourceModel.resourceType = 3;
                    // getDuration is divided by 1000 to give seconds.
                    properties.timeSeconds = ((int) item.getDuration()) / 1000;
                } else {
                    resourceModel.resourceType = 1;
                    properties.high = ImageUtils.getImageHeight(item.getPath());
                    properties.width = ImageUtils.getImageWidth(item.getPath());
                }
                resourceModel.properties = properties;
                uploadedModels.add(resourceModel);
                uploadResource(resourceModel);
                pendingMedia.remove(0);
            }
            // Hides the progress panel once the count is one short of the selection size.
            if (uploadedCount == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Responsible people come back as a JSON list of ProfileModel, which replaces both
     * chargerIdList and dutyProfiles; the label takes the name extra even when that list is empty.
     * Media from request 1024 is accepted only with RESULT_OK (-1) and replaces the whole
     * selection and the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PUBLISH_TO_DUTY && data != null) {
            String dutyData = data.getStringExtra("dutyList");
            String nameData = data.getStringExtra("name");
            mTvDuty.setText(nameData);
            if (!isEmpty(dutyData)) {
                List<ProfileModel> profileModels = (List<ProfileModel>) new Gson().fromJson(dutyData, new TypeToken<List<ProfileModel>>() {
                }.getType());
                postBody.chargerIdList.clear();
                dutyProfiles.clear();
                dutyProfiles.addAll(profileModels);
                for (ProfileModel profileModel : profileModels) {
                    postBody.chargerIdList.add(String.valueOf(profileModel.getId()));
                }
                return;
            }
            return;
        }
        if (requestCode == 1024 && resultCode == -1 && data != null) {
            ArrayList<AlbumFile> selectList = data.getParcelableArrayListExtra("data");
            selectedMedia.clear();
            selectedMedia.addAll(selectList);
            totalMediaSize = 0L;
            for (AlbumFile item : selectList) {
                totalMediaSize += item.getSize();
            }
            displayMedia.clear();
            // Applies the same add-tile rule as the other grid builders.
            if (selectedMedia.size() < 9) {
                displayMedia.add(null);
            }
            displayMedia.addAll(selectedMedia);
            refreshResourceGrid();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BasePickerView pickerView;
        switch (v.getId()) {
            case R.id.ll_duty:
                Intent intent = new Intent(this, DutyListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("moduleType", moduleType);
                // The current choices are passed to the duty list as JSON.
                if (postBody != null && postBody.chargerIdList.size() > 0) {
                    String profilesJson = new Gson().toJson(dutyProfiles);
                    intent.putExtra("dutyList", profilesJson);
                }
                startActivityForResult(intent, PUBLISH_TO_DUTY);
                return;
            case R.id.ll_level:
                pickerView = this.levelPicker;
                pickerView.show(true);
                return;
            case R.id.ll_time:
                // Built on first use so it can preselect a countdown loaded from a draft.
                if (this.timePicker == null) {
                    initTimePicker();
                }
                pickerView = this.timePicker;
                pickerView.show(true);
                return;
            case R.id.tv_save:
                // Stays disabled until the save fails or is rejected, so repeated taps don't start
                // extra writes.
                mTvSave.setClickable(false);
                if (postBody != null) {
                    String content = mEtContent.getText().toString();
                    // displayMedia.size() >= 2 means at least one real item: either one item plus
                    // the add-tile, or a full grid.
                    if (displayMedia.size() >= 2 || !isEmpty(content) || resourceModels.size() != 0) {
                        trackEvent("EJT_SAVE_SECURITY_CHECK", null, "");
                        final SafeCheckedEntity entity = new SafeCheckedEntity();
                        // A new draft takes the current time as its id. An existing draft keeps
                        // localDraftId, so copyToRealmOrUpdate overwrites it.
                        entity.setId(System.currentTimeMillis());
                        if (dutyProfiles.size() > 0) {
                            RealmList<DutyPersonEntity> dutyPersons = new RealmList<>();
                            for (ProfileModel profile : dutyProfiles) {
                                DutyPersonEntity dutyPersonEntity = new DutyPersonEntity();
                                dutyPersonEntity.setId(profile.getId());
                                dutyPersonEntity.setName(profile.getName());
                                dutyPersons.add(dutyPersonEntity);
                            }
                            entity.setChargerIdList(dutyPersons);
                        }
                        if (selectedMedia != null && selectedMedia.size() > 0) {
                            RealmList<ResourceEntity> resourceEntities = new RealmList<>();
                            for (AlbumFile item : selectedMedia) {
                                ResourceEntity resourceEntity = new ResourceEntity();
                                resourceEntity.setPath(item.getPath());
                                if (item.getMediaType() == 2) {
                                    resourceEntity.setResourceType(3);
                                    resourceEntity.setDuration(item.getDuration());
                                } else {
                                    resourceEntity.setResourceType(1);
                                }
                                resourceEntity.setResourceSize(item.getSize());
                                resourceEntities.add(resourceEntity);
                            }
                            entity.setMediaList(resourceEntities);
                        }
                        if (resourceModels.size() > 0) {
                            RealmList<ResourceEntity> audioList = new RealmList<>();
                            for (ResourceModel resourceModel : resourceModels) {
                                // Only recordings that reached OSS, shown by having a resourceUrl,
                                // are stored.
                                if (!isEmpty(resourceModel.resourceUrl)) {
                                    ResourceEntity resourceEntity = new ResourceEntity();
                                    resourceEntity.setDuration(resourceModel.duration);
                                    resourceEntity.setPath(resourceModel.localPath);
                                    resourceEntity.setUrl(resourceModel.resourceUrl);
                                    resourceEntity.setResourceSize(resourceModel.resourceSize);
                                    resourceEntity.setResourceId(resourceModel.resourceId);
                                    audioList.add(resourceEntity);
                                }
                            }
                            entity.setAudioList(audioList);
                        }
                        if (!isEmpty(content)) {
                            entity.setContent(content);
                        }
                        if (!isEmpty(postBody.code)) {
                            entity.setCode(postBody.code);
                        }
                        if (localDraftId > 0) {
                            entity.setId(localDraftId);
                        }
                        entity.setCompanyId(UserSession.getCompanyId());
                        entity.setEmployeeId(UserSession.getEmployeeId());
                        entity.setLevel(postBody.level);
                        entity.setCountDown(postBody.countDown);
                        entity.setMemberId(UserSession.getPrimaryMemberId());
                        entity.setModuleType(moduleType);
                        // The write runs on a background thread, and the success or error callback
                        // comes back on the calling thread. onDestroy cancels the task if the
                        // screen closes first.
                        saveTask = UserSession.getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(entity);
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                showToast("暂存成功！");
                                EventMessage event = new EventMessage(EventType.SAVE_LOCAL);
                                EventBus.getDefault().post(event);
                                finish();
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                showToast("暂存失败！");
                                mTvSave.setClickable(true);
                            }
                        });
                        return;
                    }
                    showToast("请确认图片，语音和文字至少提交一种信息");
                }
                mTvSave.setClickable(true);
                return;
            case R.id.tv_submit:
                // Re-enabled below when validation fails here, or by showMessage after a server
                // error.
                mTvSubmit.setClickable(false);
                String content = mEtContent.getText().toString();
                if (displayMedia.size() >= 2 || !isEmpty(content) || resourceModels.size() != 0) {
                    // Checks run in order: people, then level, then countdown. Only the first
                    // failing check is reported.
                    if (postBody.chargerIdList.size() == 0) {
                        showToast("请选择整改责任人");
                    } else {
                        if (postBody.level == 0) {
                            showToast("请选择问题等级");
                        } else {
                            if (postBody.countDown != 0) {
                                trackEvent("EJT_SUBMIT_SECURITY_CHECK", null, "");
                                postBody.employeeId = UserSession.getEmployeeId();
                                if (!isEmpty(content)) {
                                    postBody.content = content;
                                }
                                if (selectedMedia.size() > 0) {
                                    pendingMedia.clear();
                                    pendingMedia.addAll(selectedMedia);
                                    // media that was already uploaded is not uploaded again
                                    if (uploadedModels.size() > 0) {
                                        for (AlbumFile item : selectedMedia) {
                                            for (ResourceModel resourceModel : uploadedModels) {
                                                if (item.getPath().equals(resourceModel.localPath)) {
                                                    // Matched by local path, which for a compressed
                                                    // image is the path of its original.
                                                    pendingMedia.remove(item);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (pendingMedia.size() > 0) {
                                        // Items uploaded earlier count as done. Example: five
                                        // selected with two already in uploadedModels gives 3
                                        // pending and uploadedCount 2.
                                        uploadedCount = selectedMedia.size() - pendingMedia.size();
                                        List<String> paths = new ArrayList<>();
                                        List<AlbumFile> imageItems = new ArrayList<>();
                                        imageItems.addAll(pendingMedia);
                                        pendingMedia.clear();
                                        // Images (mediaType 1) go to compression and rejoin
                                        // pendingMedia behind the other items, which stay queued
                                        // now.
                                        for (AlbumFile item : imageItems) {
                                            if (item.getMediaType() == 1) {
                                                paths.add(item.getPath());
                                            } else {
                                                pendingMedia.add(item);
                                            }
                                        }
                                        if (paths.size() > 0) {
                                            compressedCount = 0;
                                            compressImages(paths);
                                        } else {
                                            mLlProgress.setVisibility(View.VISIBLE);
                                            mTvProgress.setVisibility(View.VISIBLE);
                                            uploadNextPending();
                                        }
                                        return;
                                    }
                                }
                                // With no media, or with all of it already uploaded, the check is
                                // submitted straight away.
                                submitPostBody();
                                return;
                            }
                            showToast("请选择整改截止时间");
                        }
                    }
                } else {
                    showToast("请确认图片，语音和文字至少提交一种信息");
                }
                mTvSubmit.setClickable(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an unfinished draft write so its callbacks don't run after the screen is gone.
        if (this.saveTask != null && !this.saveTask.isCancelled()) {
            this.saveTask.cancel();
        }
        if (this.resourceUploader != null) {
            // Undoes the attachView done in uploadResource.
            this.resourceUploader.clearView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page pause and resume to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the ones initData reads from its bundle.
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("data", selectedMedia);
        outState.putLong("localId", localDraftId);
        outState.putInt("moduleType", moduleType);
        outState.putSerializable("postBody", postBody);
    }
}
