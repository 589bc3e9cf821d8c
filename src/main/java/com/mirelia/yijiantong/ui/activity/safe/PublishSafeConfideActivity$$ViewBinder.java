/*
 * Fills each view field of PublishSafeConfideActivity by resource id when Butter Knife calls bind.
 * All lookups happen in one pass in the ActivityBinder constructor, through the Finder and against
 * the given source; the quoted field names serve only to describe a failed lookup. The required
 * lookups treat a missing view as an error rather than leaving a field null, so every id must
 * exist in the inflated layout and the target fields must not be private.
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
import com.mirelia.yijiantong.widget.MyScrollView;
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

/**
 * bind does no lookups itself; it builds an ActivityBinder, whose constructor assigns every field,
 * and returns that binder as the Unbinder.
 */
public class PublishSafeConfideActivity$$ViewBinder<T extends PublishSafeConfideActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ActivityBinder<>(target, finder, source);
    }

    protected static class ActivityBinder<T extends PublishSafeConfideActivity> implements Unbinder {
        protected ActivityBinder(final T target, Finder finder, Object source) {
            target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_media_root, "field 'mRlRoot'", RelativeLayout.class);
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
            target.mEtConfideTitle = finder.findRequiredViewAsType(source, R.id.et_confide_title, "field 'mEtConfideTitle'", AppCompatEditText.class);
            target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_record_resource, "field 'mGvRes'", MyGridView.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
            target.mRABtn = finder.findRequiredViewAsType(source, R.id.ravb, "field 'mRABtn'", RecordAudioButton.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.msv, "field 'mScrollView'", MyScrollView.class);
            target.mTvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
            target.mLlSafePerson = finder.findRequiredViewAsType(source, R.id.ll_safe_person, "field 'mLlSafePerson'", LinearLayout.class);
            target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
            // The back view is fetched as a plain View with no type check, matching its View-typed
            // field.
            target.mBackView = finder.findRequiredView(source, R.id.back_id, "field 'mBackView'");
            target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        }

        /**
         * Unbinding is empty, so the activity's view fields keep their references after unbind is
         * called.
         */
        @Override
        public void unbind() {
        }
    }
}
