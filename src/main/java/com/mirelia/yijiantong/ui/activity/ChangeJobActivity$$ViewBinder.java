/*
 * Binds ChangeJobActivity's mListView to the list_view RecyclerView in the given source. The
 * lookup is required, so binding fails if that id is absent or of another type. unbind leaves the
 * field untouched.
 */
package com.mirelia.yijiantong.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class ChangeJobActivity$$ViewBinder<T extends ChangeJobActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ChangeJobActivity> implements Unbinder {
    protected Binding(T target, Finder finder, Object source) {
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
  }

}
