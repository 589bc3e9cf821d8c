/*
 * Binds the seven views ApplyListActivity uses by looking each one up by resource id in the given
 * source and assigning it to the matching field; bind returns an ApplyListUnbinder whose
 * constructor does every lookup in one pass.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;

public class ApplyListActivity$$ViewBinder<T extends ApplyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ApplyListUnbinder<>(target, finder, source);
  }

  protected static class ApplyListUnbinder<T extends ApplyListActivity> implements Unbinder {
    /**
     * Each findRequiredViewAsType call throws, naming the field, when the id is absent or the view
     * is not of the requested class, so a layout lacking any of these ids stops binding at that
     * lookup.
     */
    protected ApplyListUnbinder(T target, Finder finder, Object source) {
      target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
      target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
      target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    /**
     * Does nothing, so the activity's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
