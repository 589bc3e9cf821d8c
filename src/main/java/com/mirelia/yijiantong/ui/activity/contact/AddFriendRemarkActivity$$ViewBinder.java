/*
 * Binds the three views of AddFriendRemarkActivity for ButterKnife. bind returns a
 * FriendRemarkBinder, whose constructor finds the toolbar and the two edit fields in source by
 * resource id and assigns them directly to the activity's package-visible fields. Each lookup is
 * required, so a layout missing one of these ids, or holding a view of another type, makes binding
 * fail instead of leaving a null field.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class AddFriendRemarkActivity$$ViewBinder<T extends AddFriendRemarkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FriendRemarkBinder<>(target, finder, source);
  }

  protected static class FriendRemarkBinder<T extends AddFriendRemarkActivity> implements Unbinder {
    protected FriendRemarkBinder(T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mEtNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", AppCompatEditText.class);
      target.mEtDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", AppCompatEditText.class);
    }

    /**
     * unbind does nothing, so the activity's fields keep pointing at their views after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
