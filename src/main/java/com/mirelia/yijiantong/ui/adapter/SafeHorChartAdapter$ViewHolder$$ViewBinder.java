/*
 * Fills the four view fields of a SafeHorChartAdapter.ViewHolder from its chart row;
 * SafeHorChartBinder's constructor does every lookup when bind is called.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.MultistageProgress;

public class SafeHorChartAdapter$ViewHolder$$ViewBinder<T extends SafeHorChartAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T holder, Object source) {
        return new SafeHorChartBinder<>(holder, finder, source);
    }

    protected static class SafeHorChartBinder<T extends SafeHorChartAdapter.ViewHolder> implements Unbinder {
        protected SafeHorChartBinder(T holder, Finder finder, Object source) {
            // Each view is required, so a missing one makes ButterKnife throw with the quoted
            // field name; mProgress is cast to MultistageProgress.
            holder.mLlItem = finder.findRequiredViewAsType(source, 2131296666, "field \'mLlItem\'", LinearLayout.class);
            holder.mTvName = finder.findRequiredViewAsType(source, 2131296943, "field \'mTvName\'", TextView.class);
            holder.mProgress = finder.findRequiredViewAsType(source, 2131296709, "field \'mProgress\'", MultistageProgress.class);
            holder.mTvTotal = finder.findRequiredViewAsType(source, 2131296999, "field \'mTvTotal\'", TextView.class);
        }

        /**
         * unbind clears nothing; the holder keeps its views.
         */
        @Override
        public void unbind() {
        }
    }
}
