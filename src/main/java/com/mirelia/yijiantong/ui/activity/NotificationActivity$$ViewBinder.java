/*
 * Resolves the toolbar, refresh container and list of the notification screen by resource id and
 * stores them in the activity's package-private fields.
 */
package com.mirelia.yijiantong.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends NotificationActivity> implements Unbinder {
    /**
     * Each required lookup throws when its view is missing or of another class, so a layout
     * lacking one of these ids fails at bind time.
     */
    protected Binding(final T target, Finder finder, Object source) {

      // Resource-based bindings.
      target.mToolbar = finder.findRequiredViewAsType(source, 0x7f09024c, "field 'mToolbar'", CustomToolbar.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 0x7f0901eb, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 0x7f0901e9, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Nothing is released, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
  }
}
