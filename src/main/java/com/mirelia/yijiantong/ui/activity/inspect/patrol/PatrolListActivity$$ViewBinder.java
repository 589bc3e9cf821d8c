/*
 * Looks up the list screen's views in a source object and assigns each to the matching field of a
 * PatrolListActivity. bind passes all the work to the unbinder's constructor, so every field is
 * set in one pass at the moment bind runs, and each view must already exist in the source by then.
 * The string passed with each lookup names the field in the error ButterKnife raises when an id is
 * absent or has another type.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic on T so subclasses of PatrolListActivity can reuse these bindings; the target goes to
 * the unbinder unchanged.
 */
public class PatrolListActivity$$ViewBinder<T extends PatrolListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder keeps no references, so calling unbind on it later leaves the
        // target as it is.
        return new PatrolListActivityUnbinder<>(target, finder, source);
    }

    protected static class PatrolListActivityUnbinder<T extends PatrolListActivity> implements Unbinder {
        /**
         * Each findRequiredViewAsType call throws instead of returning null, so after this
         * constructor every field it sets is non-null and already cast to the listed class.
         */
        protected PatrolListActivityUnbinder(T target, Finder finder, Object source) {
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mFlReceive = finder.findRequiredViewAsType(source, R.id.fl_receive, "field 'mFlReceive'", TextView.class);
            target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send, "field 'mFlSend'", TextView.class);
            target.mLlSelect = finder.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
            target.mTvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
            target.mBtnFilter = finder.findRequiredViewAsType(source, R.id.btn_filter, "field 'mBtnFilter'", TextView.class);
            target.mLlFilter = finder.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
            target.mLlFilterSort = finder.findRequiredViewAsType(source, R.id.ll_filter_sort, "field 'mLlFilterSort'", LinearLayout.class);
            target.mTvFilterSort = finder.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'mTvFilterSort'", TextView.class);
            target.mIvFilterSort = finder.findRequiredViewAsType(source, R.id.iv_filter_sort, "field 'mIvFilterSort'", ImageView.class);
            target.mLlFilterStatus = finder.findRequiredViewAsType(source, R.id.ll_filter_status, "field 'mLlFilterStatus'", LinearLayout.class);
            target.mTvFilterStatus = finder.findRequiredViewAsType(source, R.id.tv_filter_status, "field 'mTvFilterStatus'", TextView.class);
            target.mIvFilterStatus = finder.findRequiredViewAsType(source, R.id.iv_filter_status, "field 'mIvFilterStatus'", ImageView.class);
            target.mLlFilterTime = finder.findRequiredViewAsType(source, R.id.ll_filter_time, "field 'mLlFilterTime'", LinearLayout.class);
            target.mTvFilterTime = finder.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
            target.mIvFilterTime = finder.findRequiredViewAsType(source, R.id.iv_filter_time, "field 'mIvFilterTime'", ImageView.class);
            // maskView is a plain View field, so it is looked up without a type and needs no cast.
            target.maskView = finder.findRequiredView(source, R.id.maskView, "field 'maskView'");
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
            // The view with this id must be a CustomNewButton; any other view class makes the cast
            // check throw.
            target.mBtnSafe = finder.findRequiredViewAsType(source, R.id.btn_safe, "field 'mBtnSafe'", CustomNewButton.class);

        }

        /**
         * Does nothing: the bound view fields stay set on the target.
         */
        @Override
        public void unbind() {
        }
    }
}
