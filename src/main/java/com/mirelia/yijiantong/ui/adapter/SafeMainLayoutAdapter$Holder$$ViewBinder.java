/*
 * Fills the three view fields of a SafeMainLayoutAdapter.Holder from a menu row;
 * SafeMainLayoutBinder's constructor does each lookup when bind runs.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SafeMainLayoutAdapter$Holder$$ViewBinder<T extends SafeMainLayoutAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T holder, Object source) {
        return new SafeMainLayoutBinder<>(holder, finder, source);
    }

    protected static class SafeMainLayoutBinder<T extends SafeMainLayoutAdapter.Holder> implements Unbinder {
        protected SafeMainLayoutBinder(T holder, Finder finder, Object source) {
            // Every view is required, and a missing one makes ButterKnife throw with the quoted
            // field name. The Holder constructor reads mLlItem right after binding, so it must be
            // found here.
            holder.mLlItem = finder.findRequiredViewAsType(source, 2131296666, "field \'mLlItem\'", LinearLayout.class);
            holder.mIvIcon = finder.findRequiredViewAsType(source, 2131296589, "field \'mIvIcon\'", ImageView.class);
            holder.mTvTitle = finder.findRequiredViewAsType(source, 2131296975, "field \'mTvTitle\'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
