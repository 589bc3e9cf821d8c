package com.mirelia.yijiantong.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.widget.CustomToolbar;

/**
 * Binds the view fields of MyDataActivity from the layout.
 */
public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements b_2<T> {
  @Override
  public Unbinder a(a_2 finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends MyDataActivity> implements Unbinder {
    protected Binding(final T target, a_2 finder, Object source) {

      // Resource-based bindings.
      target.mToolbar = finder.a(source, 0x7f09024c, "field 'mToolbar'", CustomToolbar.class);
      target.mLlHead = finder.a(source, 0x7f090199, "field 'mLlHead'", LinearLayout.class);
      target.mIvHead = finder.a(source, 0x7f09013e, "field 'mIvHead'", ImageView.class);
      target.mTvName = finder.a(source, 0x7f0902af, "field 'mTvName'", TextView.class);
      target.mTvJobName = finder.a(source, 0x7f090293, "field 'mTvJobName'", TextView.class);
      target.mTvDepartment = finder.a(source, 0x7f090281, "field 'mTvDepartment'", TextView.class);
      target.mTvPhone = finder.a(source, 0x7f0902b8, "field 'mTvPhone'", TextView.class);
      target.mTvCompany = finder.a(source, 0x7f090276, "field 'mTvCompany'", TextView.class);
      // mLlLoad and mTvLoad form the progress panel toggled during compression and upload.
      target.mLlLoad = finder.a(source, 0x7f09019f, "field 'mLlLoad'", LinearLayout.class);
      target.mTvLoad = finder.a(source, 0x7f0902a4, "field 'mTvLoad'", TextView.class);
    }
  }
}
