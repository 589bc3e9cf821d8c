/*
 * Attaches a colour card and a legend label to the two fields of LegendAdapter$Holder through
 * LegendHolderUnbinder, whose constructor does both required lookups.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class LegendAdapter$Holder$$ViewBinder<T extends LegendAdapter$Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new LegendHolderUnbinder<>(target, finder, source);
  }

  protected static class LegendHolderUnbinder<T extends LegendAdapter$Holder> implements Unbinder {
    protected LegendHolderUnbinder(T target, Finder finder, Object source) {
      // Despite its name, mTvColor gets the tv_color view cast to CardView, so the layout must
      // declare a CardView there.
      target.mTvColor = finder.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", CardView.class);
      target.mTvLegend = finder.findRequiredViewAsType(source, R.id.tv_legend, "field 'mTvLegend'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
