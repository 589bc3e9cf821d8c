/*
 * Binds eighteen views of MisbehaviorListActivity to its package-visible fields. bind hands the
 * work to ViewUnbinder, whose constructor assigns every field in a single pass, and unbind clears
 * nothing.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * All lookups have finished by the time bind returns the ViewUnbinder.
 */
public class MisbehaviorListActivity$$ViewBinder<T extends MisbehaviorListActivity> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      return new ViewUnbinder<>(target, finder, source);
   }

   protected static class ViewUnbinder<T extends MisbehaviorListActivity> implements Unbinder {
      protected ViewUnbinder(T target, Finder finder, Object source) {
         // Each lookup fails with a message naming the quoted field when the id is missing from
         // source or the view is not of the given class, so every id here must be present in the
         // layout.
         target.mLlSelect = finder.findRequiredViewAsType(source, 2131296684, "field 'mLlSelect'", LinearLayout.class);
         target.mTvStart = finder.findRequiredViewAsType(source, 2131296986, "field 'mTvStart'", TextView.class);
         target.mTvEnd = finder.findRequiredViewAsType(source, 2131296903, "field 'mTvEnd'", TextView.class);
         target.mBtnFilter = finder.findRequiredViewAsType(source, 2131296365, "field 'mBtnFilter'", TextView.class);
         target.mLlFilter = finder.findRequiredViewAsType(source, 2131296659, "field 'mLlFilter'", LinearLayout.class);
         // The sort, status and time groups each bind a container, a label and an icon. The
         // activity listens on the containers and recolors the label and icon through
         // updateFilterHighlight.
         target.mLlFilterSort = finder.findRequiredViewAsType(source, 2131296660, "field 'mLlFilterSort'", LinearLayout.class);
         target.mTvFilterSort = finder.findRequiredViewAsType(source, 2131296906, "field 'mTvFilterSort'", TextView.class);
         target.mIvFilterSort = finder.findRequiredViewAsType(source, 2131296569, "field 'mIvFilterSort'", ImageView.class);
         target.mLlFilterStatus = finder.findRequiredViewAsType(source, 2131296661, "field 'mLlFilterStatus'", LinearLayout.class);
         target.mTvFilterStatus = finder.findRequiredViewAsType(source, 2131296907, "field 'mTvFilterStatus'", TextView.class);
         target.mIvFilterStatus = finder.findRequiredViewAsType(source, 2131296570, "field 'mIvFilterStatus'", ImageView.class);
         target.mLlFilterTime = finder.findRequiredViewAsType(source, 2131296662, "field 'mLlFilterTime'", LinearLayout.class);
         target.mTvFilterTime = finder.findRequiredViewAsType(source, 2131296908, "field 'mTvFilterTime'", TextView.class);
         target.mIvFilterTime = finder.findRequiredViewAsType(source, 2131296571, "field 'mIvFilterTime'", ImageView.class);
         // findRequiredView does no cast, so maskView stays a plain View; the activity only
         // changes its visibility and alpha.
         target.maskView = finder.findRequiredView(source, 2131296695, "field 'maskView'");
         target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296747, "field 'mRefreshLayout'", SmartRefreshLayout.class);
         target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
         target.mBtnSafe = finder.findRequiredViewAsType(source, 2131296372, "field 'mBtnSafe'", CustomNewButton.class);
      }

      /**
       * Empty: the fields are not cleared and keep their views.
       */
      @Override
      public void unbind() {
      }
   }
}
