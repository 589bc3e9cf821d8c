package com.mirelia.yijiantong.ui.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.MyVideoView;
import com.mirelia.yijiantong.widget.photoview.PhotoView;
import com.mirelia.yijiantong.widget.progressindicator.AVLoadingIndicatorView;

/**
 * Binds the preview, play button, video and progress views from fragment_media onto the fragment's
 * fields.
 */
public class MediaVideoFragment$$ViewBinder<T extends MediaVideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends MediaVideoFragment> implements Unbinder {
    protected FieldBinder(T target, Finder finder, Object source) {
      // Each id must exist in the layout; the fields are used later without null checks.
      target.mIvMedia = finder.findRequiredViewAsType(source, R.id.iv_media, "field 'mIvMedia'", PhotoView.class);
      target.mIvPause = finder.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
      target.mVideo = finder.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyVideoView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
