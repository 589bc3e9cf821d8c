/*
 * Shows one safety or quality check, with a header for its details and media and a list of
 * responsible members below. initView reads safeId and moduleType from the intent and requests the
 * detail. initData inflates the header and installs the member adapter. Results arrive through
 * showSafeDetail or showMessage. showSafeDetail fills the header, splits resources into photos and
 * type-2 records, and refills the shared dutyList. Record playback state lives in videoList and
 * playingPosition and is advanced once a second by messages on handler. A reply-success event
 * reloads the detail.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.DutyModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.SafeDetailResponse;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.mvp.view.SafeDetailView;
import com.mirelia.yijiantong.presenter.SafeDetailPresenter;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.CheckDetailAdapter;
import com.mirelia.yijiantong.ui.adapter.CheckDetailRecordAdapter;
import com.mirelia.yijiantong.ui.adapter.MediaGridAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.audio.AudioPlayListener;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckDetailActivity extends BaseMvpActivity<SafeDetailPresenter> implements SafeDetailView, OnItemClickListener  {

    /**
     * Id of the check to load, read from the "safeId" extra; it is 0 when the extra is absent.
     */
    private long safeId;

    /**
     * Set from the "moduleType" extra, with 1 as the default. It picks the toolbar title, is
     * passed to getLevelStr, and is forwarded to CheckReplyActivity.
     */
    private int moduleType;

    /**
     * Filled by the view binder from the layout's toolbar id.
     */
    CustomToolbar mToolbar;

    RecyclerView mRecyclerView;

    private CheckDetailAdapter dutyAdapter;

    private View headerView;

    /**
     * Backs dutyAdapter as the same list instance throughout. It is cleared and refilled, never
     * replaced.
     */
    private List<DutyModel> dutyList;

    private TextView codeView;

    private TextView levelView;

    private TextView parentNameView;

    private TextView contentView;

    private TextView employeeView;

    private TextView chargerNamesView;

    private LinearLayout resourceContainer;

    private RecyclerView resourceRecycler;

    private MediaGridAdapter resourceAdapter;

    /**
     * Last non-null response; onItemClick ignores taps while this is still null.
     */
    private SafeDetailResponse detail;

    private MyGridView recordGrid;

    /**
     * Type-2 resources from the latest detail, shared with recordAdapter. Their isPlaying and
     * playDuration fields are the state the record grid draws.
     */
    private List<ResourceModel> videoList;

    private CheckDetailRecordAdapter recordAdapter;

    public CheckDetailActivity() {
        videoList = new ArrayList<>();
        playingPosition = -1;
        dutyList = new ArrayList<>();
    }

    /**
     * Index into videoList of the record last tapped; it is -1 until a record is tapped.
     */
    private int playingPosition;

    /**
     * Starts playback of uri and forwards the player's callbacks to handler as 257 messages, so
     * record state is changed on the handler's thread. Start is posted after 100 ms, while
     * completion and stop post "stop" at once.
     */
    private void playAudio(Uri uri) {
        AudioPlayer.getInstance().play(this, uri, new AudioPlayListener() {
            @Override
            public void onComplete(Uri uri) {

                Logger.d(getClass().getName(), "onComplete");
                Message message = new Message();
                message.what = 257;
                message.obj = "stop";
                handler.sendMessage(message);
            }

            @Override
            public void onStop(Uri uri) {

                Logger.d(getClass().getName(), "onStop");
                Message message = new Message();
                message.what = 257;
                message.obj = "stop";
                handler.sendMessage(message);
            }

            @Override
            public void onStart(Uri uri) {

                Logger.d(getClass().getName(), "onStart");
                Message message = new Message();
                message.what = 257;
                message.obj = "start";
                handler.sendMessageDelayed(message, 100);
            }

        });
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 101 plays the record at playingPosition. Message 257 carries "start",
            // "continue" or "stop". Start and continue mark the record as playing and schedule a
            // "continue" one second later, so playDuration counts whole seconds: start sets it to
            // 0, and after three continues it reads 3.
            switch (message.what) {
                case 101:
                    playAudio(Uri.parse(videoList.get(playingPosition).resourceUrl));
                    break;
                case 257:
                    final String type = (String) message.obj;
                    if (TextUtils.equals(type, "start") || TextUtils.equals(type, "continue")) {
                        videoList.get(playingPosition).isPlaying = true;
                        if (TextUtils.equals(type, "start")) {
                            videoList.get(playingPosition).playDuration = 0;
                        } else {
                            videoList.get(playingPosition).playDuration++;
                        }
                        Message msg = new Message();
                        msg.what = 257;
                        msg.obj = "continue";
                        handler.sendMessageDelayed(msg, 1000);
                    } else {
                        videoList.get(playingPosition).isPlaying = false;
                        // Dropping every pending 257 message breaks the one-second chain. Without
                        // this, a stale "continue" would keep ticking the record.
                        handler.removeMessages(257);
                    }
                    // Redraws the grid after every state change so the play flag and elapsed
                    // seconds show.
                    recordAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    /**
     * Stops any audio first. A type-1 resource opens the image preview on the pictures in list.
     * Any other type opens VideoPreviewActivity with the model as the "data" extra.
     */
    private void openResource(List<ResourceModel> list, int clickedPos, final View heroView) {
        AudioPlayer.getInstance().stop();
        final ResourceModel model = list.get(clickedPos);
        if (model == null) {
            return;
        }
        if (model.resourceType == 1) {
            /** 获取图片列表 */
            ArrayList<String> picList = new ArrayList<>();
            for (ResourceModel resourceModel : list) {
                if (resourceModel.resourceType == 1) {
                    picList.add(resourceModel.resourceUrl);
                }
            }
            // The start index is found by URL among type-1 entries only. For example, list [video,
            // image A, image B] with image B clicked gives picIndex 1. With duplicate URLs the
            // first match wins, and with no match the index stays 0.
            int picIndex = 0;
            for (int i = 0, size = picList.size(); i < size; i++) {
                if (TextUtils.equals(model.resourceUrl, picList.get(i))) {
                    picIndex = i;
                    break;
                }
            }
            showImagePreview(this, picIndex, picList, heroView);

        } else {
            //跳转视频页面
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private StaggeredGridLayoutManager layoutManager;

    /**
     * Registers for events, which onDestroy undoes. The header is inflated against the recycler's
     * parent without attaching it, so it takes that parent's layout params. The adapter is
     * installed with the still-empty dutyList.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerView = LayoutInflater.from(this).inflate(R.layout.header_safe_detail, (ViewGroup) mRecyclerView.getParent(), false);
        codeView = (TextView) headerView.findViewById(R.id.tv_code);
        levelView =(TextView) headerView.findViewById(R.id.tv_level);
        parentNameView = (TextView) headerView.findViewById(R.id.tv_parentName);
        employeeView = (TextView) headerView.findViewById(R.id.tv_employee);
        chargerNamesView = (TextView) headerView.findViewById(R.id.tv_chargerNames);
        resourceContainer = (LinearLayout) headerView.findViewById(R.id.ll_record_container);
        resourceRecycler = (RecyclerView) headerView.findViewById(R.id.recycler_resource);
        contentView = (TextView) headerView.findViewById(R.id.tv_content);
        recordGrid = (MyGridView) headerView.findViewById(R.id.grid_record);
        refreshDutyAdapter();
    }

    /**
     * Opens the reply screen for the tapped member with its relation id, the check id and
     * moduleType.
     */
    @Override
    public void onItemClick(View itemView, int clickedPos) {
        DutyModel dutyModel = dutyList.get(clickedPos);
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(this, CheckReplyActivity.class);
        intent.putExtra("memberRelationId", dutyModel.id);
        intent.putExtra("checkId", detail.securityCheckId);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    /**
     * dutyList is cleared even when response is null, so a null response empties the member list
     * while the header keeps its previous content.
     */
    @Override
    public void showSafeDetail(SafeDetailResponse response) {
        dutyList.clear();
        if (response != null) {
            this.detail = response;
            //显示内容
            if (!isEmpty(response.code)) {
                codeView.setText(response.code);
            }
            levelView.setText(response.getLevelStr(moduleType));
            if (!isEmpty(response.parentName)) {
                parentNameView.setVisibility(View.VISIBLE);
                parentNameView.setText(response.parentName);
            } else {
                parentNameView.setVisibility(View.GONE);
                parentNameView.setText("");

            }
            if (!isEmpty(response.content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(response.content);
            } else {
                contentView.setVisibility(View.GONE);
            }


            employeeView.setText(response.employeeName);

            // Records are rebuilt from scratch on each response. Null entries are skipped, and
            // everything that is not type 2 goes to the photo grid.
            videoList.clear();
            if (response.resourceList != null && response.resourceList.size() > 0) {
                final List<ResourceModel> resourcePhotos = new ArrayList<>();
                for (ResourceModel model : response.resourceList) {
                    if (model == null) {
                        continue;
                    }
                    // Copies timeSeconds into duration when properties are present; otherwise
                    // duration stays as received.
                    if(model.properties != null){
                        model.duration = model.properties.timeSeconds;
                    }
                    if(model.resourceType == 2){
                        videoList.add(model);
                    }else{
                        resourcePhotos.add(model);
                    }
                }
                resourceContainer.setVisibility(View.VISIBLE);
                // Column count follows the photo count: 1 photo gives 1 column, 2 or 4 photos give
                // 2 columns, and 3 or more than 4 give 3 columns. For example, 4 photos fill a 2
                // by 2 grid and 5 fill rows of 3.
                if (resourcePhotos.size() > 0) {
                    if (resourcePhotos.size() == 1) {
                        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    } else if (resourcePhotos.size() == 2 || resourcePhotos.size() == 4) {
                        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    } else {
                        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    }
                    resourceRecycler.setLayoutManager(layoutManager);
                    // Screen width minus 40 dp is handed to the adapter as the space to lay the
                    // photos in.
                    int margin = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(40, this);
                    // The click handler captures resourcePhotos, so a click position indexes the
                    // photo list rather than the full resource list.
                    resourceAdapter = new MediaGridAdapter(this, margin, resourcePhotos, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            openResource(resourcePhotos, position, v);
                        }
                    });
                    resourceRecycler.setAdapter(resourceAdapter);
                }
                if(videoList.size() > 0){
                    recordGrid.setVisibility(View.VISIBLE);
                    // Only taps on the item root (ll_item) act. Tapping the playing record stops
                    // it. Tapping another record resets all records, stops the player, marks the
                    // new one and posts 101 after 200 ms, which plays videoList at
                    // playingPosition.
                    recordAdapter = new CheckDetailRecordAdapter(this, videoList, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int clickedPos) {
                            if(v.getId() == R.id.ll_item){
                                playingPosition = clickedPos;
                                final ResourceModel model = videoList.get(clickedPos);
                                if(model.isPlaying){
                                    AudioPlayer.getInstance().stop();
                                    model.isPlaying = false;
                                }else{
                                    resetPlayState(videoList);
                                    AudioPlayer.getInstance().stop();
                                    model.isPlaying = true;
                                    handler.sendEmptyMessageDelayed(101, 200);
                                }

                            }
                        }
                    });
                    recordGrid.setAdapter(recordAdapter);
                }else{
                    recordGrid.setVisibility(View.GONE);
                }
                // All resources may have been null, leaving both lists empty, so the container is
                // hidden again.
                if(resourcePhotos.size() == 0 && videoList.size() == 0){
                    resourceContainer.setVisibility(View.GONE);
                }
            } else {
                resourceContainer.setVisibility(View.GONE);
                recordGrid.setVisibility(View.GONE);
            }

            //显示回复列表

            dutyList.add(null);
            // The first dutyList entry was set to null just above, so chargerList entry k ends up
            // at index k + 1.
            if (response.chargerList != null) {
                dutyList.addAll(response.chargerList);
            }
            // Names are joined by newlines with none trailing: ["A", "B"] gives "A\nB", and a null
            // or empty list gives "".
            StringBuilder namesBuilder = new StringBuilder();
            if(response.chargerNameList != null && response.chargerNameList.size() > 0){
                for ( int i = 0; i < response.chargerNameList.size(); i++) {
                    namesBuilder.append(response.chargerNameList.get(i));
                    if(i < response.chargerNameList.size() - 1){
                        namesBuilder.append("\n");
                    }

                }
            }
            chargerNamesView.setText(namesBuilder.toString());

        }
        // The list is redrawn even for a null response, so the cleared dutyList shows at once.
        refreshDutyAdapter();
    }

    /**
     * Clears the flag and counter on every record so only the newly started one shows as playing.
     */
    private void resetPlayState(List<ResourceModel> resources) {
        for (ResourceModel model : resources) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    /**
     * Shows the message and redraws the member list with whatever dutyList holds now.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        refreshDutyAdapter();
    }

    /**
     * The first call creates the adapter around dutyList and attaches the header, which must
     * already be inflated. Later calls only notify, which is why dutyList must keep being the same
     * list object.
     */
    private void refreshDutyAdapter() {

        if (dutyAdapter == null) {
            dutyAdapter = new CheckDetailAdapter(CheckDetailActivity.this, dutyList, this);
            dutyAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(dutyAdapter);
        } else {
            dutyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only requests the detail for safeId. It runs on open and after each
     * reply event.
     */
    private void loadSafeDetail() {
        presenter.getSafeDetail(safeId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_with_toolbar;
    }

    /**
     * The presenter is created and attached before the first request so the view can receive the
     * result.
     */
    @Override
    protected void initView() {
        safeId = getIntent().getLongExtra("safeId", 0);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        // The title depends on whether moduleType is 1.
        mToolbar.setTitle(moduleType == 1 ? "安全信息详情" : "质量信息详情");

        presenter = new SafeDetailPresenter(this);
        presenter.attachView(this);
        loadSafeDetail();
    }

    /**
     * Stops any playing audio, halts the adapter's countdowns, and unregisters the event
     * subscription made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        }
        if (dutyAdapter != null) {
            dutyAdapter.stopAllCountDowns();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only REPLY_SUCCESS triggers a reload; other event types are ignored.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        if (event.type == EventType.REPLY_SUCCESS) {
            loadSafeDetail();

        }
    }
}
