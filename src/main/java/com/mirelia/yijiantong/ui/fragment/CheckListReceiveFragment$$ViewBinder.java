/*
 * Assigns CheckListReceiveFragment's view fields from its inflated layout by resource id. bind()
 * creates a ViewUnbinder, and its constructor does every lookup at once through the Finder,
 * casting each view to the field's declared type. The quoted field name is the text ButterKnife
 * puts in the error it raises when a required id is missing. The fragment's initView() uses these
 * fields without null checks, so binding has to happen before it runs.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife finds this class by the target class name plus $$ViewBinder and calls bind() with
 * the view to search as source.
 */
public class CheckListReceiveFragment$$ViewBinder<T extends CheckListReceiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends CheckListReceiveFragment> implements Unbinder {
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      target.mLlSelectTime = finder.findRequiredViewAsType(source, R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
      // mTvStart and mTvEnd are bound to the ll_start_time and ll_end_time ids, which are the same
      // ids the fragment's onClick() switch checks.
      target.mTvStart = finder.findRequiredViewAsType(source, R.id.ll_start_time, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
      target.mLlFilter = finder.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
      target.mLlFilterSort = finder.findRequiredViewAsType(source, R.id.ll_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
      target.mTvFilterSort = finder.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvFilterSort'", TextView.class);
      target.mIvFilterSort = finder.findRequiredViewAsType(source, R.id.filter_sort, "field 'mIvFilterSort'", ImageView.class);
      target.mLlFilterStatus = finder.findRequiredViewAsType(source, R.id.ll_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
      target.mTvFilterStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvFilterStatus'", TextView.class);
      target.mIvFilterStatus = finder.findRequiredViewAsType(source, R.id.filter_status, "field 'mIvFilterStatus'", ImageView.class);
      target.mLlFilterTime = finder.findRequiredViewAsType(source, R.id.ll_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
      target.mTvFilterTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvFilterTime'", TextView.class);
      target.mIvFilterTime = finder.findRequiredViewAsType(source, R.id.filter_time, "field 'mIvFilterTime'", ImageView.class);
      // maskView uses the untyped findRequiredView because the field is a plain View.
      target.maskView = finder.findRequiredView(source, R.id.view_mask, "field 'maskView'");
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSafe = finder.findRequiredViewAsType(source, R.id.btn_safe, "field 'mBtnSafe'", CustomNewButton.class);
      target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
    }

    /**
     * unbind() clears no fields, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
