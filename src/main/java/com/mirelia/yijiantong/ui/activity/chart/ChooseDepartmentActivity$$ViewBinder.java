/*
 * Wires the toolbar, right-hand text, list and refresh layout of a ChooseDepartmentActivity into
 * its package-private fields. bind creates the unbinder, whose constructor looks up each view by
 * id and type through the Finder. unbind nulls all four fields and may run only once.
 */
package com.mirelia.yijiantong.ui.activity.chart;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseDepartmentActivity$$ViewBinder<T extends ChooseDepartmentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ChooseDepartmentUnbinder<>(target, finder, source);
  }

  protected static class ChooseDepartmentUnbinder<T extends ChooseDepartmentActivity> implements Unbinder {
    protected T target;

    protected ChooseDepartmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType makes each view mandatory, so a layout lacking any of these ids, or
      // using another view type, fails during binding rather than leaving a null field.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target before the fields makes a repeated unbind throw instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mToolbar = null;
      target.mTvRight = null;
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
    }
  }
}
