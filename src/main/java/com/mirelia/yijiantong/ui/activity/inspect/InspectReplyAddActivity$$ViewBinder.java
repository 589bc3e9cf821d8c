/*
 * Binds the reply screen's views for Butter Knife. bind hands the finder, target and source to
 * InnerUnbinder, whose constructor looks up each view by resource id and stores it, cast to the
 * declared type, in the matching activity field. Every lookup is a required one, so a missing id
 * or a wrong view type fails while binding and names the field.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.white.progressview.CircleProgressView;

public class InspectReplyAddActivity$$ViewBinder<T extends InspectReplyAddActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // A new unbinder is built on every call, and all view assignment happens inside its
        // constructor.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InspectReplyAddActivity> implements Unbinder {
        /**
         * Each description string is only used by Finder to word its failure message. None of the
         * nine assignments depends on another, so their order is free.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {

            target.mToolbar = finder.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
            target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
            target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        }

        /**
         * Unbinding does nothing: the activity fields keep their view references after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
