/*
 * Binds the thumbnail and three text views of an inspection row onto InspectContentAdapter.Holder,
 * using the field names exactly as the holder declares them.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class InspectContentAdapter$Holder$$ViewBinder<T extends InspectContentAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InspectHolderUnbinder<>(target, finder, source);
  }

  protected static class InspectHolderUnbinder<T extends InspectContentAdapter.Holder> implements Unbinder {
    protected InspectHolderUnbinder(T target, Finder finder, Object source) {
      // Each lookup casts to the given widget class, and per ButterKnife it throws, naming the
      // quoted field, when the id is missing from item_inspect_content.
      target.iv_res = finder.findRequiredViewAsType(source, R.id.iv_res, "field 'iv_res'", ImageView.class);
      target.tv_big = finder.findRequiredViewAsType(source, R.id.tv_big, "field 'tv_big'", TextView.class);
      target.tv_small = finder.findRequiredViewAsType(source, R.id.tv_small, "field 'tv_small'", TextView.class);
      target.tv_duty_person = finder.findRequiredViewAsType(source, R.id.tv_duty_person, "field 'tv_duty_person'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
