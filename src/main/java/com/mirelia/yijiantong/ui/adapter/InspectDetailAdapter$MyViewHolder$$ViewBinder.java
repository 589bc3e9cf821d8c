/*
 * Attaches the views of one inspection detail row to the fields of an
 * InspectDetailAdapter.MyViewHolder. bind hands the finder, the holder and the row source to
 * MyViewHolderUnbinder, whose constructor does every lookup, so all six fields are set once bind
 * returns.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class InspectDetailAdapter$MyViewHolder$$ViewBinder<T extends InspectDetailAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MyViewHolderUnbinder<>(target, finder, source);
  }

  protected static class MyViewHolderUnbinder<T extends InspectDetailAdapter.MyViewHolder> implements Unbinder {
    protected MyViewHolderUnbinder(T target, Finder finder, Object source) {
      // Each lookup is required: the quoted description names the field in the failure raised when
      // the layout lacks that id, and the class argument sets the cast.
      target.constraint_layout = finder.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraint_layout'", ConstraintLayout.class);
      // line_top is fetched without a type, so the field stays a plain View.
      target.line_top = finder.findRequiredView(source, R.id.line_top, "field 'line_top'");
      target.iv_res = finder.findRequiredViewAsType(source, R.id.iv_res, "field 'iv_res'", ImageView.class);
      target.tv_big = finder.findRequiredViewAsType(source, R.id.tv_big, "field 'tv_big'", TextView.class);
      target.tv_small = finder.findRequiredViewAsType(source, R.id.tv_small, "field 'tv_small'", TextView.class);
      target.tv_duty_person = finder.findRequiredViewAsType(source, R.id.tv_duty_person, "field 'tv_duty_person'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
