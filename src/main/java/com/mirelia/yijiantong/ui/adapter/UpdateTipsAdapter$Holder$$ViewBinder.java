/*
 * Binds an UpdateTipsAdapter$Holder by looking up the required tv_text view in the source and
 * storing it as a TextView in mTvText. The lookup happens in the HolderUnbinder constructor, and
 * unbind does nothing, so the field keeps its view.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import com.mirelia.yijiantong.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UpdateTipsAdapter$Holder$$ViewBinder<T extends UpdateTipsAdapter$Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends UpdateTipsAdapter$Holder> implements Unbinder {
    protected HolderUnbinder(T target, Finder finder, Object source) {
      target.mTvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
