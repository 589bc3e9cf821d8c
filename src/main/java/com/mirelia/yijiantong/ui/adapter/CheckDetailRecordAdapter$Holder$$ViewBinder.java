/*
 * Binds the row, play area, playing animation, time text and pause icon of a
 * CheckDetailRecordAdapter holder. The Binding constructor looks each view up by its resource id
 * and casts it to the field's type, and each lookup throws if the view is missing. unbind is
 * empty, so these references stay set.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.VoicePlayingIcon;

public class CheckDetailRecordAdapter$Holder$$ViewBinder<T extends CheckDetailRecordAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends CheckDetailRecordAdapter.Holder> implements Unbinder {
    protected Binding(final T target, Finder finder, Object source) {
      // The quoted field names only appear in the error raised when a lookup fails.
      target.mLlItem = finder.findRequiredViewAsType(source, 2131296666, "field 'mLlItem'", LinearLayout.class);
      target.mFlPlay = finder.findRequiredViewAsType(source, 2131296471, "field 'mFlPlay'", FrameLayout.class);
      target.mVPIcon = finder.findRequiredViewAsType(source, 2131297027, "field 'mVPIcon'", VoicePlayingIcon.class);
      target.mTvTime = finder.findRequiredViewAsType(source, 2131296994, "field 'mTvTime'", TextView.class);
      target.mIvPause = finder.findRequiredViewAsType(source, 2131296582, "field 'mIvPause'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
