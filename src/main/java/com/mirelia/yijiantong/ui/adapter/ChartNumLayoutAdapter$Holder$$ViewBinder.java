package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

/**
 * Fills the title and count TextViews of ChartNumLayoutAdapter$Holder from the item view.
 */
public class ChartNumLayoutAdapter$Holder$$ViewBinder<T extends ChartNumLayoutAdapter$Holder> implements b_2<T> {
  @Override
  public Unbinder a(final a_2 finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ChartNumLayoutAdapter$Holder> implements Unbinder {
    protected Binding(final T target, a_2 finder, Object source) {
      target.mTvTitle = finder.a(source, 2131296998, "field 'mTvTitle'", TextView.class);
      target.mTvCount = finder.a(source, 2131296893, "field 'mTvCount'", TextView.class);
    }
  }
}
