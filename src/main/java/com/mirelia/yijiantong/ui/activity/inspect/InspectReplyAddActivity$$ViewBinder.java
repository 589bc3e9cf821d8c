package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.white.progressview.CircleProgressView;

/**
 * Binds the layout views to the activity fields, and each view id must exist in the layout.
 */
public class InspectReplyAddActivity$$ViewBinder<T extends InspectReplyAddActivity> implements b_2<T> {

    @Override
    public Unbinder a(a_2 finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InspectReplyAddActivity> implements Unbinder {
        protected InnerUnbinder(final T target, a_2 finder, Object source) {

            // Each lookup pairs a layout id with its target field name and the expected view
            // class.
            target.mToolbar = finder.a(source, R.id.custom_toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mEtContent = finder.a(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mGvRes = finder.a(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
            target.tv_submit = finder.a(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
            target.mLlProgress = finder.a(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.a(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.a(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.a(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.a(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        }

    }
}
