/*
 * Binds the person search-and-select activity's views through the Butterknife library: bind
 * returns an InnerUnbinder, and its constructor looks up each view by resource ID in the given
 * source and assigns it directly to the target's package-private fields.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;

public class PersonSearchSelectionSingleActivity$$ViewBinder<T extends PersonSearchSelectionSingleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so every listed field on target is filled
    // before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonSearchSelectionSingleActivity> implements Unbinder {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // findRequiredViewAsType fails when the view is missing or has another type, and the quoted
      // text names the field in that failure, so a layout that drops any of these IDs stops
      // binding.
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
      target.et_input = finder.findRequiredViewAsType(source, 2131296447, "field 'et_input'", AppCompatEditText.class);
      target.iv_delete = finder.findRequiredViewAsType(source, 2131296567, "field 'iv_delete'", ImageView.class);
      target.tv_cancel = finder.findRequiredViewAsType(source, 2131296875, "field 'tv_cancel'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSubmit = finder.findRequiredViewAsType(source, 2131296373, "field 'mBtnSubmit'", Button.class);
      // The field named like a linear layout is bound as a RelativeLayout, matching its declared
      // type in the activity.
      target.mLlChoose = finder.findRequiredViewAsType(source, 2131296648, "field 'mLlChoose'", RelativeLayout.class);
      target.mllEmpty = finder.findRequiredViewAsType(source, 2131296657, "field 'mllEmpty'", LinearLayout.class);
      target.mTvEmpty = finder.findRequiredViewAsType(source, 2131296902, "field 'mTvEmpty'", TextView.class);
      target.mIvEmpty = finder.findRequiredViewAsType(source, 2131296568, "field 'mIvEmpty'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
