/*
 * Binds the four views of a home menu cell onto HomeSafeLayoutAdapter.Holder, doing every lookup
 * in the unbinder's constructor when bind is called.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class HomeSafeLayoutAdapter$Holder$$ViewBinder<T extends HomeSafeLayoutAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeSafeHolderUnbinder<>(target, finder, source);
  }

  protected static class HomeSafeHolderUnbinder<T extends HomeSafeLayoutAdapter.Holder> implements Unbinder {
    protected HomeSafeHolderUnbinder(T target, Finder finder, Object source) {
      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The line is looked up without a cast because the holder keeps it as a plain View and only
      // sets its height; as with the other lookups, a missing id throws.
      target.mLineV = finder.findRequiredView(source, R.id.line_v, "field 'mLineV'");
    }

    @Override
    public void unbind() {
    }
  }
}
