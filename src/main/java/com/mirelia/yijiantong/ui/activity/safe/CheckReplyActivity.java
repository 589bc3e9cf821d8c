/*
 * Shows the reply thread of one security-check member relation and lets the user reply to it or
 * pass it. initView reads the intent ids and asks ReplyPresenter2 for the reply group.
 * showReplyGroup then hands the group to buildReplyList, which flattens the sorted replies into
 * the shared replies list with inserted time and divider items, and refreshAdapter binds that
 * list. Audio taps record playingItemIndex and playingAudioIndex, and replyHandler drives playback
 * and a once-per-second duration counter from those two indices. A pass success, or a
 * REPLY_SUCCESS event on the bus, reloads the group.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ReplyGroupModel;
import com.mirelia.yijiantong.bean.ReplyModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.mvp.view.ReplyGroupView;
import com.mirelia.yijiantong.presenter.ReplyPresenter2;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.audio.AudioPlayListener;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.CheckDetailRecordAdapter;
import com.mirelia.yijiantong.ui.adapter.CheckReplyAdapter;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CheckReplyActivity extends BaseMvpActivity<ReplyPresenter2> implements
        View.OnClickListener, CheckReplyAdapter.ChildClickListener, ReplyGroupView {
    /**
     * Created lazily by refreshAdapter and bound to the same replies list object, so later changes
     * to replies need only notifyDataSetChanged.
     */
    private CheckReplyAdapter replyAdapter;

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLlEmpty;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    LinearLayout mLlBottom;
    Button mBtnReply;
    View mLine;
    Button mBtnPass;

    /**
     * Read from the intent in initView, defaulting to 0; it keys the reply group load and is
     * passed on to ReplyActivity.
     */
    private long memberRelationId;
    private long checkId;
    private int moduleType;
    private ReplyGroupModel replyGroup;
    /**
     * Flattened display list: real replies plus synthetic time and divider items. Indices from the
     * adapter's child clicks point into this list, not into replyGroup.list.
     */
    private List<ReplyModel> replies = new ArrayList<>();

    /**
     * Position in replies, and in that reply's audioList, of the clip last tapped; -1 means none.
     * The handler checks both against the current sizes before use, because the list can be
     * rebuilt beneath them.
     */
    private int playingItemIndex = -1;
    private int playingAudioIndex = -1;


    @SuppressLint("HandlerLeak")
    Handler replyHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000://通知listview
                    // After sorting, the last flattened item is the newest reply, so this scrolls
                    // to it.
                    if (replies.size() > 0)
                        mRecyclerView.smoothScrollToPosition(replies.size() - 1);
                    refreshAdapter();
                    break;
                // Playback ticker. 'start' resets playDuration to 0 and 'continue' adds one; both
                // re-post 'continue' after 1000 ms, so a clip that plays for 3 seconds reaches
                // playDuration 3. Any other state clears isPlaying and drops the pending ticker
                // messages.
                case 257:
                    String state = (String) msg.obj;
                    if (playingItemIndex < 0 || playingItemIndex >= replies.size())
                        break;
                    List<ResourceModel> resources = replies.get(playingItemIndex).audioList;
                    if (resources.size() <= playingAudioIndex || playingAudioIndex < 0)
                        break;
                    ResourceModel resourceModel = resources.get(playingAudioIndex);
                    if (TextUtils.equals(state, "start") || TextUtils.equals(state, "continue")) {
                        resourceModel.isPlaying = true;
                        if (TextUtils.equals(state, "start"))
                            resourceModel.playDuration = 0;
                        else
                            resourceModel.playDuration++;

                        Message message = new Message();
                        message.what = 257;
                        message.obj = "continue";
                        replyHandler.sendMessageDelayed(message, 1000);
                    } else {
                        resourceModel.isPlaying = false;
                        // Removing the queued 257 messages ends the 1-second self-repost chain.
                        replyHandler.removeMessages(257);
                    }

                    // Only the audio adapter for the playing row is redrawn, looked up by its
                    // index in replies.
                    if (replyAdapter.getAudioAdapters() != null) {
                        CheckDetailRecordAdapter adapter = replyAdapter.getAudioAdapters().get(playingItemIndex);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Sent 200 ms after an audio tap; it starts the clip the two indices point at, if
                // they are still in range.
                case 1000:
                    if (playingItemIndex < 0 || playingItemIndex >= replies.size())
                        break;
                    List<ResourceModel> resourceModels = replies.get(playingItemIndex).audioList;
                    if (resourceModels.size() > playingAudioIndex && playingAudioIndex >= 0) {
                        String filePath = resourceModels.get(playingAudioIndex).resourceUrl;
                        Uri uri = Uri.parse(filePath);
                        playAudio(uri);
                    }
                    break;
            }
        }
    };

    private void playAudio(Uri uri) {
        // Each listener callback only posts to replyHandler, so item state changes happen in
        // handleMessage. The 'start' from onStart is delayed 100 ms.
        AudioPlayer.getInstance().play(CheckReplyActivity.this, uri, new AudioPlayListener() {
            @Override
            public void onComplete(Uri uri) {
                Logger.d(getClass().getName(), "onComplete");
                Message message = new Message();
                message.what = 257;
                message.obj = "stop";
                replyHandler.sendMessage(message);
            }

            @Override
            public void onStop(Uri uri) {
                Logger.d(getClass().getName(), "onStop");
                Message message = new Message();
                message.what = 257;
                message.obj = "stop";
                replyHandler.sendMessage(message);
            }

            @Override
            public void onStart(Uri uri) {
                Logger.d(getClass().getName(), "onStart");
                Message message = new Message();
                message.what = 257;
                message.obj = "start";
                replyHandler.sendMessageDelayed(message, 100);
            }
        });
    }

    /**
     * Sends the three ids of the reply as a JSON body to the presenter; if building the body
     * throws, the exception is printed and nothing is submitted.
     */
    private void passReply(ReplyModel replyModel) {
        try {
            trackEvent("EJT_SECURITY_CHECK_DETAIL_PASS", null, "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("securityCheckId", replyModel.securityCheckId);
            jsonObject.put("securityCheckMemberRelationId", replyModel.securityCheckMemberRelationId);
            jsonObject.put("securityCheckReplyId", replyModel.id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.submitReply(body);//提交回复
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any audio first. Type 1 entries open the image preview over all type 1 items in the
     * list; other types open VideoPreviewActivity with the item serialized into the extras.
     */
    private void openMedia(List<ResourceModel> imgList, final int position, View view) {
        AudioPlayer.getInstance().stop();
        if (imgList == null || imgList.size() <= position)
            return;
        final ResourceModel resourceModel = imgList.get(position);
        if (resourceModel == null)
            return;
        if (resourceModel.resourceType == 1) {
            ArrayList<String> img = new ArrayList<>();
            for (ResourceModel resource : imgList) {
                if (resource.resourceType == 1)
                    img.add(resource.resourceUrl);
            }

            // The index counts images only and is found by the first matching URL. For [video,
            // imgA, imgB] and position 2, img is [A, B] and previewPosition is 1; if no URL
            // matches, it stays 0.
            int previewPosition = 0;
            for (int j = 0; j < img.size(); j++) {
                String imgPath = img.get(j);
                if (TextUtils.equals(resourceModel.resourceUrl, imgPath)) {
                    previewPosition = j;
                    break;
                }
            }
            showImagePreview(this, previewPosition, img, view);
        } else {
            Intent it = new Intent(CheckReplyActivity.this, VideoPreviewActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("data", resourceModel);
            it.putExtras(bd);
            startActivity(it);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Asks for confirmation before passing; only a click on the tv_right view submits the pass.
     */
    private void showPassDialog(final ReplyModel model) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, "确认通过",
                "是否确认通过？",
                "点错了", "通过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_right://完成
                        passReply(model);
                        break;
                }
            }
        });
        DisplayUtils.showCenterDialog(dialog);
    }

    /**
     * Creates and attaches a presenter on first use if none exists; the result comes back through
     * showReplyGroup.
     */
    private void loadReplies() {
        if (presenter == null) {
            presenter = new ReplyPresenter2(this);
            presenter.attachView(this);
        }
        presenter.loadReplyGroup(memberRelationId);
    }

    /**
     * Clears the play state of every clip of one reply; callers do this before marking a new clip
     * as playing.
     */
    private void resetAudioState(List<ResourceModel> audioList) {
        for (ResourceModel resourceModel : audioList) {
            resourceModel.playDuration = 0;
            resourceModel.isPlaying = false;
        }
    }

    private void refreshAdapter() {
        if (replyAdapter == null) {
            replyAdapter = new CheckReplyAdapter(this, replies, this);
            replyAdapter.setUserId(UserSession.getPrimaryMemberId());
            mRecyclerView.setAdapter(replyAdapter);
        } else {
            replyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds replies from replyGroup. The bottom bar is reset first, with reply shown and pass
     * and the divider hidden; pass is then shown only if canPass allows the primary member. With a
     * null group the list stays empty and only the buttons are reset.
     */
    private void buildReplyList() {
        replies.clear();

        mLlBottom.setVisibility(View.VISIBLE);
        mBtnReply.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.GONE);
        mBtnPass.setVisibility(View.GONE);

        if (replyGroup != null) {
            if (replyGroup.canPass(UserSession.getPrimaryMemberId())) {
                mBtnPass.setVisibility(View.VISIBLE);
            }

            // The divider appears only when both buttons are shown, and the whole bar hides only
            // when neither is.
            if (mBtnReply.isShown() && mBtnPass.isShown()) {
                mLine.setVisibility(View.VISIBLE);
            } else if (!mBtnReply.isShown() && !mBtnPass.isShown()) {
                mLlBottom.setVisibility(View.GONE);
            }

            // With no replies, the empty view takes the place of the list.
            if (replyGroup.list == null || replyGroup.list.size() == 0) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mLlEmpty.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);

                // The sort works on replyGroup.list itself, not on a copy.
                List<ReplyModel> replyList = replyGroup.list;
                // The sort is ascending by createdTime, so the oldest reply comes first. Equal
                // times compare as 0, so their original order is kept.
                Collections.sort(replyList, new Comparator<ReplyModel>() {
                    @Override
                    public int compare(ReplyModel o1, ReplyModel o2) {//从小到大，时间越早越小
                        if (o1.createdTime > o2.createdTime)
                            return 1;
                        if (o1.createdTime < o2.createdTime)
                            return -1;
                        return 0;
                    }
                });

                replies.add(createTimeItem(replyList.get(0).createdTime));//第一条显示时间
                replies.add(replyList.get(0));

                long preTime = replyList.get(0).createdTime;//上一个数据的时间
                //大于1条数据
                if (replyList.size() > 1) {
                    for (int i = 1; i < replyList.size(); i++) {
                        ReplyModel model = replyList.get(i);

                        // Example: replies at 0, 60000 and 300000 ms give time(0), r0, r1,
                        // time(300000), r2, since only the second gap exceeds 120000 ms. A
                        // reopened reply gets its divider before any time item.
                        long timeDiff = Math.abs(model.createdTime - preTime);
                        //重新打开时插入分割线
                        if (model.isReOpen()) {
                            ReplyModel lineItem = createLineItem();
                            replies.add(lineItem);
                        }

                        //两次时间相隔超过两分钟，插入时间Item
                        if (timeDiff > 2 * 60 * 1000) {
                            ReplyModel timeItem = createTimeItem(model.createdTime);
                            replies.add(timeItem);
                        }
                        replies.add(model);

                        preTime = model.createdTime;
                    }
                }
            }
        }

        // The adapter is updated at once, then message 10000 scrolls to the end after 200 ms.
        refreshAdapter();
        replyHandler.sendEmptyMessageDelayed(10000, 200);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; onEvent receives REPLY_SUCCESS through
        // this registration.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBtnPass.setOnClickListener(this);
        mBtnReply.setOnClickListener(this);
        mIvEmpty.setImageResource(R.mipmap.ic_safe_empty);
        mTvEmpty.setText("还没有收到相关消息");

        // Binds an adapter to the still-empty list so that later loads only need to notify it.
        refreshAdapter();
    }

    @Override
    public void onChildClick(View view, int data, final int idx) {
        final ReplyModel replyModel = replies.get(data);
        switch (view.getId()) {
            case R.id.iv_res:
                openMedia(replyModel.mediaList, idx, view);
                break;
            case R.id.ll_item:
                // Switching to another reply clears the old reply's play flags, so only one row
                // shows as playing.
                if (playingItemIndex >= 0 && playingItemIndex < replies.size() && playingItemIndex != data) {
                    resetAudioState(replies.get(playingItemIndex).audioList);
                    replyAdapter.notifyDataSetChanged();
                }
                playingAudioIndex = idx;
                playingItemIndex = data;

                ResourceModel resourceModel = replyModel.audioList.get(idx);
                // Tapping the playing clip stops it. Otherwise every clip of this reply is reset,
                // the player is stopped, and message 1000 starts the new clip 200 ms later.
                if (resourceModel.isPlaying) {
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = false;
                } else {
                    resetAudioState(replies.get(data).audioList);

                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = true;

                    replyHandler.sendEmptyMessageDelayed(1000, 200);
                }
                break;
        }
    }

    /**
     * Presenter callback with the loaded group; it replaces the stored group and rebuilds the
     * list.
     */
    @Override
    public void showReplyGroup(ReplyGroupModel model) {
        replyGroup = model;
        buildReplyList();
    }

    @Override
    public void showReply(Object data) {//提交回复成功
        // Reloads the thread and posts REPLY_SUCCESS on the bus; this activity's own onEvent also
        // receives it and calls loadReplies again.
        loadReplies();
        EventBus.getDefault().post(new EventMessage(EventType.REPLY_SUCCESS));
        showToast("已通过");
    }

    @Override
    public void showMessage(String msg) {
        refreshAdapter();
        showToast(msg);
    }

    /**
     * Synthetic timestamp header: type 2 with showTime set, holding the given time.
     */
    public ReplyModel createTimeItem(long time) {
        ReplyModel item = new ReplyModel();
        item.createdTime = time;
        item.showTime = true;
        item.type = 2;
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initView() {
        // Defaults when extras are missing: relation id 0, moduleType 1 and checkId 0.
        memberRelationId = getIntent().getLongExtra("memberRelationId", 0);
        moduleType=this.getIntent().getIntExtra("moduleType",1);
        checkId = this.getIntent().getLongExtra("checkId", 0);
        mBtnPass.setVisibility(View.GONE);
        loadReplies();
    }


    /**
     * Walks replies from the end and returns the newest real reply, skipping system, time, divider
     * and reopen items; it returns null when there is none. Its sender and id are passed to
     * ReplyActivity, and it is the reply that a pass submits.
     */
    public ReplyModel findLastReply() {
        if (replies.size() > 0) {
            for (int i = replies.size() - 1; i >= 0; i--) {
                ReplyModel replyModel = replies.get(i);
                if (!replyModel.isSystemMessage()
                        && !replyModel.isShowTime()
                        && !replyModel.isLine()
                        && !replyModel.isReOpen()) {
                    return replyModel;
                }
            }
        }
        return null;
    }

    /**
     * Synthetic divider item: type 2 with showLine set, inserted before reopened replies.
     */
    public ReplyModel createLineItem() {
        ReplyModel item = new ReplyModel();
        item.showLine = true;
        item.type = 2;
        return item;
    }

    @Override
    public void onClick(View v) {
        ReplyModel replyModel=findLastReply();
        switch (v.getId()) {
            case R.id.btn_reply://回复
                Intent intent = new Intent(this, ReplyActivity.class);

                // Without a previous reply, only the relation, check and module ids are passed.
                if(replyModel!=null){
                    intent.putExtra("employeeId", replyModel.sendEmployeeId);
                    intent.putExtra("memberId", replyModel.sendMemberId);
                    intent.putExtra("beforeReplyId", replyModel.id);
                }
                intent.putExtra("relationId", memberRelationId);
                intent.putExtra("checkId", checkId);
                intent.putExtra("moduleType", moduleType);

                startActivity(intent);
                break;
            case R.id.btn_pass://通过
                showPassDialog(replyModel);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any playing clip when the screen is destroyed.
        if (AudioPlayer.getInstance().isPlaying())
            AudioPlayer.getInstance().stop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        if (event.type == EventType.REPLY_SUCCESS)
            loadReplies();
    }
}
