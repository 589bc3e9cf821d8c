package com.mirelia.yijiantong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.widget.VoicePlayingIcon;

/**
 * Binds the voice-record row views by id. mFlPlay is bound here but not used by the adapter.
 */
public class CheckDetailRecordAdapter$Holder$$ViewBinder<T extends CheckDetailRecordAdapter.Holder> implements b_2<T> {
  @Override
  public Unbinder a(final a_2 finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends CheckDetailRecordAdapter.Holder> implements Unbinder {
    protected Binding(final T target, a_2 finder, Object source) {
      target.mLlItem = finder.a(source, 2131296666, "field 'mLlItem'", LinearLayout.class);
      target.mFlPlay = finder.a(source, 2131296471, "field 'mFlPlay'", FrameLayout.class);
      target.mVPIcon = finder.a(source, 2131297027, "field 'mVPIcon'", VoicePlayingIcon.class);
      target.mTvTime = finder.a(source, 2131296994, "field 'mTvTime'", TextView.class);
      target.mIvPause = finder.a(source, 2131296582, "field 'mIvPause'", ImageView.class);
    }
  }
}
