/*
 * Binds the views of the patrol point list layout to PatrolPointListActivity's package-private
 * fields through ButterKnife: bind creates a binding object whose constructor looks each view up
 * by resource id and assigns it, cast to the field type.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.white.progressview.CircleProgressView;

public class PatrolPointListActivity$$ViewBinder<T extends PatrolPointListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is fully set once it is constructed; no lookup is deferred.
    return new PatrolPointListBinding<>(target, finder, source);
  }

  protected static class PatrolPointListBinding<T extends PatrolPointListActivity> implements Unbinder {
    protected PatrolPointListBinding(T target, Finder finder, Object source) {
      // Each lookup throws an exception naming the quoted field if its id is missing from
      // layout_patrol_point_list, so the layout must contain all eight ids.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", CustomToolbar.class);
      target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
      target.tv_add_patrol_point = finder.findRequiredViewAsType(source, R.id.tv_add_patrol_point, "field 'tv_add_patrol_point'", TextView.class);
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
