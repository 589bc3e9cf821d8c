/*
 * Binds the views of InspectContentAddActivity's layout to the activity's package-visible fields
 * through ButterKnife. bind creates a FieldBinder. The FieldBinder constructor looks up each view
 * in the source by a fixed numeric id, casts it to the listed class and stores it in the matching
 * field. These fields stay null until binding has run, so activity code that touches them must run
 * after it.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.white.progressview.CircleProgressView;

/**
 * ButterKnife calls bind with the activity as the target. The type bound lets this binder serve
 * any subclass of InspectContentAddActivity as well.
 */
public class InspectContentAddActivity$$ViewBinder<T extends InspectContentAddActivity>
        implements ViewBinder<T> {
    protected static class FieldBinder<T extends InspectContentAddActivity> implements Unbinder {
        /**
         * Every lookup goes through findRequiredViewAsType, so a view that is missing or of
         * another class makes ButterKnife throw, and the quoted field string names the field in
         * that error. The lookups do not depend on one another, so their order does not matter.
         */
        protected FieldBinder(T target, Finder finder, Object source) {
            super();
            target.mRlRoot = finder.findRequiredViewAsType((Object) source, 2131296765,
                    "field 'mRlRoot'", RelativeLayout.class);
            target.mToolbar = finder.findRequiredViewAsType((Object) source, 2131296844,
                    "field 'mToolbar'", CustomToolbar.class);
            target.ll_duty = finder.findRequiredViewAsType(source, 2131296656, "field 'll_duty'", LinearLayout.class);
            target.tv_duty_person = finder.findRequiredViewAsType(source, 2131296901, "field 'tv_duty_person'", TextView.class);
            target.ll_check_item = finder.findRequiredViewAsType(source, 2131296644, "field 'll_check_item'", LinearLayout.class);
            target.tv_check_item = finder.findRequiredViewAsType(source,2131296879, "field 'tv_check_item'", TextView.class);
            target.ll_check_class = finder.findRequiredViewAsType(source, 2131296643, "field 'll_check_class'", LinearLayout.class);
            target.tv_check_class = finder.findRequiredViewAsType(source,2131296878, "field 'tv_check_class'", TextView.class);
            target.ll_check_point = finder.findRequiredViewAsType(source, 2131296647, "field 'll_check_point'", LinearLayout.class);
            target.tv_check_point = finder.findRequiredViewAsType(source,2131296882, "field 'tv_check_point'", TextView.class);

            target.mEtContent = finder.findRequiredViewAsType((Object) source, 2131296445,
                    "field 'mEtContent'", AppCompatEditText.class);
            target.mGvRes = finder.findRequiredViewAsType((Object) source, 2131296524,
                    "field 'mGvRes'", MyGridView.class);
            target.tv_submit = finder.findRequiredViewAsType((Object) source, 2131296988,
                    "field 'tv_submit'", TextView.class);

            target.mLlProgress = finder.findRequiredViewAsType((Object) source, 2131296679,
                    "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType((Object) source, 2131296395,
                    "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType((Object) source, 2131296956,
                    "field 'mTvProgress'", TextView.class);

            target.mLlLoad = finder.findRequiredViewAsType((Object) source, 2131296671,
                    "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.findRequiredViewAsType((Object) source, 2131296932,
                    "field 'mTvLoading'", TextView.class);
        }

        /**
         * Nothing is released here: the fields set in the constructor keep their views after
         * unbind.
         */
        @Override
        public void unbind() {
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // FieldBinder keeps no reference to the target, so the Unbinder returned here cannot clear
        // the activity's fields.
        return new FieldBinder<>(target, finder, source);
    }
}
