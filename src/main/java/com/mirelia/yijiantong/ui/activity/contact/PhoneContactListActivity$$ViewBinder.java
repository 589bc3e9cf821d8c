/*
 * Binds the four view fields of PhoneContactListActivity: the nested binding's constructor finds
 * each view in source by id through the Finder, casts it to the field's type and assigns it, and
 * its unbind leaves the fields as they are.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.sidebar.widget.SuperSideBar;

public class PhoneContactListActivity$$ViewBinder<T extends com.mirelia.yijiantong.ui.activity.contact.PhoneContactListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All four fields are assigned by the time this returns, since the work is done in the
    // constructor.
    return new PhoneContactBinding<>(target, finder, source);
  }

  protected static class PhoneContactBinding<T extends com.mirelia.yijiantong.ui.activity.contact.PhoneContactListActivity> implements Unbinder {
    protected PhoneContactBinding(T target, Finder finder, Object source) {
      target.mInputSearch = finder.findRequiredViewAsType(source, 2131296548, "field 'mInputSearch'", InputSearch.class);
      target.superSideBar = finder.findRequiredViewAsType(source, 2131296820, "field 'superSideBar'", SuperSideBar.class);
      // mRecyclerView uses the same id as the one bound in NewFriendsActivity$$ViewBinder.
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvHint = finder.findRequiredViewAsType(source, 2131296821, "field 'mTvHint'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
