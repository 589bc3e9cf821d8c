/*
 * Wires the three views of a CheckChartListActivity into its package-private fields and clears
 * them again. bind hands the target to a new unbinder, whose constructor looks up each view by id
 * and type through the Finder. unbind may run only once, and afterwards those view fields are
 * null.
 */
package com.mirelia.yijiantong.ui.activity.chart;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckChartListActivity$$ViewBinder<T extends CheckChartListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new CheckChartListUnbinder<>(target, finder, source);
  }

  protected static class CheckChartListUnbinder<T extends CheckChartListActivity> implements Unbinder {
    protected T target;

    protected CheckChartListUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every field uses findRequiredViewAsType, so a layout that lacks one of these ids, or has a
      // view of another type there, fails at bind time.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference doubles as the bound flag. Nulling it before the fields makes a
      // second unbind throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mToolbar = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
