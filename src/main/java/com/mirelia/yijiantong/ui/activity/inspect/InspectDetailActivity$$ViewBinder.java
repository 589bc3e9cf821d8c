/*
 * Binds every view field of the inspection detail activity to the view that its resource id finds
 * in the given source, through Butter Knife's Finder. bind creates an unbinder whose constructor
 * does all the lookups, so each field is assigned before bind returns. unbind does nothing, so the
 * fields keep their views afterwards.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, and it writes the
 * target's fields directly, so those fields cannot be private.
 */
public class InspectDetailActivity$$ViewBinder<T extends com.mirelia.yijiantong.ui.activity.inspect.InspectDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderUnbinder<>(target, finder, source);
  }

  protected static class ViewBinderUnbinder<T extends com.mirelia.yijiantong.ui.activity.inspect.InspectDetailActivity> implements Unbinder {
    /**
     * findRequiredViewAsType throws when an id is missing from the source or its view is not of
     * the given class, and the quoted field description goes into that error message, so the
     * activity's layout must contain all sixteen ids.
     */
    protected ViewBinderUnbinder(final T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
      target.tv_code = finder.findRequiredViewAsType(source, 2131296883, "field 'tv_code'", TextView.class);
      target.tv_level = finder.findRequiredViewAsType(source, 2131296931, "field 'tv_level'", TextView.class);
      target.tv_department = finder.findRequiredViewAsType(source, 2131296897, "field 'tv_department'", TextView.class);
      target.tv_send_name = finder.findRequiredViewAsType(source, 2131296980, "field 'tv_send_name'", TextView.class);
      target.tv_receive_name = finder.findRequiredViewAsType(source, 2131296960, "field 'tv_receive_name'", TextView.class);
      target.tv_label_content = finder.findRequiredViewAsType(source, 2131296926, "field 'tv_label_content'", TextView.class);
      target.rlayout_big = finder.findRequiredViewAsType(source, 2131296762, "field 'rlayout_big'", RelativeLayout.class);
      target.tv_value_big = finder.findRequiredViewAsType(source, 2131297009, "field 'tv_value_big'", TextView.class);
      target.rlayout_small = finder.findRequiredViewAsType(source, 2131296764, "field 'rlayout_small'", RelativeLayout.class);
      target.tv_value_small = finder.findRequiredViewAsType(source, 2131297011, "field 'tv_value_small'", TextView.class);
      target.rlayout_point = finder.findRequiredViewAsType(source, 2131296763, "field 'rlayout_point'", RelativeLayout.class);
      target.tv_value_point = finder.findRequiredViewAsType(source, 2131297010, "field 'tv_value_point'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, 2131296890, "field 'tv_content'", TextView.class);
      target.mRvRes = finder.findRequiredViewAsType(source, 2131296524, "field 'mRvRes'", RecyclerView.class);
      target.recycler_view = finder.findRequiredViewAsType(source, 2131296745, "field 'recycler_view'", RecyclerView.class);
    }

    /**
     * Nothing is cleared here, so the target still holds its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
