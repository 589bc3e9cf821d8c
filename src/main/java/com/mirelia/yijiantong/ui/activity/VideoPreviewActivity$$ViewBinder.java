/*
 * Binds the thirteen views of the video preview screen into VideoPreviewActivity's package-visible
 * fields. bind returns a FieldBinding, and its constructor does all the work: it looks up each
 * view by id in source and casts it to the field's type via the class token. Required lookups make
 * a layout that lacks any of these ids fail at bind time, not later through a null field.
 */
package com.mirelia.yijiantong.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.MyVideoView;
import com.mirelia.yijiantong.widget.progressindicator.AVLoadingIndicatorView;
import com.maning.imagebrowserlibrary.view.MNGestureView;

public class VideoPreviewActivity$$ViewBinder<T extends VideoPreviewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new FieldBinding<>(target, finder, source);
    }

    /**
     * FieldBinding keeps no references of its own. Every view is written straight into target.
     */
    protected static class FieldBinding<T extends VideoPreviewActivity> implements Unbinder {
        protected FieldBinding(T target, Finder finder, Object source) {
            target.mRlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", RelativeLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mIvPause = finder.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
            // The class token makes the lookup cast to the project's MyVideoView, which the
            // activity uses as its player.
            target.mVideo = finder.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyVideoView.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", AVLoadingIndicatorView.class);
            // The gesture view from the image browser library, whose swipe callbacks let the
            // activity fade and dismiss the screen.
            target.mnGestureView = finder.findRequiredViewAsType(source, R.id.mnGestureView, "field 'mnGestureView'", MNGestureView.class);
            target.mIvThumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
            target.mSeekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
            target.mTvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
            target.mTvWatched = finder.findRequiredViewAsType(source, R.id.tv_watched, "field 'mTvWatched'", TextView.class);
            target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
            target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        }

        /**
         * unbind is empty, so the fields keep pointing at the views after unbinding.
         */
        @Override
        public void unbind() {
        }
    }
}
