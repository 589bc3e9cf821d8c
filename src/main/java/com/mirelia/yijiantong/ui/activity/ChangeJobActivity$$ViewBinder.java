package com.mirelia.yijiantong.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.R;

/**
 * Binds the list view by id; the lookup is checked against RecyclerView.
 */
public class ChangeJobActivity$$ViewBinder<T extends ChangeJobActivity> implements b_2<T> {
  @Override
  public Unbinder a(a_2 finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ChangeJobActivity> implements Unbinder {
    protected Binding(T target, a_2 finder, Object source) {
      // list_view must exist in activity_sub_company and be a RecyclerView.
      target.mListView = finder.a(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    }
  }

}
