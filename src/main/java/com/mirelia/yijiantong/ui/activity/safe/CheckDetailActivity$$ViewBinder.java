/*
 * Binds the toolbar and the recycler of a CheckDetailActivity into its fields. bind returns an
 * unbinder whose constructor does the lookup at once, finding both views by id in the given source
 * through the Finder.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class CheckDetailActivity$$ViewBinder<T extends CheckDetailActivity> implements ViewBinder<T> {

    protected static class RecyclerToolbarUnbinder<T extends CheckDetailActivity> implements Unbinder {
        protected RecyclerToolbarUnbinder(final T target, Finder finder, Object source) {
            // findRequiredViewAsType gets a field description for its error message, used when a
            // required view is missing or has the wrong type.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        }

        /**
         * Unbinding leaves both fields holding their views.
         */
        @Override
        public void unbind() {
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RecyclerToolbarUnbinder<>(target, finder, source);
    }
}
