package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.widget.CustomToolbar;

/**
 * Binds the detail screen's views by resource id; the field names must match those in
 * MisbehaviorDetailActivity.
 */
public class MisbehaviorDetailActivity$$ViewBinder<T extends MisbehaviorDetailActivity> implements b_2<T> {
   @Override
   public Unbinder a(a_2 finder, T target, Object source) {
      return new ViewUnbinder<>(target, finder, source);
   }

   protected static class ViewUnbinder<T extends MisbehaviorDetailActivity> implements Unbinder {
      /**
       * Every field is assigned here before initView runs, so the activity reads them without null
       * checks.
       */
      protected ViewUnbinder(T target, a_2 finder, Object source) {
         target.mToolbar = finder.a(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
         target.tv_member = finder.a(source, 2131296936, "field 'tv_member'", TextView.class);
         target.mRvRes = finder.a(source, 2131296745, "field 'mRvRes'", RecyclerView.class);
         target.tv_content = finder.a(source, 2131296890, "field 'tv_content'", TextView.class);
         target.tv_time = finder.a(source, 2131296994, "field 'tv_time'", TextView.class);
         target.tv_type = finder.a(source, 2131297001, "field 'tv_type'", TextView.class);
      }
   }
}
