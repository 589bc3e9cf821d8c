/*
 * Binds the toolbar and the list view of MoreProfileNoticeActivity by resource id. bind hands off
 * to MoreProfileNoticeBinding, whose constructor does both lookups. Each lookup is required and
 * typed, so a missing id or a view of another class fails binding. unbind is empty, so the fields
 * stay set afterwards.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class MoreProfileNoticeActivity$$ViewBinder<T extends MoreProfileNoticeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MoreProfileNoticeBinding<T>(target, finder, source);
    }

    protected static class MoreProfileNoticeBinding<T extends MoreProfileNoticeActivity> implements Unbinder {
        protected MoreProfileNoticeBinding(final T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
