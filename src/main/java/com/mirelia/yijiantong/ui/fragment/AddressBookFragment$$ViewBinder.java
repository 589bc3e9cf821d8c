/*
 * Butter Knife binding for AddressBookFragment. bind creates a ViewFieldBinder, whose constructor
 * looks up each view by id in source and assigns it to the fragment's matching field. All seven
 * lookups are required, and they run in the order written.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class AddressBookFragment$$ViewBinder<T extends AddressBookFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewFieldBinder<>(target, finder, source);
  }

  protected static class ViewFieldBinder<T extends AddressBookFragment> implements Unbinder {
    protected ViewFieldBinder(T target, Finder finder, Object source) {
      // findRequiredViewAsType throws if the id is not found or the view is not of the given
      // class. The quoted field text is used in that error message.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mLlCompany = finder.findRequiredViewAsType(source, R.id.llCompany, "field 'mLlCompany'", LinearLayout.class);
      target.mTvAddCompany = finder.findRequiredViewAsType(source, R.id.tvAddCompany, "field 'mTvAddCompany'", TextView.class);
      target.mIvCompany = finder.findRequiredViewAsType(source, R.id.ivCompany, "field 'mIvCompany'", ImageView.class);
      target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'mTvCompanyName'", TextView.class);
      target.mLlContact = finder.findRequiredViewAsType(source, R.id.llContact, "field 'mLlContact'", LinearLayout.class);
      target.mLlSetting = finder.findRequiredViewAsType(source, R.id.llSetting, "field 'mLlSetting'", LinearLayout.class);
    }

    /**
     * Does nothing, so the fragment's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
