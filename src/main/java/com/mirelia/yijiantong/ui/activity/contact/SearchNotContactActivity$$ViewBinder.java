/*
 * Connects the layout views of the company directory search screen to the fields of a
 * SearchNotContactActivity before its setup code uses them. bind returns an unbinder whose
 * constructor does every lookup right away. Each lookup maps a layout id to one field and casts
 * the view to that field's type. The quoted name appears in ButterKnife's error when a required
 * view is not in the layout. The ids are the same as in SearchContactActivity$$ViewBinder, since
 * both activities use the same layout.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchNotContactActivity$$ViewBinder<T extends SearchNotContactActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new NotContactActivityUnbinder<>(target, finder, source);
  }

  /**
   * All eight target fields are set inside this constructor, so they are already filled in when
   * bind returns.
   */
  protected static class NotContactActivityUnbinder<T extends SearchNotContactActivity> implements Unbinder {
    protected NotContactActivityUnbinder(final T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mSearch = finder.findRequiredViewAsType(source, R.id.rlSearch, "field 'mSearch'", InputSearch.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      // The only lookup without a cast: mBackView is typed as a plain View.
      target.mBackView = finder.findRequiredView(source, R.id.llBack, "field 'mBackView'");
      target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
      target.mTvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
