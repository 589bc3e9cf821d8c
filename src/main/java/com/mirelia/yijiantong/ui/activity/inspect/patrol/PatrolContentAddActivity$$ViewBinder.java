/*
 * Binds the activity's views for ButterKnife. bind returns an unbinder whose constructor looks up
 * each required view in the source by resource id and assigns it, with its type, to the matching
 * field of the target. All lookups happen once, at bind time, so every field is set before the
 * activity's own setup code reads it. unbind does nothing.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.white.progressview.CircleProgressView;

public class PatrolContentAddActivity$$ViewBinder<T extends PatrolContentAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The binding work runs in the unbinder's constructor, so creating the unbinder is what
    // assigns the fields.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends PatrolContentAddActivity> implements Unbinder {
    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      // Each lookup is required: findRequiredViewAsType fails when the id is absent from the
      // source or the view is not of the given class. The quoted field name is the label used in
      // that failure message.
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
      // The content box is typed as AppCompatEditText, so the layout must supply that class or a
      // subclass at et_content.
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
      target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
      target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
      target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the target's fields keep referring to their views after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
