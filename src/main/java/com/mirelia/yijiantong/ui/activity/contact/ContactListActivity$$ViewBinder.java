/*
 * Fills the contact list screen's toolbar, search box, refresh layout, sticky header layout and
 * recycler view fields by looking up each view by its numeric id in the given source and storing
 * it directly in the target's field.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.StickyHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the binding's constructor, so every field is set by the time bind
    // returns.
    return new ContactListBinding<>(target, finder, source);
  }

  protected static class ContactListBinding<T extends com.mirelia.yijiantong.ui.activity.contact.ContactListActivity> implements Unbinder {
    protected ContactListBinding(T target, Finder finder, Object source) {
      // Throws rather than returning null when the view is absent or of another class, and the
      // quoted text names the field in that error. Because it writes the fields directly, they
      // must stay non-private and this binder must share the activity's package.
      target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
      target.mInputSearch = finder.findRequiredViewAsType(source, 2131296548, "field 'mInputSearch'", InputSearch.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296801, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mStickyLayout = finder.findRequiredViewAsType(source, 2131296816, "field 'mStickyLayout'", StickyHeaderLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Leaves the bound fields as they are.
     */
    @Override
    public void unbind() {
    }
  }
}
