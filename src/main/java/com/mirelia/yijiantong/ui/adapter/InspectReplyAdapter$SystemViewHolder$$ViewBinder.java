/*
 * Attaches a dashed divider and a system text view to the fields of an
 * InspectReplyAdapter.SystemViewHolder through SystemViewHolderUnbinder, whose constructor does
 * both lookups.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class InspectReplyAdapter$SystemViewHolder$$ViewBinder<T extends InspectReplyAdapter.SystemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SystemViewHolderUnbinder<>(target, finder, source);
  }

  protected static class SystemViewHolderUnbinder<T extends InspectReplyAdapter.SystemViewHolder> implements Unbinder {
    protected SystemViewHolderUnbinder(T target, Finder finder, Object source) {
      // The divider is fetched without a type and stays a plain View; the text is cast to
      // TextView.
      target.mDashLine = finder.findRequiredView(source, R.id.dash_line, "field 'mDashLine'");
      target.mTvSystem = finder.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystem'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
