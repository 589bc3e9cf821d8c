/*
 * Looks up each view of the inspection list layout and stores it in the matching field of an
 * InspectListActivity. bind passes the finder, target and source to InspectViewUnbinder, whose
 * constructor performs every lookup at once, so all fields are set before bind returns.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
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
 * Generic over InspectListActivity and its subclasses, so one binder serves them all; it writes
 * the activity's package-visible fields directly, which is why those fields cannot be private.
 */
public class InspectListActivity$$ViewBinder<T extends InspectListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, and the returned unbinder keeps no reference to
    // target or source.
    return new InspectViewUnbinder<>(target, finder, source);
  }

  protected static class InspectViewUnbinder<T extends InspectListActivity> implements Unbinder {
    protected InspectViewUnbinder(T target, Finder finder, Object source) {
      // Each lookup is required: a missing id or a view of another type makes the finder throw,
      // and the quoted text names the field in that error, so layout ids and field types must stay
      // in step with the activity's declarations.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlReceive = finder.findRequiredViewAsType(source, R.id.fl_receive, "field 'mFlReceive'", TextView.class);
      target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send, "field 'mFlSend'", TextView.class);
      target.mLlSelect = finder.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
      target.mTvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
      target.mLlFilter = finder.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
      target.mLlFilterSort = finder.findRequiredViewAsType(source, R.id.ll_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
      target.mTvFilterSort = finder.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'mTvFilterSort'", TextView.class);
      target.mIvFilterSort = finder.findRequiredViewAsType(source, R.id.iv_filter_sort, "field 'mIvFilterSort'", ImageView.class);
      target.mLlFilterStatus = finder.findRequiredViewAsType(source, R.id.ll_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
      target.mTvFilterStatus = finder.findRequiredViewAsType(source, R.id.tv_filter_status, "field 'mTvFilterStatus'", TextView.class);
      target.mIvFilterStatus = finder.findRequiredViewAsType(source, R.id.iv_filter_status, "field 'mIvFilterStatus'", ImageView.class);
      target.mLlFilterTime = finder.findRequiredViewAsType(source, R.id.ll_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
      target.mTvFilterTime = finder.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
      target.mIvFilterTime = finder.findRequiredViewAsType(source, R.id.iv_filter_time, "field 'mIvFilterTime'", ImageView.class);
      // maskView is declared as a plain View, so the untyped lookup is enough and no cast is
      // applied.
      target.maskView = finder.findRequiredView(source, R.id.maskView, "field 'maskView'");
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSafe = finder.findRequiredViewAsType(source, R.id.btn_safe, "field 'mBtnSafe'", CustomNewButton.class);
    }

    /**
     * Leaves every assigned field in place; nothing is cleared or released when unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
