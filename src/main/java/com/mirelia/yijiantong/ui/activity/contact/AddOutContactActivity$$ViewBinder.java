/*
 * Butter Knife binder that looks up nine views in the source by resource id and stores each in the
 * matching package-private field of an AddOutContactActivity; the returned unbinder later sets
 * those same fields to null. Every look-up uses findRequiredViewAsType, so a missing or wrongly
 * typed view stops binding with an exception rather than leaving a null field. The ids and field
 * names here must stay in step with the activity's @BindView annotations and its layout.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class AddOutContactActivity$$ViewBinder<T extends AddOutContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object both performs
    // the binding and holds the target for a later unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddOutContactActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Kept so unbind can reach the same fields; it is cleared at the end of unbind to mark the
      // bindings as released.
      this.target = target;

      // The string argument names the field only for the error message thrown when the view is
      // absent or is not a CustomToolbar.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
      target.mEtLayout = finder.findRequiredViewAsType(source, R.id.et_layout, "field 'mEtLayout'", TextInputLayout.class);
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
      target.mEtRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
      target.mBtnAdd = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
      target.mLlUpdateAction = finder.findRequiredViewAsType(source, R.id.ll_update_action, "field 'mLlUpdateAction'", LinearLayout.class);
      target.mTvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
      target.mTvUpdate = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mEtName = null;
      target.mEtLayout = null;
      target.mEtPhone = null;
      target.mEtRemark = null;
      target.mBtnAdd = null;
      target.mLlUpdateAction = null;
      target.mTvContact = null;
      target.mTvUpdate = null;

      this.target = null;
    }
  }
}
