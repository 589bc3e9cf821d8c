/*
 * Binds the toolbar, refresh layout and list of an UnSendCheckListActivity. bind() returns a
 * Binding whose constructor finds each view in source by resource id and assigns it to the
 * matching field.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnSendCheckListActivity$$ViewBinder<T extends UnSendCheckListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends UnSendCheckListActivity> implements Unbinder {
        protected Binding(final T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
            // initView sets mToolbar's title and initData configures the other two views, so these
            // lookups have to run first. A missing view makes its lookup throw.
            target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296747, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
