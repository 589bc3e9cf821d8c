/*
 * Binds the title and count text views of a ChartNumLayoutAdapter holder. The Binding constructor
 * looks up each view by its resource id and assigns it to the target, and each lookup throws if
 * its view is missing.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChartNumLayoutAdapter$Holder$$ViewBinder<T extends ChartNumLayoutAdapter$Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ChartNumLayoutAdapter$Holder> implements Unbinder {
    protected Binding(final T target, Finder finder, Object source) {
      // The quoted field names go into the lookup error, which is raised when a view is missing or
      // has the wrong type.
      target.mTvTitle = finder.findRequiredViewAsType(source, 2131296998, "field 'mTvTitle'", TextView.class);
      target.mTvCount = finder.findRequiredViewAsType(source, 2131296893, "field 'mTvCount'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
