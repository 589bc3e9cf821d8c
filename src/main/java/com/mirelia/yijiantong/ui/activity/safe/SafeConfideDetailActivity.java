/*
 * Shows one safety or quality briefing, chosen by an id and a module type from the launching
 * intent, and lets a listed receiver confirm it. initView first renders any copy cached in Realm
 * and then asks the presenter for fresh data. showConfideDetail caches that response and renders
 * it through showDetail, which splits resources into an image/video grid and an audio list and
 * builds the receiver summary. The two resource lists, playingIndex and playHandler are shared by
 * the adapters' click callbacks, the audio player callbacks and the handler. Confirming goes
 * through a dialog, submitConfirm and the presenter; onSubmitSuccess then reloads the detail.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ConfideDetailResponse;
import com.mirelia.yijiantong.bean.ConfideReceiverModel;
import com.mirelia.yijiantong.bean.PromiseDetailModel;
import com.mirelia.yijiantong.bean.RequestBean;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.dbentity.ConfideDetailEntity;
import com.mirelia.yijiantong.dbentity.ConfideReceiverEntity;
import com.mirelia.yijiantong.dbentity.ResourceEntity;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ConfideMessagePresenter;
import com.mirelia.yijiantong.mvp.view2.ConfideDetailView;
import com.mirelia.yijiantong.ui.adapter.MediaGridAdapter;
import com.mirelia.yijiantong.ui.adapter.RecordAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.audio.AudioPlayListener;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SafeConfideDetailActivity extends BaseMvpActivity<ConfideMessagePresenter> implements View.OnClickListener, ConfideDetailView {

    /**
     * Not private so the companion view binder can assign the view fields below; they are null
     * until binding has run.
     */
    CustomToolbar mToolbar;
    SmartRefreshLayout mRefreshLayout;
    TextView mTvReply;

    TextView mTvHeadTitle;
    TextView mTvCode;
    TextView mTvConfideTitle;
    TextView mTvCreateUser;

    TextView mTvContent;
    TextView mTvDuty;
    RecyclerView mRvRes;
    MyListView mListView;
    TextView mTvReceiveStatus;

    private RecordAdapter recordAdapter;
    private MediaGridAdapter resourceAdapter;

    /**
     * Briefing id from the intent, 0 when absent; it is both the cached row's id and the id sent
     * in load and submit requests.
     */
    private long confideId;

    private List<ResourceModel> mediaResources; // 图片、视频
    private List<ResourceModel> recordResources; //音频

    /**
     * Index into recordResources of the clip last tapped, -1 before any tap; playHandler reads it
     * to know which clip to start and update.
     */
    private int playingIndex = -1;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * 1 selects the safety titles below, any other value the quality titles; defaults to 1 when
     * the intent lacks it.
     */
    private int moduleType;
    /**
     * Created on first use and then reused for later confirmations.
     */
    private CustomAlertDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confide_detail;
    }

    @Override
    protected void initView() {
        confideId = getIntent().getLongExtra("confideId", 0);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        presenter = new ConfideMessagePresenter(this, this);

        mToolbar.setTitle(moduleType == 1 ? "安全交底详情" : "质量交底详情");
        mTvHeadTitle.setText(moduleType == 1 ? "安全交底单" : "质量交底单");

        mediaResources = new ArrayList<>();
        recordResources = new ArrayList<>();

        // findFirstAsync returns at once with an object that is filled in later, so all work on
        // the cached copy waits for the change listener.
        final RealmQuery<ConfideDetailEntity> query = UserSession.getRealm().where(ConfideDetailEntity.class);
        query.equalTo("id", confideId);
        final ConfideDetailEntity cached = query.findFirstAsync();
        cached.addChangeListener(new RealmChangeListener<ConfideDetailEntity>() {
            @Override
            public void onChange(ConfideDetailEntity changeSet) {
                if (changeSet.isLoaded()) {
                    // Removing the listener first means a later cache write from
                    // showConfideDetail does not call showCachedDetail again and stack a
                    // second render on the fresh one.
                    changeSet.removeAllChangeListeners();
                    // isValid is false when no row matched, so a first visit skips the cached
                    // render and goes straight to the network load.
                    if (changeSet.isValid()) {
                        showCachedDetail(changeSet);
                    }
                    // The network load runs whether or not a cached copy was shown, so cached
                    // content is always followed by a fresh request.
                    loadDetail();
                }
            }
        });
    }

    /**
     * 打开媒体资源
     */
    private void openResource(int pos, View view) {
        // 关闭语音播放任务
        AudioPlayer.getInstance().stop();

        // pos indexes mediaResources as handed to MediaGridAdapter, so it follows that list's
        // order, not the server's mixed order.
        ResourceModel model = mediaResources.get(pos);
        if (model == null) {
            return;
        }

        // Type 1 opens the image viewer; any other type in this list is treated as video.
        if (model.resourceType == 1) {
            // The viewer gets only image URLs, so the tapped position is remapped: with [video,
            // image A, image B] and a tap on B at pos 2, pics is [A, B] and current becomes 1.
            ArrayList<String> pics = new ArrayList<>();
            for (ResourceModel resourceModel : mediaResources) {
                if (resourceModel.resourceType != 1) {
                    continue;
                }
                pics.add(resourceModel.resourceUrl);
            }
            // 重新找到当前的位置
            int current = 0;
            for (int i = 0; i < pics.size(); i++) {
                String url = pics.get(i);
                // Matches by URL, so if two images share a URL the first of them is shown as
                // current.
                if (TextUtils.equals(model.resourceUrl, url)) {
                    current = i;
                    break;
                }
            }
            showImagePreview(this, current, pics, view);
        } else {
            // The whole model is passed serialized under the key "data" for the video screen.
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Player callbacks are turned into handler messages with what 257, so all changes to
     * recordResources happen inside handleMessage.
     */
    private void playAudio(Uri path) {
        AudioPlayer.getInstance().play(this, path, new AudioPlayListener() {
            @Override
            public void onComplete(Uri uri) {
                Logger.d(getClass().getName(), "onComplete");
                Message msg = new Message();
                msg.what = 257;
                msg.obj = "stop";
                playHandler.sendMessage(msg);
            }

            @Override
            public void onStop(Uri uri) {
                Logger.d(getClass().getName(), "onStop");
                Message msg = new Message();
                msg.what = 257;
                msg.obj = "stop";
                playHandler.sendMessage(msg);
            }

            @Override
            public void onStart(Uri uri) {
                Logger.d(getClass().getName(), "onStart");
                Message msg = new Message();
                msg.what = 257;
                msg.obj = "start";
                // Start is posted 100 ms late while stop and complete go out at once; the start
                // message resets the counter and begins the one-second tick chain.
                playHandler.sendMessageDelayed(msg, 100);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pure scroll mode with bounce and drag gives elastic over-scroll only, with no refresh
        // action.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        // The confirm button starts visible; showDetail later hides it unless the signed-in member
        // still has to confirm.
        mTvReply.setVisibility(View.VISIBLE);
        mTvReply.setOnClickListener(this);
        mTvReply.setText("确认提交");
    }

    /**
     * 显示缓存的数据
     */
    private void showCachedDetail(ConfideDetailEntity entity) {
        // Rebuilds a ConfideDetailResponse from the cached entity so the cached and network paths
        // share the same showDetail rendering.
        ConfideDetailResponse response = new ConfideDetailResponse();
        response.code = entity.realmGet$code();
        response.title = entity.realmGet$title();
        response.createdTime = entity.realmGet$createdTime();

        PromiseDetailModel promiseDetailModel = new PromiseDetailModel();
        promiseDetailModel.content = entity.realmGet$content();

        if (entity.realmGet$resources() != null && entity.realmGet$resources().size() > 0) {
            List<ResourceModel> resources = new ArrayList<>();
            for (ResourceEntity resource : entity.realmGet$resources()) {
                ResourceModel resourceModel = new ResourceModel();

                resourceModel.companyId = resource.getCompanyId();
                resourceModel.playDuration = resource.getPlayDuration();
                resourceModel.isPlaying = resource.isPlaying();
                resourceModel.resourceId = resource.getResourceId();
                resourceModel.resourceSize = resource.getResourceSize();
                resourceModel.resourceType = resource.getResourceType();
                resourceModel.resourceUrl = resource.getResourceUrl();

                ResourceProperty property = new ResourceProperty();
                // Height, width and duration go back into a ResourceProperty because showDetail
                // reads the duration from properties.timeSeconds; the duration is narrowed to int.
                property.high = resource.getHight();
                property.width = resource.getWidth();
                property.timeSeconds = (int) resource.getDuration();
                resourceModel.properties = property;
                resources.add(resourceModel);
            }
            promiseDetailModel.resources = resources;
        }

        response.securityPromiseDetail = promiseDetailModel;


        if (entity.realmGet$issuer() != null) {
            ConfideReceiverModel issuer = new ConfideReceiverModel();
            issuer.confirmTime = entity.realmGet$issuer().realmGet$confirmTime();
            issuer.employeeId = entity.realmGet$issuer().realmGet$employeeId();
            issuer.memberId = entity.realmGet$issuer().realmGet$memberId();
            issuer.memberName = entity.realmGet$issuer().realmGet$memberName();
            issuer.jobName = entity.realmGet$issuer().realmGet$jobName();
            issuer.status = entity.realmGet$issuer().realmGet$status();
            response.issuer = issuer;
        }

        // Receivers are copied only when the cached list has entries.
        if (entity.realmGet$receivers() != null && entity.realmGet$receivers().size() > 0) {
            List<ConfideReceiverEntity> entities = entity.realmGet$receivers();
            List<ConfideReceiverModel> receivers = new ArrayList<>();
            for (ConfideReceiverEntity receiver : entities) {
                ConfideReceiverModel model = new ConfideReceiverModel();
                model.confirmTime = receiver.realmGet$confirmTime();
                model.employeeId = receiver.realmGet$employeeId();
                model.memberId = receiver.realmGet$memberId();
                model.memberName = receiver.realmGet$memberName();
                model.jobName = receiver.realmGet$jobName();
                model.status = receiver.realmGet$status();
                receivers.add(model);
            }

            response.receivers = receivers;
        }
        showDetail(response);
    }

    /**
     * Appends to mediaResources and recordResources without clearing them. A second call is safe
     * only because showConfideDetail clears both lists first.
     */
    private void showDetail(ConfideDetailResponse data) {
        // A null response renders nothing and leaves earlier content on screen.
        if (data != null) {
            mTvCode.setText(data.code);

            if (isEmpty(data.title)) {
                mTvConfideTitle.setVisibility(View.GONE);
            } else {
                mTvConfideTitle.setVisibility(View.VISIBLE);
                mTvConfideTitle.setText(data.title);
            }
            // The label is HTML with a colored font tag; without an issuer only the label is
            // shown.
            String create = "<font color='#59A6FD'>发放人：</font>";
            if (data.issuer != null) {
                create += data.issuer.memberName+"("+data.issuer.jobName+")";
            }
            // 发布人
            mTvCreateUser.setText(Html.fromHtml(create));

            PromiseDetailModel promiseDetail = data.securityPromiseDetail;
            // When the detail part is absent, content, grid and audio list keep their previous
            // state.
            if (promiseDetail != null) {
                // 详情内容
                if (!isEmpty(promiseDetail.content)) {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContent.setText(promiseDetail.content);
                } else {
                    mTvContent.setVisibility(View.GONE);
                }

                // 资源
                List<ResourceModel> resources = promiseDetail.resources;
                if (resources != null && resources.size() > 0) {
                    for (ResourceModel resource : promiseDetail.resources) {
                        if (resource == null) {
                            continue;
                        }
                        ResourceProperty property = resource.properties;
                        if (property != null) {
                            // Copies properties.timeSeconds into resource.duration; a resource
                            // without properties keeps its existing duration.
                            resource.duration = property.timeSeconds;
                        }
                        // Type 2 goes to the audio list; every other type, including unknown ones,
                        // goes to the grid.
                        if (resource.resourceType == 2) {
                            // 语音
                            recordResources.add(resource);
                        } else {
                            // 图片、视频资源
                            mediaResources.add(resource);
                        }
                    }

                    if (mediaResources.size() > 0) {
                        // 如果只有1个
                        mRvRes.setVisibility(View.VISIBLE);
                        // Column count follows item count: 1 item gives 1 column, 2 or 4 give 2
                        // columns (a 2x2 block for 4), and 3 or 5 and more give 3.
                        if (mediaResources.size() == 1) {
                            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        } else if (mediaResources.size() == 2 || mediaResources.size() == 4) {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        }
                        mRvRes.setLayoutManager(layoutManager);
                        // Width handed to the adapter: screen width in pixels minus the pixel size
                        // of 30dp.
                        int containerWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(30, this);
                        // A new adapter is built on each render, replacing the one set by the
                        // cached render.
                        resourceAdapter = new MediaGridAdapter(this, containerWidth, mediaResources, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                openResource(position, view);
                            }
                        });
                        mRvRes.setAdapter(resourceAdapter);
                    } else {
                        mRvRes.setVisibility(View.GONE);
                    }

                    if (recordResources.size() > 0) {
                        mListView.setVisibility(View.VISIBLE);
                        recordAdapter = new RecordAdapter(this, recordResources, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Only taps on the row view ll_item act; taps reported for other
                                // views do nothing here.
                                if (view.getId() == R.id.ll_item) {
                                    // Set before branching so playHandler starts and updates the
                                    // tapped clip.
                                    playingIndex = position;
                                    ResourceModel model = recordResources.get(position);
                                    // Tapping the clip marked as playing stops the player and
                                    // clears its flag.
                                    if (model.isPlaying) {
                                        AudioPlayer.getInstance().stop();
                                        model.isPlaying = false;
                                    } else {
                                        // Otherwise every clip is reset to not playing with zero
                                        // progress, the player is stopped, and message 101 is
                                        // posted 200 ms later to start the tapped clip.
                                        resetPlayback();
                                        AudioPlayer.getInstance().stop();
                                        model.isPlaying = true;
                                        playHandler.sendEmptyMessageDelayed(101, 200);
                                    }
                                }
                            }
                        });
                        mListView.setAdapter(recordAdapter);
                    } else {
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    mRvRes.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                }
            }

            // 接收人
            List<ConfideReceiverModel> receivers = new ArrayList<>();

            // Receivers with status 2 count as confirmed and are gathered in receivers; any other
            // status counts as unconfirmed.
            int confirmNum = 0;
            int unConfirmNum = 0;
            boolean showReply = false;
            StringBuilder builder = new StringBuilder();
            if (data.receivers != null) {
                for (int i = 0; i < data.receivers.size(); i++) {
                    ConfideReceiverModel model = data.receivers.get(i);
                    if (model.status == 2) {
                        confirmNum++;
                        receivers.add(model);
                    } else {
                        unConfirmNum++;
                    }
                    // showReply becomes true if the signed-in member appears anywhere in the list,
                    // confirmed or not; the loop below narrows it.
                    if (model.memberId == UserSession.getPrimaryMemberId()) {
                        showReply = true;
                    }
                    // One HTML entry per receiver, joined by full-width commas: two receivers read
                    // "Name(Job) <status>，Name(Job) <status>".
                    String title = "<font color='" + model.getStatusColor() + "'>" + model.getStatusStr() + "</font>";
                    builder.append(String.format("%s(%s) %s", model.memberName, model.jobName, title));
                    if (i < data.receivers.size() - 1) {
                        builder.append("，");
                    }
                }
            }

            mTvDuty.setText(Html.fromHtml(builder.toString()));
            // For three receivers of whom one has status 2, this shows "1人已接收、2人未接收".
            mTvReceiveStatus.setText(String.format("%s人已接收、%s人未接收", "" + confirmNum, "" + unConfirmNum));

            // If the member is among the confirmed receivers the button is hidden, so it stays
            // only for a listed member who has not confirmed.
            if (receivers.size() > 0) {
                for (ConfideReceiverModel receiver : receivers) {
                    if (receiver.memberId == UserSession.getPrimaryMemberId()) {
                        //  自己已接收
                        showReply = false;
                        break;
                    }
                }
            }

            if (showReply) {
                mTvReply.setVisibility(View.VISIBLE);
            } else {
                mTvReply.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called after the cache check and after a successful submit; both times it requests the full
     * detail by confideId.
     */
    private void loadDetail() {
        RequestBean body = new RequestBean();
        body.securityPromiseId = confideId;
        presenter.loadConfideDetail(body);
    }

    /**
     * Clears the flag and progress on every audio item so only the newly tapped clip ends up
     * marked as playing.
     */
    private void resetPlayback() {
        for (ResourceModel model : recordResources) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    /**
     * 显示确认弹框
     */
    private void showSubmitDialog() {
        // Built once; the same dialog and listener serve every later confirmation.
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog(this, "确认提交吗？", "点错了", "提交", new DialogClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Only the right button submits; any other view reported here does nothing.
                    if (view.getId() == R.id.tv_right) {
                        submitConfirm();
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(confirmDialog);
    }

    private void submitConfirm() {
        try {
            // Records an analytics event before the request is built.
            trackEvent("EJT_SECURITY_PROMISE_DETAIL_PASS", null, ""/*埋点*/);

            // The request body is {"securityPromiseId": id} sent as UTF-8 JSON.
            JSONObject object = new JSONObject();
            object.put("securityPromiseId", confideId);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    object.toString());
            presenter.submitConfide(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConfideDetail(ConfideDetailResponse response) {
        // Clears both lists so the fresh render does not repeat items already shown from the
        // cache, and tells their adapters, which a response without data leaves in place.
        mediaResources.clear();
        recordResources.clear();
        if (resourceAdapter != null)
            resourceAdapter.notifyDataSetChanged();
        if (recordAdapter != null)
            recordAdapter.notifyDataSetChanged();
        if (response != null) {
            // 缓存到数据库
            final ConfideDetailEntity entity = new ConfideDetailEntity();
            entity.realmSet$id(confideId);
            entity.realmSet$code(response.code);
            entity.realmSet$createdTime(response.createdTime);
            entity.realmSet$title(response.title);
            if (response.issuer != null) {
                ConfideReceiverEntity issuer = new ConfideReceiverEntity();
                issuer.realmSet$confirmTime(response.issuer.confirmTime);
                issuer.realmSet$employeeId(response.issuer.employeeId);
                issuer.realmSet$jobName(response.issuer.jobName);
                issuer.realmSet$memberId(response.issuer.memberId);
                issuer.realmSet$memberName(response.issuer.memberName);
                issuer.realmSet$status(response.issuer.status);
                entity.realmSet$issuer(issuer);
            }
            List<ConfideReceiverModel> receivers = response.receivers;
            if (receivers != null && receivers.size() > 0) {
                RealmList<ConfideReceiverEntity> receiverEntities = new RealmList<>();
                for (ConfideReceiverModel model : response.receivers) {
                    ConfideReceiverEntity receiver = new ConfideReceiverEntity();
                    receiver.realmSet$confirmTime(model.confirmTime);
                    receiver.realmSet$employeeId(model.employeeId);
                    receiver.realmSet$jobName(model.jobName);
                    receiver.realmSet$memberId(model.memberId);
                    receiver.realmSet$memberName(model.memberName);
                    receiver.realmSet$status(model.status);
                    receiverEntities.add(receiver);
                }
                entity.realmSet$receivers(receiverEntities);
            }
            PromiseDetailModel promiseDetail = response.securityPromiseDetail;
            if (promiseDetail != null) {
                entity.realmSet$content(promiseDetail.content);
                List<ResourceModel> resources = response.securityPromiseDetail.resources;
                // An empty resource list is still written, as an empty list.
                if (resources != null) {
                    RealmList<ResourceEntity> resourceEntities = new RealmList<>();
                    for (ResourceModel model : resources) {
                        ResourceEntity resource = new ResourceEntity();
                        resource.setPlaying(model.isPlaying);
                        resource.setPlayDuration(model.playDuration);
                        resource.setCompanyId(model.companyId);
                        resource.setResourceId(model.resourceId);
                        resource.setResourceSize(model.resourceSize);
                        resource.setResourceType(model.resourceType);
                        resource.setResourceUrl(model.resourceUrl);
                        ResourceProperty properties = model.properties;
                        if (properties != null) {
                            resource.setHight(properties.high);
                            resource.setWidth(model.properties.width);
                            resource.setDuration(model.properties.timeSeconds);
                        }
                        resourceEntities.add(resource);
                    }
                    entity.realmSet$resources(resourceEntities);
                }
            }
            // The write runs on a background thread and its result is only logged, so rendering
            // below does not wait for it.
            UserSession.getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(entity);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Logger.d("entity---success");
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable e) {
                    Logger.d("entity---" + e.getMessage());
                }
            });
        }
        // Rendering uses the response itself, not the cached row, and also runs for a null
        // response, which showDetail ignores.
        showDetail(response);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onSubmitSuccess(Object data) {
        // Hides the button at once, reloads the detail and posts CONFIDE_SUBMIT so event-bus
        // subscribers can react.
        showToast("提交成功");
        loadDetail();
        EventBus.getDefault().post(new EventMessage(EventType.CONFIDE_SUBMIT));
        mTvReply.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reply) {
            // 确认提交
            showSubmitDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @SuppressLint("HandlerLeak")
    Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    // 开始播放选中的语音
                    playAudio(Uri.parse(recordResources.get(playingIndex).resourceUrl));
                    break;
                case 257:
                    // 播放进度，每秒更新一次
                    String obj = (String) msg.obj;
                    // "start" sets progress to 0 and "continue" adds one, and both schedule the
                    // next "continue" a second later, so after three ticks playDuration is 3.
                    if (TextUtils.equals(obj, "start") || TextUtils.equals(obj, "continue")) {
                        recordResources.get(playingIndex).isPlaying = true;
                        if (TextUtils.equals(obj, "start")) {
                            recordResources.get(playingIndex).playDuration = 0;
                        } else {
                            recordResources.get(playingIndex).playDuration++;
                        }
                        Message message = new Message();
                        message.what = 257;
                        message.obj = "continue";
                        playHandler.sendMessageDelayed(message, 1000);
                    } else {
                        // 播放完毕
                        recordResources.get(playingIndex).isPlaying = false;
                        playHandler.removeMessages(257);
                    }
                    // Every 257 message refreshes the audio list so its play state and seconds
                    // redraw.
                    recordAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
