package com.mirelia.yijiantong.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

/**
 * Binds mIvBanner from item_banner. Without this binding, the Holder field would stay null and the
 * banner setup would crash.
 */
public class BannerAdapter$Holder$$ViewBinder<T extends com.mirelia.yijiantong.ui.adapter.BannerAdapter.Holder> implements b_2<T> {
  @Override
  public Unbinder a(final a_2 finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.mirelia.yijiantong.ui.adapter.BannerAdapter.Holder> implements Unbinder {
    protected Binding(final T target, a_2 finder, Object source) {
      target.mIvBanner = finder.a(source, 2131296557, "field 'mIvBanner'", ImageView.class);
    }
  }
}
