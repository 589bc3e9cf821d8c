/*
 * Resolves the four views of the media browser layout by resource id and writes them into the
 * activity's package-private fields. The activity reads these fields only after binding has run.
 */
package com.mirelia.yijiantong.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MediaBrowserActivity$$ViewBinder<T extends MediaBrowserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends MediaBrowserActivity> implements Unbinder {
    /**
     * Each lookup searches the given source and throws if the id is absent or the view is not of
     * the requested class. The quoted field name appears in the error message.
     */
    protected Binding(final T target, Finder finder, Object source) {

      // Resource-based bindings.
      target.mToolbar = finder.findRequiredViewAsType(source, 0x7f09024c, "field 'mToolbar'", RelativeLayout.class);
      target.mTvCount = finder.findRequiredViewAsType(source, 0x7f09027d, "field 'mTvCount'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, 0x7f0900d2, "field 'mFlBack'", FrameLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, 0x7f090300, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * Nothing is released here, so the bound fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
  }
}
