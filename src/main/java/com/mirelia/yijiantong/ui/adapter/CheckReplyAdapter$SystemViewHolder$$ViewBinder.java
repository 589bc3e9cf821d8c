/*
 * Attaches the two views of a system row, a dash line and a text label, to
 * CheckReplyAdapter.SystemViewHolder.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class CheckReplyAdapter$SystemViewHolder$$ViewBinder<T extends CheckReplyAdapter.SystemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SystemViewHolderUnbinder<>(target, finder, source);
  }

  protected static class SystemViewHolderUnbinder<T extends CheckReplyAdapter.SystemViewHolder> implements Unbinder {
    protected SystemViewHolderUnbinder(T target, Finder finder, Object source) {
      // The dash line uses findRequiredView with no type cast because the holder keeps it as a
      // plain View; later code only changes its visibility.
      target.mDashLine = finder.findRequiredView(source, R.id.dash_line, "field 'mDashLine'");
      target.mTvSystem = finder.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystem'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
