/*
 * Lists the replies to one inspection in time order, with a bottom bar for adding a reply or
 * passing the inspection. Both ids come from the launching intent. reloadReplies asks the
 * presenter for the replies and for whether replying and passing are allowed. The
 * InspectRecordView callbacks below then fill the list and set the bottom bar from those results.
 * A reload happens on start, on a RESULT_OK return from the add-reply screen, on a REPLY_SUCCESS
 * event and after a pass succeeds.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.app.Activity;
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
import com.mirelia.yijiantong.presenter.InspectReplyPresenter;
import com.mirelia.yijiantong.mvp.view.InspectRecordView;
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

/**
 * 检查回复界面
 */

public class InspectReplyActivity extends BaseMvpActivity<InspectReplyPresenter> implements View.OnClickListener, InspectRecordView {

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
     * This is the same list object the adapter is built on in initData. For that reason
     * showRecords clears and refills it in place, because assigning a new list would leave the
     * adapter showing the old one.
     */
    List<InspectReplyModel> replyModels = new ArrayList<>();
    /**
     * These ids default to 0 when the extra is absent. They are passed unchanged to every
     * presenter call and to the add-reply screen.
     */
    private int inspectId;
    private int replyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_reply;
    }

    @Override
    protected void initView() {
        inspectId = getIntent().getIntExtra("key1", 0);
        replyId = getIntent().getIntExtra("key2", 0);
        // The pass button starts hidden, so it appears only after showCanPass(true).
        mBtnPass.setVisibility(View.GONE);
        reloadReplies();
    }

    private void reloadReplies() {
        // The presenter is created on the first reload and reused on every later one, so it is
        // attached to this view only once.
        if (presenter == null) {
            presenter = new InspectReplyPresenter(this);
            presenter.attachView(this);
        }
        // The bottom bar is hidden first so it stays hidden unless showCanReply or
        // showCanPass is called with true, and each of those makes it visible again.
        mLlBottom.setVisibility(View.GONE);
        presenter.loadReplies(inspectId, replyId);
        presenter.loadCanReply(inspectId, replyId);
        presenter.loadCanPass(inspectId, replyId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so onEvent gets messages only
        // between the two.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(InspectReplyActivity.this));
        mBtnPass.setOnClickListener(this);
        mBtnReply.setOnClickListener(this);

        mIvEmpty.setImageResource(R.mipmap.icon_empty_reply);
        mTvEmpty.setText("还没有收到相关消息");

        InspectReplyAdapter replyAdapter = new InspectReplyAdapter(this, replyModels);
        replyAdapter.setCurrentUserId(UserSession.getPrimaryMemberId());
        mRecyclerView.setAdapter(replyAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 100, the add-reply screen, triggers a reload. A
        // cancelled return leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    reloadReplies();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any audio still playing through the shared AudioPlayer is stopped so it does not outlive
        // this screen.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听
     */
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.type == EventType.REPLY_SUCCESS) {
            reloadReplies();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mBtnReply:
                intent = new Intent(this, InspectReplyAddActivity.class);
                intent.putExtra("key1", inspectId);
                intent.putExtra("key2", replyId);
                // Code 100 is the value that onActivityResult matches to decide on a reload.
                startActivityForResult(intent, 100);
                break;
            case R.id.mBtnPass:
                showPassDialog();
                break;
        }
    }

    private void passInspect() {
        // Passing the inspection is sent to the presenter as deleteReply with the same two ids.
        presenter.deleteReply(inspectId, replyId);
    }

    private void showPassDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this, "确认通过", "是否确认通过？",
                "点错了", "通过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click whose id is tv_right passes the inspection. Any other id does
                // nothing here.
                switch (v.getId()) {
                    case R.id.tv_right:
                        passInspect();
                        break;
                }
            }
        });
        DisplayUtils.showCenterDialog(dialog);
    }

    @Override
    public void showCanReply(Boolean aBoolean) {
        // True shows both the bar and the button. False hides only the button and leaves mLlBottom
        // unchanged, so the bar stays visible if showCanPass already showed it.
        if (aBoolean) {
            mLlBottom.setVisibility(View.VISIBLE);
            mBtnReply.setVisibility(View.VISIBLE);
        } else {
            mBtnReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecord(Object o) {
        // This handler reloads and then posts REPLY_SUCCESS. Because this activity is itself
        // subscribed, onEvent also runs and reloads a second time.
        reloadReplies();
        EventBus.getDefault().post(new EventMessage(EventType.REPLY_SUCCESS));
        showToast("已通过");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showRecords(List<InspectReplyModel> models) {
        replyModels.clear();
        // A null list and an empty list are treated the same: the empty placeholder is shown in
        // place of the refresh layout.
        if (models == null || models.size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            replyModels.addAll(models);
            // Replies are sorted oldest first by createdTime, so times 30, 10, 20 become 10, 20,
            // 30. Equal times keep the order they arrived in, because Collections.sort is stable.
            Collections.sort(replyModels, new Comparator<InspectReplyModel>() {
                @Override
                public int compare(InspectReplyModel o1, InspectReplyModel o2) {
                    if (o1.createdTime > o2.createdTime) {
                        return 1;
                    }
                    if (o1.createdTime < o2.createdTime) {
                        return -1;
                    }
                    return 0;
                }
            });
            mLlEmpty.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.getAdapter().notifyDataSetChanged();
            // The list jumps to the newest reply at the bottom. This branch always holds at least
            // one item, so the index is never -1.
            mRecyclerView.scrollToPosition(replyModels.size() - 1);
        }
    }

    @Override
    public void showCanPass(Boolean aBoolean) {
        // Mirrors showCanReply for the pass button and its divider line; false never hides the
        // bottom bar.
        if (aBoolean) {
            mLlBottom.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            mBtnPass.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
            mBtnPass.setVisibility(View.GONE);
        }
    }
}
