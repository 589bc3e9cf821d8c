/*
 * Looks up the fragment's refresh layout and list view by id in the given source and assigns them
 * to its fields as soon as bind creates the unbinder. Both lookups are required, and unbind does
 * nothing, so the fields keep their views after unbinding.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalSaveFragment$$ViewBinder<T extends LocalSaveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends LocalSaveFragment> implements Unbinder {
    protected FieldBinder(T target, Finder finder, Object source) {
      // The quoted field name is what the error message names when a required view is missing from
      // the source.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
