package com.mirelia.yijiantong.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.FontSizeView;

/**
 * Binds the views by id. Each lookup is checked against the stated view class.
 */
public class ChangeTextSizeActivity$$ViewBinder<T extends ChangeTextSizeActivity> implements b_2<T> {
  @Override
  public Unbinder a(a_2 finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ChangeTextSizeActivity> implements Unbinder {
    protected Binding(T target, a_2 finder, Object source) {
      target.mToolbar = finder.a(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
      target.mListView = finder.a(source, R.id.list_view, "field 'mListView'", ListView.class);
      target.mIvHead = finder.a(source, R.id.iv_person_head, "field 'mIvHead'", ImageView.class);
      target.mTvText1 = finder.a(source, R.id.tv_text1, "field 'mTvText1'", TextView.class);
      target.mTvText2 = finder.a(source, R.id.tv_text2, "field 'mTvText2'", TextView.class);
      target.mLlLoad = finder.a(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
      // tv_msg is the label inside the ll_load overlay that shows the saving text.
      target.mTvLoad = finder.a(source, R.id.tv_msg, "field 'mTvLoad'", TextView.class);
      // ftv is the slider whose position sets the font scale.
      target.mFSView = finder.a(source, R.id.ftv, "field 'mFSView'", FontSizeView.class);
    }
  }

}
