/*
 * Fills the view fields of PatrolContentDetailActivity from its inflated layout. bind hands the
 * work to a Binding, whose constructor finds each view by id in source through the Finder, casts
 * it to the field's declared type and assigns it on the target. The activity reads these fields in
 * initView and initData, so this assignment has to be done by then.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

import butterknife.internal.Finder;

public class PatrolContentDetailActivity$$ViewBinder<T extends PatrolContentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Binding is the Unbinder for this target, and every lookup runs inside its
    // constructor.
    return new PatrolContentDetailActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends PatrolContentDetailActivity> implements Unbinder {
    /**
     * Each lookup is required: a missing view, or one of another class, makes the Finder throw
     * with the quoted field name in the message, so the layout must hold all eleven ids.
     */
    protected Binding(T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.tv_value_big = finder.findRequiredViewAsType(source, R.id.tv_value_big, "field 'tv_value_big'", TextView.class);
      target.tv_value_small = finder.findRequiredViewAsType(source, R.id.tv_value_small, "field 'tv_value_small'", TextView.class);
      target.tv_value_point = finder.findRequiredViewAsType(source, R.id.tv_value_point, "field 'tv_value_point'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      target.group_media = finder.findRequiredViewAsType(source, R.id.group_media, "field 'group_media'", Group.class);
      // This view is looked up by a literal int id instead of an R.id constant, so it must equal
      // the RecyclerView's id in the layout or binding fails.
      target.mRvRes = finder.findRequiredViewAsType(source, 2131296524, "field 'mRvRes'", RecyclerView.class);
      target.ll_item = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", SCardView.class);
      target.cv_expire_time = finder.findRequiredViewAsType(source, R.id.cv_expire_time, "field 'cv_expire_time'", NormalTextCountDownView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
