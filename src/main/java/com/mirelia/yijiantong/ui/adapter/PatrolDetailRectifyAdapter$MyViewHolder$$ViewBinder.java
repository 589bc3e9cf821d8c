/*
 * Fills the four view fields of a PatrolDetailRectifyAdapter.MyViewHolder from its row;
 * PatrolDetailRectifyBinder's constructor performs each lookup when bind is called.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

public class PatrolDetailRectifyAdapter$MyViewHolder$$ViewBinder<T extends PatrolDetailRectifyAdapter.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T holder, Object source) {
        return new PatrolDetailRectifyBinder<>(holder, finder, source);
    }

    protected static class PatrolDetailRectifyBinder<T extends PatrolDetailRectifyAdapter.MyViewHolder> implements Unbinder {
        protected PatrolDetailRectifyBinder(T holder, Finder finder, Object source) {
            // Every lookup is required and typed. A missing view makes ButterKnife throw with the
            // quoted field name, and mLlItem is cast to SCardView and mCountView to
            // NormalTextCountDownView.
            holder.mLlItem = finder.findRequiredViewAsType(source, 2131296666, "field \'mLlItem\'", SCardView.class);
            holder.mTvStatus = finder.findRequiredViewAsType(source, 2131296987, "field \'mTvStatus\'", TextView.class);
            holder.mCountView = finder.findRequiredViewAsType(source, 2131296418, "field \'mCountView\'", NormalTextCountDownView.class);
            holder.mTvName = finder.findRequiredViewAsType(source, 2131296943, "field \'mTvName\'", TextView.class);
        }

        /**
         * unbind clears none of the fields, so the holder keeps its views after unbinding.
         */
        @Override
        public void unbind() {
        }
    }
}
