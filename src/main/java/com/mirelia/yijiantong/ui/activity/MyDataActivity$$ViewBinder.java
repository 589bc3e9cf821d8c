/*
 * Resolves the ten views of the profile screen by resource id and writes them into the activity's
 * package-private fields. These include the avatar row and the loading overlay that the activity
 * toggles during compression and upload.
 */
package com.mirelia.yijiantong.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends MyDataActivity> implements Unbinder {
    /**
     * Lookups run in field order. The first absent or wrongly typed view throws, which leaves the
     * later fields unset and the binding incomplete.
     */
    protected Binding(final T target, Finder finder, Object source) {

      // Resource-based bindings.
      target.mToolbar = finder.findRequiredViewAsType(source, 0x7f09024c, "field 'mToolbar'", CustomToolbar.class);
      target.mLlHead = finder.findRequiredViewAsType(source, 0x7f090199, "field 'mLlHead'", LinearLayout.class);
      target.mIvHead = finder.findRequiredViewAsType(source, 0x7f09013e, "field 'mIvHead'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, 0x7f0902af, "field 'mTvName'", TextView.class);
      target.mTvJobName = finder.findRequiredViewAsType(source, 0x7f090293, "field 'mTvJobName'", TextView.class);
      target.mTvDepartment = finder.findRequiredViewAsType(source, 0x7f090281, "field 'mTvDepartment'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, 0x7f0902b8, "field 'mTvPhone'", TextView.class);
      target.mTvCompany = finder.findRequiredViewAsType(source, 0x7f090276, "field 'mTvCompany'", TextView.class);
      // The load row and its text form the overlay the activity shows while an avatar is
      // compressed or uploaded.
      target.mLlLoad = finder.findRequiredViewAsType(source, 0x7f09019f, "field 'mLlLoad'", LinearLayout.class);
      target.mTvLoad = finder.findRequiredViewAsType(source, 0x7f0902a4, "field 'mTvLoad'", TextView.class);
    }

    /**
     * No views are released, so the fields keep their references after unbind.
     */
    @Override
    public void unbind() {
    }
  }
}
