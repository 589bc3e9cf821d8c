/*
 * Fills the three view fields of a SafeResourceAdapter.Holder from a resource tile;
 * SafeResourceBinder's constructor does each lookup when bind runs.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SafeResourceAdapter$Holder$$ViewBinder<T extends SafeResourceAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T holder, Object source) {
        return new SafeResourceBinder<>(holder, finder, source);
    }

    protected static class SafeResourceBinder<T extends SafeResourceAdapter.Holder> implements Unbinder {
        protected SafeResourceBinder(T holder, Finder finder, Object source) {
            // Each view is required, and ButterKnife throws with the quoted field name if one is
            // missing; mIvPlayer is a FrameLayout, not an ImageView, despite its prefix.
            holder.mIvRes = finder.findRequiredViewAsType(source, 2131296587, "field \'mIvRes\'", ImageView.class);
            holder.mIvPlayer = finder.findRequiredViewAsType(source, 2131296584, "field \'mIvPlayer\'", FrameLayout.class);
            holder.mIvDelete = finder.findRequiredViewAsType(source, 2131296567, "field \'mIvDelete\'", ImageView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
