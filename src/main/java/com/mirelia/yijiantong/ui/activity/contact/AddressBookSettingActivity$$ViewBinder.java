/*
 * Butter Knife binder for AddressBookSettingActivity that fills its four LinearLayout fields by id
 * in the constructor and sets them to null again in unbind. Every look-up is required, so a
 * missing view throws during binding, and a second unbind throws because target has already been
 * cleared.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class AddressBookSettingActivity$$ViewBinder<T extends AddressBookSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddressBookSettingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Field names differ from the ids (mLlCreate for ll_create_company), so renaming either side
      // needs the matching @BindView change.
      target.mLlCreate = finder.findRequiredViewAsType(source, R.id.ll_create_company, "field 'mLlCreate'", LinearLayout.class);
      target.mLlJoin = finder.findRequiredViewAsType(source, R.id.ll_join_company, "field 'mLlJoin'", LinearLayout.class);
      target.mLlApply = finder.findRequiredViewAsType(source, R.id.ll_apply_list, "field 'mLlApply'", LinearLayout.class);
      target.mLlFriends = finder.findRequiredViewAsType(source, R.id.ll_my_friends, "field 'mLlFriends'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlCreate = null;
      target.mLlJoin = null;
      target.mLlApply = null;
      target.mLlFriends = null;

      this.target = null;
    }
  }
}
