/*
 * Binds six views of MisbehaviorDetailActivity to its package-visible fields. bind passes the
 * finder, target and source to a new ViewUnbinder, whose constructor does every lookup at once, so
 * all six fields are set by the time bind returns. unbind is empty, so the fields keep their views
 * afterwards.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;

public class MisbehaviorDetailActivity$$ViewBinder<T extends MisbehaviorDetailActivity> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      return new ViewUnbinder<>(target, finder, source);
   }

   /**
    * Holds no references; all of its work happens in the constructor, and the returned object only
    * serves as the Unbinder handle.
    */
   protected static class ViewUnbinder<T extends MisbehaviorDetailActivity> implements Unbinder {
      protected ViewUnbinder(T target, Finder finder, Object source) {
         // Each findRequiredViewAsType looks the id up in source and casts the view to the given
         // class. It fails with a message naming the quoted field if the view is absent or of
         // another type, so the layout must contain all six ids.
         target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
         target.tv_member = finder.findRequiredViewAsType(source, 2131296936, "field 'tv_member'", TextView.class);
         target.mRvRes = finder.findRequiredViewAsType(source, 2131296745, "field 'mRvRes'", RecyclerView.class);
         target.tv_content = finder.findRequiredViewAsType(source, 2131296890, "field 'tv_content'", TextView.class);
         target.tv_time = finder.findRequiredViewAsType(source, 2131296994, "field 'tv_time'", TextView.class);
         target.tv_type = finder.findRequiredViewAsType(source, 2131297001, "field 'tv_type'", TextView.class);
      }

      /**
       * Nothing is released or nulled here.
       */
      @Override
      public void unbind() {
      }
   }
}
