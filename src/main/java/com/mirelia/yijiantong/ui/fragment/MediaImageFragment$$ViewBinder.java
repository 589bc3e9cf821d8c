package com.mirelia.yijiantong.ui.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.MyVideoView;
import com.mirelia.yijiantong.widget.photoview.PhotoView;
import com.mirelia.yijiantong.widget.progressindicator.AVLoadingIndicatorView;

/**
 * Binds the image, tiled image, play button, video and progress views from fragment_media onto the
 * fragment's fields.
 */
public class MediaImageFragment$$ViewBinder<T extends MediaImageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends MediaImageFragment> implements Unbinder {
    protected FieldBinder(T target, Finder finder, Object source) {
      // The video fragment reads the same layout ids, so the layout must keep them all.
      target.mIvMedia = finder.findRequiredViewAsType(source, R.id.iv_media, "field 'mIvMedia'", PhotoView.class);
      target.mIvBig = finder.findRequiredViewAsType(source, R.id.iv_big, "field 'mIvBig'", SubsamplingScaleImageView.class);
      target.mIvPause = finder.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
      target.mVideo = finder.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", MyVideoView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
