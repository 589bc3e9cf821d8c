/*
 * Binds the single banner image of a BannerAdapter holder. The Binding constructor looks the view
 * up by resource id, and the lookup throws if the id is missing.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BannerAdapter$Holder$$ViewBinder<T extends com.mirelia.yijiantong.ui.adapter.BannerAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.mirelia.yijiantong.ui.adapter.BannerAdapter.Holder> implements Unbinder {
    protected Binding(final T target, Finder finder, Object source) {
      // The quoted field name appears in the error raised when the lookup fails.
      target.mIvBanner = finder.findRequiredViewAsType(source, 2131296557, "field 'mIvBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
