/*
 * Attaches the views of one rectification card to the fields of an
 * InspectDetailRectifyAdapter.MyViewHolder. bind returns a RectifyViewHolderUnbinder whose
 * constructor does all four lookups.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

public class InspectDetailRectifyAdapter$MyViewHolder$$ViewBinder<T extends InspectDetailRectifyAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RectifyViewHolderUnbinder<>(target, finder, source);
  }

  protected static class RectifyViewHolderUnbinder<T extends InspectDetailRectifyAdapter.MyViewHolder> implements Unbinder {
    protected RectifyViewHolderUnbinder(T target, Finder finder, Object source) {
      // The card must be an SCardView and the count-down an NormalTextCountDownView; a missing id
      // or a different view type makes the required lookup fail and name the field.
      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", SCardView.class);
      target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
      target.mCountView = finder.findRequiredViewAsType(source, R.id.count_view, "field 'mCountView'", NormalTextCountDownView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
