/*
 * Butter Knife binder for ApplyCompanyActivity: its constructor resolves six required views by id,
 * including the mask layer and its dismiss text, and stores them in the activity's fields; unbind
 * sets the same six fields to null. A missing or wrongly typed view throws during binding, and a
 * second unbind throws IllegalStateException because target is cleared after the first call.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.AppCompatEditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class ApplyCompanyActivity$$ViewBinder<T extends ApplyCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyCompanyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
      // The id et_user_name maps to mEtName, which the activity returns from getAccount.
      target.mEtName = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtName'", AppCompatEditText.class);
      target.mEtRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
      target.mRlMask = finder.findRequiredViewAsType(source, R.id.rl_mask, "field 'mRlMask'", RelativeLayout.class);
      target.mTvKnow = finder.findRequiredViewAsType(source, R.id.tv_know, "field 'mTvKnow'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mTvCompanyName = null;
      target.mEtName = null;
      target.mEtRemark = null;
      target.mRlMask = null;
      target.mTvKnow = null;

      this.target = null;
    }
  }
}
