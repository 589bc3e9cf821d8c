/*
 * Binds the views of the patrol reply layout to PatrolReplyActivity's fields through ButterKnife,
 * looking each one up by resource id in the binding object's constructor and assigning it, cast to
 * the field type.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolReplyActivity$$ViewBinder<T extends PatrolReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PatrolReplyBinding<>(target, finder, source);
  }

  protected static class PatrolReplyBinding<T extends PatrolReplyActivity> implements Unbinder {
    protected PatrolReplyBinding(T target, Finder finder, Object source) {
      // Every lookup here is required and throws an exception naming the quoted field if the id is
      // missing from layout_patrol_reply.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      // The field name differs from the id: mRecyclerView is bound from R.id.recycler_view, so
      // renaming either side must keep this mapping.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.mLlEmpty, "field 'mLlEmpty'", LinearLayout.class);
      target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.mIvEmpty, "field 'mIvEmpty'", ImageView.class);
      target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.mLlBottom, "field 'mLlBottom'", LinearLayout.class);
      target.mBtnReply = finder.findRequiredViewAsType(source, R.id.mBtnReply, "field 'mBtnReply'", Button.class);
      // mLine uses findRequiredView and is kept as a plain View, with no cast.
      target.mLine = finder.findRequiredView(source, R.id.mLine, "field 'mLine'");
      target.mBtnPass = finder.findRequiredViewAsType(source, R.id.mBtnPass, "field 'mBtnPass'", Button.class);
    }

    @Override
    public void unbind() {
    }
  }
}
