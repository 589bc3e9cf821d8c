/*
 * Fills the view fields of an AuthenticationIdentityActivity from its layout, including both image
 * slots: img_a for the front of the card and img_b for the back. bind creates an InnerUnbinder,
 * and that constructor does every lookup against the given source at once. Each description string
 * names the field in ButterKnife's error when a required view is missing or has a different type.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.white.progressview.CircleProgressView;

public class AuthenticationIdentityActivity$$ViewBinder<T extends AuthenticationIdentityActivity> implements ViewBinder<T> {
  /**
   * All lookups happen in the InnerUnbinder constructor, so every field is already assigned when
   * bind returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AuthenticationIdentityActivity> implements Unbinder {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      target.img_a = finder.findRequiredViewAsType(source, R.id.img_a, "field 'img_a'", ImageView.class);
      target.tv_a = finder.findRequiredViewAsType(source, R.id.tv_a, "field 'tv_a'", TextView.class);
      target.img_b = finder.findRequiredViewAsType(source, R.id.img_b, "field 'img_b'", ImageView.class);
      target.tv_b = finder.findRequiredViewAsType(source, R.id.tv_b, "field 'tv_b'", TextView.class);
      target.tv_update = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.mLlProgress, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
      target.mLlLoad = finder.findRequiredViewAsType(source, R.id.mLlLoad, "field 'mLlLoad'", LinearLayout.class);
      target.mTvLoading = finder.findRequiredViewAsType(source, R.id.mTvLoading, "field 'mTvLoading'", TextView.class);
    }

    /**
     * Does nothing, so the activity's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
