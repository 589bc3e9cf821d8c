/*
 * Binds MainActivity's pager and tab bar to their layout views. bind returns an unbinder whose
 * constructor fetches each required view by id and stores it in the activity's fields.
 */
package com.mirelia.yijiantong.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.NoScrollViewPager;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MainActivityUnbinder<T>(target, finder, source);
    }

    protected static class MainActivityUnbinder<T extends MainActivity> implements Unbinder {

        protected MainActivityUnbinder(T target, Finder finder, Object source) {
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", NoScrollViewPager.class);
            target.mTabLayout = finder.findRequiredViewAsType(source, R.id.ctb_tab, "field 'mTabLayout'", CommonTabLayout.class);
        }

        @Override
        public void unbind() {
        }
    }
}
