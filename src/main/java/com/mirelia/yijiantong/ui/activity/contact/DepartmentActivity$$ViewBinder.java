/*
 * Binds the toolbar, the refresh layout and the list view of DepartmentActivity from its layout
 * into the activity's fields. bind hands off to DepartmentBinding, whose constructor does every
 * lookup at once. Each lookup is required and typed, so a missing id or a view of another class
 * makes binding fail instead of leaving a field null.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartmentActivity$$ViewBinder<T extends DepartmentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DepartmentBinding<T>(target, finder, source);
    }

    protected static class DepartmentBinding<T extends DepartmentActivity> implements Unbinder {
        protected DepartmentBinding(final T target, Finder finder, Object source) {
            // The string names the field so a failed lookup can say which one was missing.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        }

        /**
         * Nothing is cleared, so the activity's fields keep their views after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
