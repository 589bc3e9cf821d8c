/*
 * Binds DebugActivity's toolbar and server cell to their layout views. The unbinder's constructor
 * looks up each id, requiring the view to exist, and writes it into the activity's fields.
 */
package com.mirelia.yijiantong.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CellLayout;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class DebugActivity$$ViewBinder<T extends DebugActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new DebugActivityUnbinder<T>(target, finder, source);
    }

    protected static class DebugActivityUnbinder<T extends DebugActivity> implements Unbinder {

        protected DebugActivityUnbinder(T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.ct_toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mCellServer = finder.findRequiredViewAsType(source, R.id.cl_server, "field 'mCellServer'", CellLayout.class);
        }

        @Override
        public void unbind() {
        }
    }
}
