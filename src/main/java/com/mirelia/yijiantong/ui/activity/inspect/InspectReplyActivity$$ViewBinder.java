/*
 * Copies the views of an inflated InspectReplyActivity layout into the activity's package-visible
 * fields. bind hands the Finder, target and source to a new ActivityUnbinder, whose constructor
 * performs every lookup against that source and casts each view to its field's type. This must run
 * after the layout is in place and before the activity reads any of these fields.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectReplyActivity$$ViewBinder<T extends InspectReplyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends InspectReplyActivity> implements Unbinder {
    protected ActivityUnbinder(T target, Finder finder, Object source) {
        // Each lookup is required, so a layout lacking one of these ids fails the bind instead of
        // leaving a null field. The quoted text names the field in that failure.
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.mLlEmpty, "field 'mLlEmpty'", LinearLayout.class);
        target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.mIvEmpty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
        target.mLlBottom = finder.findRequiredViewAsType(source, R.id.mLlBottom, "field 'mLlBottom'", LinearLayout.class);
        target.mBtnReply = finder.findRequiredViewAsType(source, R.id.mBtnReply, "field 'mBtnReply'", Button.class);
        // This lookup has no cast because mLine is declared as a plain View.
        target.mLine = finder.findRequiredView(source, R.id.mLine, "field 'mLine'");
        target.mBtnPass = finder.findRequiredViewAsType(source, R.id.mBtnPass, "field 'mBtnPass'", Button.class);
      }

    @Override
    public void unbind() {
    }
  }
}
