/*
 * Connects the view fields of PublishSafeActivity to the views in its layout by resource id. bind
 * hands the finder, target and source to a FieldBinder, whose constructor looks up each required
 * view and assigns it straight into the activity's package-visible fields, so the fields are
 * usable as soon as bind returns. unbind does no work.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

/**
 * Binds the views of PublishSafeActivity by their ids.
 */
public class PublishSafeActivity$$ViewBinder<T extends PublishSafeActivity> implements ViewBinder<T> {
    /**
     * The FieldBinder constructor does all of the assignment, so binding is finished before the
     * Unbinder is returned to the caller.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FieldBinder<>(target, finder, source);
    }

    /**
     * Holds no state of its own. It exists to run the lookups in its constructor and to serve as
     * the Unbinder.
     */
    protected static class FieldBinder<T extends PublishSafeActivity> implements Unbinder {
        protected FieldBinder(T target, Finder finder, Object source) {
            // findRequiredViewAsType finds the id inside source and casts the view to the given
            // class. The quoted text names the field in the error that is raised when the view is
            // missing or has another type.
            target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
            target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
            target.mLlDuty = finder.findRequiredViewAsType(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
            target.mTvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
            target.mLlLevel = finder.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
            target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
            target.mLlTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mRABtn = finder.findRequiredViewAsType(source, R.id.record_btn, "field 'mRABtn'", RecordAudioButton.class);
            target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
            // mLine and mBackView are fetched with findRequiredView, so they are typed only as
            // View and no class is checked.
            target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
            target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
            // The back view's id is iv_back. It is wired to the activity's click listener in
            // initData.
            target.mBackView = finder.findRequiredView(source, R.id.iv_back, "field 'mBackView'");
            target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        }

        /**
         * The body is empty, so the activity's fields keep their view references after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
