package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

public class AddNoticeActivity$$ViewBinder<T extends AddNoticeActivity> implements b_2<T> {
  @Override
  public Unbinder a(a_2 finder, T target, Object source) {
    return new NoticeBinder<>(target, finder, source);
  }

  protected static class NoticeBinder<T extends AddNoticeActivity> implements Unbinder {
    protected NoticeBinder(T target, a_2 finder, Object source) {
      // Fields are assigned directly, so they must stay non-private; ids match
      // AddFriendRemarkActivity.
      target.mToolbar = finder.a(source, R.id.mToolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mEtNickName = finder.a(source, R.id.et_nick_name, "field 'mEtNickName'", AppCompatEditText.class);
      target.mEtDesc = finder.a(source, R.id.et_desc, "field 'mEtDesc'", AppCompatEditText.class);
    }
  }
}
