package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

import com.mirelia.yijiantong.R;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

/**
 * Binds the one view field of a holder; whatever comes back is what the holder reads from mTvText
 * after binding.
 */
public class UpdateTipsAdapter$Holder$$ViewBinder<T extends UpdateTipsAdapter$Holder> implements b_2<T> {
  @Override
  public Unbinder a(a_2 finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  /**
   * The constructor does all the binding: once it returns, mTvText is set from tv_text in the
   * given source.
   */
  protected static class HolderUnbinder<T extends UpdateTipsAdapter$Holder> implements Unbinder {
    protected HolderUnbinder(T target, a_2 finder, Object source) {
      // The field name in the message is what the finder reports if tv_text is not found or is not
      // a TextView.
      target.mTvText = finder.a(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }
  }
}
