/*
 * Fills JoinCompanyListActivity's seven view fields, the toolbar, search input, refresh layout,
 * list and a three-part empty state, by looking up resource ids in the source. bind returns a
 * JoinCompanyListBinding whose constructor does all the lookups at once. Each lookup is required
 * and typed, so a missing id or a view of the wrong class stops binding instead of leaving a null
 * field for the activity to trip over later.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinCompanyListActivity$$ViewBinder<T extends JoinCompanyListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new JoinCompanyListBinding<T>(target, finder, source);
    }

    protected static class JoinCompanyListBinding<T extends JoinCompanyListActivity> implements Unbinder {
        protected JoinCompanyListBinding(final T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mInput = finder.findRequiredViewAsType(source, R.id.input, "field 'mInput'", InputSearch.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            // The container, text and image of the empty state are bound separately, so the
            // activity can toggle the container and fill in its text and image on their own.
            target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
            target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
            target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        }

        /**
         * Nothing is released; the bound fields stay set after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
