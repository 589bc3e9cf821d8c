package com.mirelia.yijiantong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

/**
 * Binds Holder fields by resource id. If an id is missing from item_add_resource, binding fails
 * when the holder is built.
 */
public class AddResourceAdapter$Holder$$ViewBinder<T extends com.mirelia.yijiantong.ui.adapter.AddResourceAdapter.Holder> implements b_2<T> {
  @Override
  public Unbinder a(final a_2 finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.mirelia.yijiantong.ui.adapter.AddResourceAdapter.Holder> implements Unbinder {
    protected Binding(final T target, a_2 finder, Object source) {
      target.mIvRes = finder.a(source, 2131296587, "field 'mIvRes'", ImageView.class);
      target.mIvPlayer = finder.a(source, 2131296584, "field 'mIvPlayer'", FrameLayout.class);
      target.mIvDelete = finder.a(source, 2131296567, "field 'mIvDelete'", ImageView.class);
    }
  }
}
