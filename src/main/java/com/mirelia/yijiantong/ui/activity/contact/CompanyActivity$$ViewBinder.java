/*
 * Looks up the toolbar, search box, refresh layout and list of CompanyActivity by resource id and
 * assigns each to its field, all inside the CompanyUnbinder constructor that bind returns. A
 * missing id or a view of another class makes the required lookup throw.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CompanyUnbinder<>(target, finder, source);
  }

  protected static class CompanyUnbinder<T extends CompanyActivity> implements Unbinder {
    protected CompanyUnbinder(T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mInputSearch = finder.findRequiredViewAsType(source, R.id.input_search, "field 'mInputSearch'", InputSearch.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Clears nothing, so all four fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
