/*
 * Binds the six SearchActivity views by layout id when ButterKnife's bind is called. Five are
 * type-checked, and mBackView is looked up without a type, so it is a plain View. The returned
 * Unbinder holds no state.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Binding happens inside the constructor, so the fields are ready before bind returns.
        return new SearchUnbinder<>(target, finder, source);
    }

    protected static class SearchUnbinder<T extends SearchActivity> implements Unbinder {
        protected SearchUnbinder(T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mSearch = finder.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", InputSearch.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            // findRequiredView checks only that the id exists, not the view's class.
            target.mBackView = finder.findRequiredView(source, R.id.backView, "field 'mBackView'");
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        }

        /**
         * Nothing is released, and the fields keep their views after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
