/*
 * Binds the six view fields of NewFriendsActivity: the nested binding's constructor looks each
 * view up in source through the Finder by its id, casts it to the field's type and stores it on
 * the target. The returned Unbinder's unbind does nothing, so the fields keep their views
 * afterwards.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFriendsActivity$$ViewBinder<T extends com.mirelia.yijiantong.ui.activity.contact.NewFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens entirely in the constructor, so every field is set before this returns.
    return new NewFriendsBinding<>(target, finder, source);
  }

  protected static class NewFriendsBinding<T extends com.mirelia.yijiantong.ui.activity.contact.NewFriendsActivity> implements Unbinder {
    protected NewFriendsBinding(T target, Finder finder, Object source) {
      // The quoted text names the field in the error ButterKnife raises when a required view is
      // missing.
      target.mTabLayout = finder.findRequiredViewAsType(source, 2131296823, "field 'mTabLayout'", CommonTabLayout.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296747, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, 2131296657, "field 'mLlEmpty'", LinearLayout.class);
      target.mIvEmpty = finder.findRequiredViewAsType(source, 2131296568, "field 'mIvEmpty'", ImageView.class);
      target.mTvEmpty = finder.findRequiredViewAsType(source, 2131296902, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
