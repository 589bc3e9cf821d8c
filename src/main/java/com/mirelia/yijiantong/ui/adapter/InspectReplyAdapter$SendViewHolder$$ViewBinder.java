/*
 * Attaches the views of a reply row from another sender to the fields of an
 * InspectReplyAdapter.SendViewHolder. bind creates a SendViewHolderUnbinder that does all ten
 * lookups in its constructor. It binds the same views as the self row plus mTvName, which the
 * adapter fills with the sender's name and job.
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

public class InspectReplyAdapter$SendViewHolder$$ViewBinder<T extends InspectReplyAdapter.SendViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SendViewHolderUnbinder<>(target, finder, source);
  }

  protected static class SendViewHolderUnbinder<T extends InspectReplyAdapter.SendViewHolder> implements Unbinder {
    protected SendViewHolderUnbinder(T target, Finder finder, Object source) {
      // Each lookup is required: when the send layout lacks an id, the failure names the field
      // given in the quoted description.
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvSystem = finder.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystem'", TextView.class);
      target.mRlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
      target.mLlContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      // The casts to MyGridView and MyListView hold only if the layout declares those exact widget
      // types.
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
      target.mLvAudio = finder.findRequiredViewAsType(source, R.id.lv_audio, "field 'mLvAudio'", MyListView.class);
      target.mIvPass = finder.findRequiredViewAsType(source, R.id.iv_pass, "field 'mIvPass'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
