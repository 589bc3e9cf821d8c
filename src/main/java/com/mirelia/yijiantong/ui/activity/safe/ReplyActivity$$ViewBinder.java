/*
 * A ButterKnife binder for ReplyActivity. bind creates a ViewBinderImpl, and its constructor looks
 * up eleven views by layout id. Each view is assigned straight into the matching package-visible
 * field of the activity. All lookups happen once, in the order listed, during that single bind
 * call.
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
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ViewBinder<T> {

    @SuppressWarnings("unchecked")
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned Unbinder is the same object whose constructor has already filled every view
        // field, so the fields are set by the time bind returns.
        return new ViewBinderImpl<>(target, finder, source);
    }

    protected static class ViewBinderImpl<T extends ReplyActivity> implements Unbinder {
        protected ViewBinderImpl(final T target, Finder finder, Object source) {
            // findRequiredViewAsType throws if an id is absent from the source or its view is of
            // another type. The quoted field description is used in that error message.
            target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
            target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.lv_voice, "field 'mListView'", MyListView.class);
            target.mRABtn = finder.findRequiredViewAsType(source, R.id.ra_btn, "field 'mRABtn'", RecordAudioButton.class);
            target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
            target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        }

        @Override
        public void unbind() {

        }
    }
}
