/*
 * ButterKnife binder for AddNoticeActivity. It looks up the same three ids as the friend-remark
 * binder, since both activities inflate the same layout. Its constructor assigns the toolbar and
 * both edit fields directly, and each lookup is required, so a missing id fails binding at once.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class AddNoticeActivity$$ViewBinder<T extends AddNoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NoticeBinder<>(target, finder, source);
  }

  protected static class NoticeBinder<T extends AddNoticeActivity> implements Unbinder {
    protected NoticeBinder(T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mEtNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", AppCompatEditText.class);
      target.mEtDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
    }
  }
}
