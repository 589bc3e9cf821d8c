/*
 * Fills the nine view fields of CheckReplyAdapter.SendViewHolder for a reply written by another
 * user. The set is the self row's set plus the tv_name text view, and bind does every lookup at
 * once in the unbinder's constructor.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;

public class CheckReplyAdapter$SendViewHolder$$ViewBinder<T extends CheckReplyAdapter.SendViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SendViewHolderUnbinder<>(target, finder, source);
  }

  protected static class SendViewHolderUnbinder<T extends CheckReplyAdapter.SendViewHolder> implements Unbinder {
    /**
     * Ids are resolved against source, the row view passed to ButterKnife.bind, and each view is
     * cast to the stated widget class. A missing id throws with the field named in the message, so
     * item_check_reply_send must hold every id listed here, including tv_name.
     */
    protected SendViewHolderUnbinder(T target, Finder finder, Object source) {
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvSystem = finder.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystem'", TextView.class);
      target.mRlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
      target.mLlContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
      target.mLvAudio = finder.findRequiredViewAsType(source, R.id.lv_audio, "field 'mLvAudio'", MyListView.class);
      target.mIvPass = finder.findRequiredViewAsType(source, R.id.iv_pass, "field 'mIvPass'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
