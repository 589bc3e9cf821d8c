/*
 * ButterKnife binder for AddInnerContactActivity. bind creates an InnerContactBinder, whose
 * constructor finds six views in source by resource id and writes them into the activity's fields.
 * Every lookup is required, so a missing id or a view of another type fails at bind time rather
 * than leaving a null to fail later.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddInnerContactActivity$$ViewBinder<T extends AddInnerContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerContactBinder<>(target, finder, source);
  }

  protected static class InnerContactBinder<T extends AddInnerContactActivity> implements Unbinder {
    protected InnerContactBinder(T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.mFlBack, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
      target.mInputSearch = finder.findRequiredViewAsType(source, R.id.mInputSearch, "field 'mInputSearch'", InputSearch.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * unbind is a no-op, so the activity's fields still reference their views afterwards.
     */
    @Override
    public void unbind() {
    }
  }
}
