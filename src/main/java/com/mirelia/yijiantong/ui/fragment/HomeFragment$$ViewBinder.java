/*
 * Looks up the home fragment's views by resource id in the given source and assigns them to its
 * fields. Each bind call creates a FieldBinder, and its constructor does all of the work. The
 * constructor sets eleven fields through required lookups, and each lookup fails with the quoted
 * field name if its view is absent from the layout.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The FieldBinder itself is returned as the Unbinder, so the caller holds it after
        // binding.
        return new FieldBinder<T>(target, finder, source);
    }

    protected static class FieldBinder<T extends HomeFragment> implements Unbinder {
        protected FieldBinder(final T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", FrameLayout.class);
            target.mRlRight = finder.findRequiredViewAsType(source, R.id.rlRight, "field 'mRlRight'", RelativeLayout.class);
            // The view with the separator id is stored as a plain View without a type check, since
            // mUnRead is only ever shown or hidden.
            target.mUnRead = finder.findRequiredView(source, R.id.separator, "field 'mUnRead'");
            target.mRlBanner = finder.findRequiredViewAsType(source, R.id.rlBanner, "field 'mRlBanner'", RelativeLayout.class);
            target.mBanner = finder.findRequiredViewAsType(source, R.id.vpBlog, "field 'mBanner'", ViewPager.class);
            target.mGvSafe = finder.findRequiredViewAsType(source, R.id.gvSafe, "field 'mGvSafe'", MyGridView.class);
            target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mSafeBtn = finder.findRequiredViewAsType(source, R.id.safeBtn, "field 'mSafeBtn'", CustomNewButton.class);
            target.mQualityBtn = finder.findRequiredViewAsType(source, R.id.qualityBtn, "field 'mQualityBtn'", CustomNewButton.class);
        }

        /**
         * Empty body: calling it leaves every field set in the constructor assigned on the target.
         */
        @Override
        public void unbind() {
        }
    }
}
