package com.mirelia.yijiantong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's view fields from the layout. Each field is filled by id, so the layout must
 * contain every id listed here, with views of the stated types.
 */
public class CheckListReceiveFragment$$ViewBinder<T extends CheckListReceiveFragment> implements b_2<T> {
  @Override
  public Unbinder a(final a_2 finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends CheckListReceiveFragment> implements Unbinder {
    protected ViewUnbinder(final T target, a_2 finder, Object source) {
      // Each lookup gets the source, a resource id, a field description and the expected view
      // class. The description string names the target field for this lookup.
      target.mLlSelectTime = finder.a(source, R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
      // The start and end date fields take the views under ll_start_time and ll_end_time. Those
      // are the same ids that onClick switches on to open the pickers.
      target.mTvStart = finder.a(source, R.id.ll_start_time, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.a(source, R.id.ll_end_time, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.a(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
      target.mLlFilter = finder.a(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
      target.mLlFilterSort = finder.a(source, R.id.ll_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
      target.mTvFilterSort = finder.a(source, R.id.tv_sort, "field 'mTvFilterSort'", TextView.class);
      target.mIvFilterSort = finder.a(source, R.id.filter_sort, "field 'mIvFilterSort'", ImageView.class);
      target.mLlFilterStatus = finder.a(source, R.id.ll_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
      target.mTvFilterStatus = finder.a(source, R.id.tv_status, "field 'mTvFilterStatus'", TextView.class);
      target.mIvFilterStatus = finder.a(source, R.id.filter_status, "field 'mIvFilterStatus'", ImageView.class);
      target.mLlFilterTime = finder.a(source, R.id.ll_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
      target.mTvFilterTime = finder.a(source, R.id.tv_time, "field 'mTvFilterTime'", TextView.class);
      target.mIvFilterTime = finder.a(source, R.id.filter_time, "field 'mIvFilterTime'", ImageView.class);
      // The mask is bound as a plain View with no class argument. The fragment only changes its
      // visibility and alpha.
      target.maskView = finder.a(source, R.id.view_mask, "field 'maskView'");
      target.mRefreshLayout = finder.a(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.a(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSafe = finder.a(source, R.id.btn_safe, "field 'mBtnSafe'", CustomNewButton.class);
      target.mLlLoad = finder.a(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
    }
  }
}
