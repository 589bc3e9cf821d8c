/*
 * Fills the six view fields of a PatrolDetailAdapter.MyViewHolder from its inflated row. bind
 * returns a PatrolDetailBinder whose constructor does every lookup, so the fields are set as soon
 * as bind returns.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PatrolDetailAdapter$MyViewHolder$$ViewBinder<T extends PatrolDetailAdapter.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T holder, Object source) {
        return new PatrolDetailBinder<>(holder, finder, source);
    }

    protected static class PatrolDetailBinder<T extends PatrolDetailAdapter.MyViewHolder> implements Unbinder {
        protected PatrolDetailBinder(T holder, Finder finder, Object source) {
            // Each lookup is required. If the view is absent from source, ButterKnife throws and
            // its message carries the quoted field name. line_top stays a plain View because no
            // cast type is given.
            holder.constraint_layout = finder.findRequiredViewAsType(source, 2131296408, "field \'constraint_layout\'", ConstraintLayout.class);
            holder.line_top = finder.findRequiredView(source, 2131296632, "field \'line_top\'");
            holder.iv_res = finder.findRequiredViewAsType(source, 2131296587, "field \'iv_res\'", ImageView.class);
            holder.tv_big = finder.findRequiredViewAsType(source, 2131296870, "field \'tv_big\'", TextView.class);
            holder.tv_small = finder.findRequiredViewAsType(source, 2131296985, "field \'tv_small\'", TextView.class);
            holder.tv_duty_person = finder.findRequiredViewAsType(source, 2131296901, "field \'tv_duty_person\'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
