/*
 * Binds by resource id the eight views that ChangeTextSizeActivity uses: the toolbar, the option
 * list, the avatar, two preview texts, the saving overlay with its message, and the font-size
 * slider. Each lookup is required and type-checked, so a missing or mistyped view in the layout
 * makes binding fail. unbind does nothing and leaves the fields set.
 */
package com.mirelia.yijiantong.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.FontSizeView;

public class ChangeTextSizeActivity$$ViewBinder<T extends ChangeTextSizeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ChangeTextSizeActivity> implements Unbinder {
    protected Binding(T target, Finder finder, Object source) {
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
      target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_person_head, "field 'mIvHead'", ImageView.class);
      target.mTvText1 = finder.findRequiredViewAsType(source, R.id.tv_text1, "field 'mTvText1'", TextView.class);
      target.mTvText2 = finder.findRequiredViewAsType(source, R.id.tv_text2, "field 'mTvText2'", TextView.class);
      target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
      // The saving overlay's message text is bound through the tv_msg id.
      target.mTvLoad = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvLoad'", TextView.class);
      target.mFSView = finder.findRequiredViewAsType(source, R.id.ftv, "field 'mFSView'", FontSizeView.class);
    }

    @Override
    public void unbind() {
    }
  }

}
