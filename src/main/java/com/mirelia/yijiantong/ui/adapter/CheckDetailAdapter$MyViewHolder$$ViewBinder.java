/*
 * Binds the card, status text, countdown view and name text of a CheckDetailAdapter row holder.
 * The Binding constructor looks up each view by its resource id and casts it to the field's type,
 * and any missing view makes the lookup throw during holder construction.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

public class CheckDetailAdapter$MyViewHolder$$ViewBinder<T extends CheckDetailAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends CheckDetailAdapter.MyViewHolder> implements Unbinder {
    protected Binding(final T target, Finder finder, Object source) {
      // The row's card is bound as mLlItem, and the adapter hangs the row's click listener on it.
      target.mLlItem = finder.findRequiredViewAsType(source, 2131296666, "field 'mLlItem'", SCardView.class);
      target.mTvStatus = finder.findRequiredViewAsType(source, 2131296987, "field 'mTvStatus'", TextView.class);
      target.mCountView = finder.findRequiredViewAsType(source, 2131296418, "field 'mCountView'", NormalTextCountDownView.class);
      target.mTvName = finder.findRequiredViewAsType(source, 2131296943, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
