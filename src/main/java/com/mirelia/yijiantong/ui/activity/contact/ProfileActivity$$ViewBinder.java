/*
 * Binds the twelve views that ProfileActivity reads into that activity's fields, using
 * ButterKnife's ViewBinder contract. Binding is complete once bind returns. Each lookup goes by
 * layout id and checks the view's type. The returned Unbinder holds no state.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;

/**
 * The type parameter lets the binder also be used for subclasses of ProfileActivity, whose
 * inherited fields are filled the same way.
 */
public class ProfileActivity$$ViewBinder<T extends com.mirelia.yijiantong.ui.activity.contact.ProfileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups run inside the ProfileUnbinder constructor, so every field is set before
        // bind returns.
        return new ProfileUnbinder<>(target, finder, source);
    }

    protected static class ProfileUnbinder<T extends com.mirelia.yijiantong.ui.activity.contact.ProfileActivity> implements Unbinder {
        /**
         * Each lookup requires that the view exists in source and has the given class. Otherwise
         * ButterKnife raises an exception whose message carries the quoted field description. One
         * missing id in the layout therefore stops the whole binding.
         */
        protected ProfileUnbinder(T target, Finder finder, Object source) {
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
            target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
            target.mTvJobName = finder.findRequiredViewAsType(source, R.id.tv_jobName, "field 'mTvJobName'", TextView.class);
            target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
            target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_companyName, "field 'mTvCompanyName'", TextView.class);
            target.mLlPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
            target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
            target.mLlNotice = finder.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
            target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
            target.mllDepartment = finder.findRequiredViewAsType(source, R.id.llDepartment, "field 'mllDepartment'", LinearLayout.class);
            target.mTvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
        }

        /**
         * Nothing is released here, so the activity's fields keep their view references after
         * unbind is called.
         */
        @Override
        public void unbind() {
        }
    }
}
