/*
 * Fills the create-company screen's twelve view fields, from the form inputs and logo view to the
 * upload progress views and the mask, by looking up each one by numeric id in the source and
 * storing it straight into the target's field. bind does nothing else: all lookups run in the
 * binding's constructor, so every field is set before bind returns, or the first missing view
 * stops the binding.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.AppCompatEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.white.progressview.CircleProgressView;

public class CreateCompanyActivity$$ViewBinder<T extends CreateCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CreateCompanyBinding<>(target, finder, source);
  }

  /**
   * Typed to CreateCompanyActivity or a subclass; the direct field writes need those fields to be
   * non-private and this class to share the activity's package.
   */
  protected static class CreateCompanyBinding<T extends CreateCompanyActivity> implements Unbinder {
    protected CreateCompanyBinding(T target, Finder finder, Object source) {
      // Uses the same id value as the contact list binder's toolbar lookup, so both screens find
      // their toolbar under one id.
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
      // Each lookup throws if its view is missing or of another class, and the quoted text names
      // the field in that message.
      target.mEtName = finder.findRequiredViewAsType(source, 2131296442, "field 'mEtName'", AppCompatEditText.class);
      target.mEtNameEn = finder.findRequiredViewAsType(source, 2131296443, "field 'mEtNameEn'", AppCompatEditText.class);
      target.mIvLogo = finder.findRequiredViewAsType(source, 2131296578, "field 'mIvLogo'", ImageView.class);
      target.mTvPreview = finder.findRequiredViewAsType(source, 2131296955, "field 'mTvPreview'", TextView.class);
      // Bound as an edit text, although the activity turns off its keyboard and fills it itself.
      target.mEtAdminName = finder.findRequiredViewAsType(source, 2131296438, "field 'mEtAdminName'", AppCompatEditText.class);
      target.mEtPwd = finder.findRequiredViewAsType(source, 2131296439, "field 'mEtPwd'", AppCompatEditText.class);
      target.mEtCommitPwd = finder.findRequiredViewAsType(source, 2131296441, "field 'mEtCommitPwd'", AppCompatEditText.class);
      // The progress row and its indicator are bound separately, because the activity shows or
      // hides the row but sets the percentage on the indicator.
      target.mLlProgress = finder.findRequiredViewAsType(source, 2131296679, "field 'mLlProgress'", LinearLayout.class);
      target.mProgress = finder.findRequiredViewAsType(source, 2131296395, "field 'mProgress'", CircleProgressView.class);
      // The mask and its dismiss text are bound together: the activity shows the mask after a
      // company is created, and a click on the text closes the screen.
      target.mRlMask = finder.findRequiredViewAsType(source, 2131296758, "field 'mRlMask'", RelativeLayout.class);
      target.mTvKnow = finder.findRequiredViewAsType(source, 2131296916, "field 'mTvKnow'", TextView.class);
    }

    /**
     * Leaves the bound fields as they are.
     */
    @Override
    public void unbind() {
    }
  }
}
