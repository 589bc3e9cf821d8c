/*
 * Shows the reply thread for one item of one inspection point and lets the user add a reply or
 * pass the item. The point and item ids come from the "key1" and "key2" extras. loadReplies asks
 * an InspectPresenter for the replies, for whether passing is allowed and for whether replying is
 * allowed; showReplies, showCanPass and showCanReply then fill the list and reveal the bottom-bar
 * buttons. A successful reply, a pass, or a REPLY_SUCCESS event on EventBus each reloads
 * everything.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.InspectPresenter;
import com.mirelia.yijiantong.mvp.view.InspectReplyView;
import com.mirelia.yijiantong.ui.adapter.InspectReplyAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatrolReplyActivity extends BaseMvpActivity<InspectPresenter> implements View.OnClickListener, InspectReplyView {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView       mRecyclerView;
    LinearLayout       mLlEmpty;
    ImageView          mIvEmpty;
    TextView           mTvEmpty;
    LinearLayout       mLlBottom;
    Button             mBtnReply;
    View               mLine;
    Button             mBtnPass;

    private int                 pointId;
    private int                 itemId;
    /**
     * Shared with InspectReplyAdapter in initData; showReplies refills this list in place.
     */
    List<InspectReplyModel> replies = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_patrol_reply;
    }

    @Override
    protected void initView() {
        pointId = getIntent().getIntExtra("key1", 0);
        itemId = getIntent().getIntExtra("key2", 0);

        // Pass stays hidden until showCanPass reports that the item can pass.
        mBtnPass.setVisibility(View.GONE);
        loadReplies();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the activity must stay registered to
        // receive REPLY_SUCCESS in onEvent.
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBtnPass.setOnClickListener(this);
        mBtnReply.setOnClickListener(this);

        mIvEmpty.setImageResource(R.mipmap.icon_empty_data);
        mTvEmpty.setText("还没有收到相关消息");

        InspectReplyAdapter adapter = new InspectReplyAdapter(this, replies);
        adapter.setCurrentUserId(UserSession.getPrimaryMemberId());
        mRecyclerView.setAdapter(adapter);
    }

    private void loadReplies() {
        if (presenter == null) {
            // Created on the first call and attached to this view once; later reloads reuse it.
            presenter = new InspectPresenter(this);
            presenter.attachView(this);
        }
        // The bottom bar is hidden before each reload and shown again only when showCanPass or
        // showCanReply gets true, so it reflects only the newest answers.
        mLlBottom.setVisibility(View.GONE);
        presenter.loadReplies(pointId, itemId);
        presenter.loadCanPass(pointId, itemId);
        presenter.loadCanReply(pointId, itemId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnPass:
                showPassConfirm();
                break;
            case R.id.mBtnReply:
                Intent intent = new Intent(this, PatrolReplyAddActivity.class);
                intent.putExtra("key1", pointId);
                intent.putExtra("key2", itemId);
                // The reply screen gets the same point and item ids; onActivityResult reloads the
                // thread when request 100 returns RESULT_OK.
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void showPassConfirm() {
        CustomAlertDialog dialog = new CustomAlertDialog(this,
                "确认通过",
                "是否确认通过？",
                "点错了",
                "通过",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Only the tv_right button, labelled as the pass action, triggers the
                            // pass; other clicks do nothing in this listener.
                            case R.id.tv_right:
                                passInspection();
                                break;
                        }
                    }
                });
        DisplayUtils.showCenterDialog(dialog);
    }

    private void passInspection() {
        presenter.loadReplyResult(pointId, itemId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 100://回复成功
                    loadReplies();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (AudioPlayer.getInstance().isPlaying()) {//退出时如果语音仍在播放，关闭之
            AudioPlayer.getInstance().stop();
        }
        // Pairs with the register call in initData, so EventBus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showReplies(List<InspectReplyModel> replies) {
        this.replies.clear();
        // A null or empty result shows the empty-state view and hides the refresh layout; the list
        // was already cleared above.
        if (replies == null || replies.size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            this.replies.addAll(replies);

            // Replies are sorted oldest first by createdTime; equal times compare as 0, so they
            // keep their received order.
            Collections.sort(this.replies, new Comparator<InspectReplyModel>() {
                @Override
                public int compare(InspectReplyModel o1, InspectReplyModel o2) {
                    // Explicit comparisons instead of subtraction mean large createdTime values
                    // cannot overflow the result. Example: times 300 and 120 return 1, so the 120
                    // reply comes first.
                    return o1.createdTime > o2.createdTime ? 1 : (o1.createdTime < o2.createdTime ? -1 : 0);
                }
            });

            mLlEmpty.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            // Notifying before scrolling makes the adapter's count match the list, so position
            // size-1 exists; with 3 replies it scrolls to index 2.
            mRecyclerView.getAdapter().notifyDataSetChanged();
            mRecyclerView.scrollToPosition(this.replies.size() - 1);//让RecyclerView滚动到最后一行
        }
    }

    @Override
    public void showCanPass(Boolean isFail) {
        // When true, the bar, divider and pass button are shown; when false, the divider and
        // button are hidden, but the bar is left as loadReplies or showCanReply set it.
        if (isFail) {
            mLlBottom.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
        }
        mBtnPass.setVisibility(isFail ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCanReply(Boolean result) {
        // True shows the bar and the reply button; false hides only the reply button, so the bar
        // stays visible if showCanPass already revealed it.
        if (result) {
            mLlBottom.setVisibility(View.VISIBLE);
            mBtnReply.setVisibility(View.VISIBLE);
        } else {
            mBtnReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(Object o) {
        loadReplies();

        // This activity is itself registered, so its own post also reaches onEvent and triggers
        // another loadReplies, along with any other subscribers.
        EventBus.getDefault().post(new EventMessage(EventType.REPLY_SUCCESS));
        showToast("已通过");
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.type == EventType.REPLY_SUCCESS) {
            loadReplies();
        }
    }
}
