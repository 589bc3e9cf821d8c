/*
 * Binds the view fields of DutyListActivity, which must already be declared on the activity. bind
 * hands all the work to the unbinder's constructor. That constructor looks up each required view
 * in the source through the Finder and casts it to the field's type, so all ten fields are set
 * before bind returns.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.InputSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DutyListActivity$$ViewBinder<T extends DutyListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DutyListUnbinder<>(target, finder, source);
    }

    /**
     * Does all of its binding in the constructor. The string passed with each id names the field
     * being bound, and findRequiredViewAsType fails if the view is missing or has the wrong type.
     */
    protected static class DutyListUnbinder<T extends DutyListActivity> implements Unbinder {
        protected DutyListUnbinder(T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
            target.mInputSearch = finder.findRequiredViewAsType(source, 2131296548, "field 'mInputSearch'", InputSearch.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296747, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
            target.mRvChoose = finder.findRequiredViewAsType(source, 2131296767, "field 'mRvChoose'", RecyclerView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, 2131296373, "field 'mBtnSubmit'", Button.class);
            target.mLlChoose = finder.findRequiredViewAsType(source, 2131296648, "field 'mLlChoose'", LinearLayout.class);
            target.mllEmpty = finder.findRequiredViewAsType(source, 2131296657, "field 'mllEmpty'", LinearLayout.class);
            target.mTvEmpty = finder.findRequiredViewAsType(source, 2131296902, "field 'mTvEmpty'", TextView.class);
            target.mIvEmpty = finder.findRequiredViewAsType(source, 2131296568, "field 'mIvEmpty'", ImageView.class);
        }

        /**
         * Left empty, so the activity's fields keep their views after unbinding.
         */
        @Override
        public void unbind() {
        }
    }
}
