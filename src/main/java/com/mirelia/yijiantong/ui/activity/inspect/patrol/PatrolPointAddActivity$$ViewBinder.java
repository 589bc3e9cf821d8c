/*
 * Binds the views of the add-patrol-point layout to PatrolPointAddActivity's fields through
 * ButterKnife: bind hands the finder, activity and source to a binding object whose constructor
 * looks up each view by its resource id and assigns it, cast to the field's type.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.white.progressview.CircleProgressView;

public class PatrolPointAddActivity$$ViewBinder<T extends PatrolPointAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so the returned Unbinder already has every field
    // set.
    return new PatrolPointAddBinding<>(target, finder, source);
  }

  protected static class PatrolPointAddBinding<T extends PatrolPointAddActivity> implements Unbinder {
    protected PatrolPointAddBinding(T target, Finder finder, Object source) {
      // findRequiredViewAsType throws an exception naming the quoted field if the id is absent, so
      // each id must exist in layout_patrol_point_add; the activity's fields are package-private
      // so this same-package class can assign them.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", CustomToolbar.class);
      target.etv_site = finder.findRequiredViewAsType(source, R.id.etv_site, "field 'etv_site'", EditText.class);
      target.etv_building = finder.findRequiredViewAsType(source, R.id.etv_building, "field 'etv_building'", EditText.class);
      target.etv_floor = finder.findRequiredViewAsType(source, R.id.etv_floor, "field 'etv_floor'", EditText.class);
      target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
      target.mLlProgress = finder.findRequiredViewAsType(source, R.id.mLlProgress, "field 'mLlProgress'", LinearLayout.class);
      target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", CircleProgressView.class);
      target.mTvProgress = finder.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
      target.mLlLoad = finder.findRequiredViewAsType(source, R.id.mLlLoad, "field 'mLlLoad'", LinearLayout.class);
      target.mTvLoading = finder.findRequiredViewAsType(source, R.id.mTvLoading, "field 'mTvLoading'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
