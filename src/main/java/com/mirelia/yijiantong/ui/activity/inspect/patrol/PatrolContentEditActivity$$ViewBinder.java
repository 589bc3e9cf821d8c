/*
 * Fills each view field of a PatrolContentEditActivity by looking up its id in the given source
 * and casting it to the field's type. bind returns a Binder whose constructor makes all of these
 * assignments at once. Its unbind does nothing, so the fields keep their views after unbinding.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.white.progressview.CircleProgressView;

/**
 * Binds views for PatrolContentEditActivity or any subclass of it. All the assigned fields are
 * declared on that activity without an access modifier, and this class sits in the same package.
 */
public class PatrolContentEditActivity$$ViewBinder<T extends PatrolContentEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The whole lookup happens inside the Binder constructor, so by the time this returns every
    // listed field is set.
    return new PatrolContentEditActivity$$ViewBinder.Binder<>(target, finder, source);
  }

  protected static class Binder<T extends PatrolContentEditActivity> implements Unbinder {
    /**
     * Each lookup is a required one and fails if the id is missing from the source. The quoted
     * text names the field and is used to describe that failure.
     */
    protected Binder(final T target, butterknife.internal.Finder finder, Object source) {
      // The view with id rl_root must be a RelativeLayout, since the call casts it to that type.
      // The same holds for each following line and the class it names.
      target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.ll_duty = finder.findRequiredViewAsType(source, R.id.ll_duty, "field 'll_duty'", LinearLayout.class);
      target.tv_duty_person = finder.findRequiredViewAsType(source, R.id.tv_duty_person, "field 'tv_duty_person'", TextView.class);
      target.ll_check_item = finder.findRequiredViewAsType(source, R.id.ll_check_item, "field 'll_check_item'", LinearLayout.class);
      target.tv_check_item = finder.findRequiredViewAsType(source, R.id.tv_check_item, "field 'tv_check_item'", TextView.class);
      target.ll_check_class = finder.findRequiredViewAsType(source, R.id.ll_check_class, "field 'll_check_class'", LinearLayout.class);
      target.tv_check_class = finder.findRequiredViewAsType(source, R.id.tv_check_class, "field 'tv_check_class'", TextView.class);
      target.ll_check_point = finder.findRequiredViewAsType(source, R.id.ll_check_point, "field 'll_check_point'", LinearLayout.class);
      target.tv_check_point = finder.findRequiredViewAsType(source, R.id.tv_check_point, "field 'tv_check_point'", TextView.class);
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
      // The id progress_timer is bound to the mCircleProgress field, whose name does not match the
      // id.
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.progress_timer, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
      target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
      // The id tv_load_msg is bound to mTvLoading, the label that the activity sets while images
      // are being compressed.
      target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_load_msg, "field 'mTvLoading'", TextView.class);
    }

    /**
     * Nothing is released here, so the activity keeps references to its views until the activity
     * itself goes away.
     */
    @Override
    public void unbind() {
    }
  }
}
