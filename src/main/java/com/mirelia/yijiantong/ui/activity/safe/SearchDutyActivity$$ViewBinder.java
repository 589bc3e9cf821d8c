/*
 * Binds nine views of a SearchDutyActivity to its fields. bind() returns a Binding whose
 * constructor finds each view in source by resource id and assigns it. initData uses these fields,
 * so they have to be bound before it runs.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.InputSearch;

public class SearchDutyActivity$$ViewBinder<T extends SearchDutyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends SearchDutyActivity> implements Unbinder {
        protected Binding(final T target, Finder finder, Object source) {
            // The quoted strings name the field in the exception thrown when a view is missing
            // from source.
            target.mFlBack = finder.findRequiredViewAsType(source, 2131296466, "field 'mFlBack'", FrameLayout.class);
            target.mSearch = finder.findRequiredViewAsType(source, 2131296548, "field 'mSearch'", InputSearch.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
            // mBackView uses findRequiredView without a type because the field is a plain View, so
            // no class check is needed.
            target.mBackView = finder.findRequiredView(source, 2131296346, "field 'mBackView'");
            target.mRvChoose = finder.findRequiredViewAsType(source, 2131296767, "field 'mRvChoose'", RecyclerView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, 2131296373, "field 'mBtnSubmit'", Button.class);
            target.mLlChoose = finder.findRequiredViewAsType(source, 2131296648, "field 'mLlChoose'", LinearLayout.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, 2131296671, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoad = finder.findRequiredViewAsType(source, 2131296932, "field 'mTvLoad'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
