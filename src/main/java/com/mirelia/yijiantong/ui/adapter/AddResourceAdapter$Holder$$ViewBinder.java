/*
 * Binds the three views of an AddResourceAdapter holder from a source view. bind creates a
 * Binding, and that Binding's constructor looks up each view by its resource id and stores it in
 * the target's field.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddResourceAdapter$Holder$$ViewBinder<T extends com.mirelia.yijiantong.ui.adapter.AddResourceAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.mirelia.yijiantong.ui.adapter.AddResourceAdapter.Holder> implements Unbinder {
    protected Binding(final T target, Finder finder, Object source) {
      // Each lookup is required, so a missing id or a view of another type throws at bind time,
      // and the quoted field name goes into that error message.
      target.mIvRes = finder.findRequiredViewAsType(source, 2131296587, "field 'mIvRes'", ImageView.class);
      target.mIvPlayer = finder.findRequiredViewAsType(source, 2131296584, "field 'mIvPlayer'", FrameLayout.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, 2131296567, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
