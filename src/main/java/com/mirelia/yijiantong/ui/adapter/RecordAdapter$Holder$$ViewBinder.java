/*
 * Fills the six view fields of a RecordAdapter.Holder from a record row; bind returns a
 * RecordBinder whose constructor does every lookup.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecordAdapter$Holder$$ViewBinder<T extends RecordAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T holder, Object source) {
        return new RecordBinder<>(holder, finder, source);
    }

    protected static class RecordBinder<T extends RecordAdapter.Holder> implements Unbinder {
        protected RecordBinder(T holder, Finder finder, Object source) {
            // Each view is required. If one is missing from source, ButterKnife throws and names
            // the quoted field. mLlItem is cast to LinearLayout and mProgress to ProgressBar.
            holder.mLlItem = finder.findRequiredViewAsType(source, 2131296666, "field \'mLlItem\'", LinearLayout.class);
            holder.mIvPlay = finder.findRequiredViewAsType(source, 2131296583, "field \'mIvPlay\'", ImageView.class);
            holder.mTvPlayTime = finder.findRequiredViewAsType(source, 2131296954, "field \'mTvPlayTime\'", TextView.class);
            holder.mTvTotalTime = finder.findRequiredViewAsType(source, 2131297000, "field \'mTvTotalTime\'", TextView.class);
            holder.mIvDelete = finder.findRequiredViewAsType(source, 2131296567, "field \'mIvDelete\'", ImageView.class);
            holder.mProgress = finder.findRequiredViewAsType(source, 2131296736, "field \'mProgress\'", ProgressBar.class);
        }

        /**
         * unbind clears nothing, so the holder keeps its views.
         */
        @Override
        public void unbind() {
        }
    }
}
