/*
 * Binds the add-record screen's views into the activity's package-visible fields. bind passes the
 * target, finder and source to a new FieldBinder, and its constructor makes every lookup with
 * ButterKnife's findRequiredViewAsType. That call throws when an id is missing from the source or
 * the view has another type, and its message names the field. unbind does nothing, so the fields
 * keep their views after unbinding.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.MyGridView;
import com.white.progressview.CircleProgressView;

public class MisbehaviorAddActivity$$ViewBinder<T extends MisbehaviorAddActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      // Each bind call makes a fresh FieldBinder, and all field assignments happen in its
      // constructor.
      return new FieldBinder<T>(target, finder, source);
    }

    /**
     * Holds no references of its own, so there is nothing to release; the field names in the
     * strings are used only in error messages.
     */
    protected static class FieldBinder<T extends MisbehaviorAddActivity> implements Unbinder {
        protected FieldBinder(T target, Finder finder, Object source){
            target.layout_member = finder.findRequiredViewAsType(source, R.id.layout_member,"field 'layout_member'", LinearLayout.class);
            target.tv_misbehavior_member = finder.findRequiredViewAsType(source, R.id.tv_misbehavior_member,"field 'tv_misbehavior_member'", TextView.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content,"field 'mEtContent'", AppCompatEditText.class);
            target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res,"field 'mGvRes'", MyGridView.class);
            target.layout_time = finder.findRequiredViewAsType(source, R.id.layout_time,"field 'layout_time'", LinearLayout.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time,"field 'tv_time'", TextView.class);
            target.layout_type = finder.findRequiredViewAsType(source, R.id.layout_type,"field 'layout_type'", LinearLayout.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type,"field 'tv_type'", TextView.class);
            target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit,"field 'tv_submit'", TextView.class);
            target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress,"field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress,"field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress,"field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_loading,"field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading,"field 'mTvLoading'", TextView.class);
        }

        /**
         * Empty, so the views stay assigned on the target after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
