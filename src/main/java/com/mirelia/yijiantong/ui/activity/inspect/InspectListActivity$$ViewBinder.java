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
 * Binds each view field of InspectListActivity to its id in the activity layout; every listed id
 * must exist in that layout.
 */
public class InspectListActivity$$ViewBinder<T extends InspectListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding is done in the unbinder's constructor, so the fields are set as soon as bind
    // returns.
    return new InspectViewUnbinder<>(target, finder, source);
  }

  protected static class InspectViewUnbinder<T extends InspectListActivity> implements Unbinder {
    protected InspectViewUnbinder(T target, Finder finder, Object source) {
      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlReceive = finder.a(source, R.id.fl_receive, "field 'mFlReceive'", TextView.class);
      target.mFlSend = finder.a(source, R.id.fl_send, "field 'mFlSend'", TextView.class);
      target.mLlSelect = finder.a(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
      target.mTvStart = finder.a(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.a(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.a(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
      target.mLlFilter = finder.a(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
      target.mLlFilterSort = finder.a(source, R.id.ll_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
      target.mTvFilterSort = finder.a(source, R.id.tv_filter_sort, "field 'mTvFilterSort'", TextView.class);
      target.mIvFilterSort = finder.a(source, R.id.iv_filter_sort, "field 'mIvFilterSort'", ImageView.class);
      target.mLlFilterStatus = finder.a(source, R.id.ll_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
      target.mTvFilterStatus = finder.a(source, R.id.tv_filter_status, "field 'mTvFilterStatus'", TextView.class);
      target.mIvFilterStatus = finder.a(source, R.id.iv_filter_status, "field 'mIvFilterStatus'", ImageView.class);
      target.mLlFilterTime = finder.a(source, R.id.ll_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
      target.mTvFilterTime = finder.a(source, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
      target.mIvFilterTime = finder.a(source, R.id.iv_filter_time, "field 'mIvFilterTime'", ImageView.class);
      // No type class is given here because maskView is declared as a plain View.
      target.maskView = finder.a(source, R.id.maskView, "field 'maskView'");
      target.mRefreshLayout = finder.a(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.a(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSafe = finder.a(source, R.id.btn_safe, "field 'mBtnSafe'", CustomNewButton.class);
    }

    @Override
    public void unbind() {
    }
  }
}
