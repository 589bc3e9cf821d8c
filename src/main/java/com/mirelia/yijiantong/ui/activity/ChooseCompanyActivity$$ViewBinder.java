/*
 * Binds ChooseCompanyActivity's back button and company list to their layout views. bind returns
 * an unbinder whose constructor looks up each view by id, requiring it to exist, and stores it in
 * the activity's package-visible fields.
 */
package com.mirelia.yijiantong.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.mirelia.yijiantong.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseCompanyActivity$$ViewBinder<T extends ChooseCompanyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChooseCompanyUnbinder<T>(target, finder, source);
    }

    protected static class ChooseCompanyUnbinder<T extends ChooseCompanyActivity> implements Unbinder {

        protected ChooseCompanyUnbinder(T target, Finder finder, Object source) {
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
