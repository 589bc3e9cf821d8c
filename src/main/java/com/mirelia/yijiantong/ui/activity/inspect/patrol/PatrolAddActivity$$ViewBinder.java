/*
 * Connects PatrolAddActivity's view fields to the views of its layout. bind wraps the work in a
 * PatrolAddActivityBinding, whose constructor looks up each required view by its R.id in source,
 * casts it to the field's type and assigns it to target, so every field is set by the time bind
 * returns. The returned Unbinder's unbind does nothing, so the fields keep their view references
 * after it is called.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.support.v7.widget.AppCompatEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyListView;
import com.white.progressview.CircleProgressView;

/**
 * T is bounded by PatrolAddActivity so the binding can write that activity's package-private view
 * fields directly.
 */
public class PatrolAddActivity$$ViewBinder<T  extends PatrolAddActivity>  implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Every lookup happens inside this constructor call, so a missing view surfaces here
        // rather than later when a field is first used.
        return new PatrolAddActivityBinding<T>(target, finder, source);
    }
   protected static class PatrolAddActivityBinding<T extends PatrolAddActivity> implements Unbinder{
        protected PatrolAddActivityBinding(T target,Finder finder,Object source){
            // findRequiredViewAsType throws when the id is absent from source or the view is not
            // of the given class, and the quoted field name goes into that error text. Removing or
            // retyping any of these ids in the layout therefore makes binding fail instead of
            // leaving a field null.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
            target.tv_add_content = finder.findRequiredViewAsType(source, R.id.tv_add_content, "field 'tv_add_content'",
                    TextView.class);
            target.img_show_content = finder.findRequiredViewAsType(source, R.id.img_show_content, "field " +
                    "'img_show_content'", ImageView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field " +
                    "'mListView'", MyListView.class);
            target.ll_check_member = finder.findRequiredViewAsType(source, R.id.ll_check_member, "field " +
                    "'ll_check_member'", LinearLayout.class);
            target.tv_check_member = finder.findRequiredViewAsType(source, R.id.tv_check_member, "field " +
                    "'tv_check_member'", TextView.class);
            target.ll_check_num_type = finder.findRequiredViewAsType(source, R.id.ll_check_num_type, "field " +
                    "'ll_check_num_type'", LinearLayout.class);
            target.tv_check_num_type = finder.findRequiredViewAsType(source, R.id.tv_check_num_type, "field " +
                    "'tv_check_num_type'", TextView.class);
            target.ll_rectify_date = finder.findRequiredViewAsType(source, R.id.ll_rectify_date, "field " +
                    "'ll_rectify_date'", LinearLayout.class);
            target.tv_rectify_date = finder.findRequiredViewAsType(source, R.id.tv_rectify_date, "field " +
                    "'tv_rectify_date'", TextView.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field " +
                    "'mEtContent'", AppCompatEditText.class);
            target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field " +
                    "'mTvSubmit'", TextView.class);
            target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field " +
                    "'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field " +
                    "'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field " +
                    "'mTvProgress'", TextView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field " +
                    "'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field " +
                    "'mTvLoading'", TextView.class);
        }

        /**
         * Nothing is cleared or released here, so the target's fields still point at their views
         * after unbind is called.
         */
        @Override
        public void unbind() {
        }
   }
}
