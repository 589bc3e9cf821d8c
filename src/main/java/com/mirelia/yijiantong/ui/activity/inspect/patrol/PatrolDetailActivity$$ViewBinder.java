package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

import butterknife.internal.Finder;

/**
 * Binds each layout view to the activity field of the same name; all must be set before initView
 * runs.
 */
public class PatrolDetailActivity$$ViewBinder<T extends PatrolDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PatrolDetailActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends PatrolDetailActivity> implements Unbinder {
    protected Binding(T target, Finder finder, Object source) {
      // Lookups name their field so a missing or wrongly typed view can be traced to the field it
      // was meant for.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
      target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
      target.tv_department = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
      target.tv_send_name = finder.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tv_send_name'", TextView.class);
      target.tv_receive_name = finder.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", TextView.class);
      target.tv_label_content = finder.findRequiredViewAsType(source, R.id.tv_label_content, "field 'tv_label_content'", TextView.class);
      target.rlayout_big = finder.findRequiredViewAsType(source, R.id.rlayout_big, "field 'rlayout_big'", RelativeLayout.class);
      target.tv_value_big = finder.findRequiredViewAsType(source, R.id.tv_value_big, "field 'tv_value_big'", TextView.class);
      target.rlayout_small = finder.findRequiredViewAsType(source, R.id.rlayout_small, "field 'rlayout_small'", RelativeLayout.class);
      target.tv_value_small = finder.findRequiredViewAsType(source, R.id.tv_value_small, "field 'tv_value_small'", TextView.class);
      target.rlayout_point = finder.findRequiredViewAsType(source, R.id.rlayout_point, "field 'rlayout_point'", RelativeLayout.class);
      target.tv_value_point = finder.findRequiredViewAsType(source, R.id.tv_value_point, "field 'tv_value_point'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      // Looked up by a numeric resource ID instead of an R.id name; it must match the media
      // RecyclerView's ID in the layout.
      target.mRvRes = finder.findRequiredViewAsType(source, 2131296524, "field 'mRvRes'", RecyclerView.class);
      // recycler_view is a separate list from mRvRes and holds the rectification rows.
      target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
