/*
 * Binds the profile screen's views into ProfileFragment's fields for ButterKnife. bind() hands the
 * work to FieldBinder, whose constructor looks up each view by resource ID in the source and
 * assigns it to the matching fragment field, cast to that field's type.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CellLayout;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the FieldBinder itself, so all binding happens during
        // construction.
        return new FieldBinder<>(target, finder, source);
    }

    protected static class FieldBinder<T extends ProfileFragment> implements Unbinder {
        protected FieldBinder(T target, Finder finder, Object source) {
            // findRequiredViewAsType fails when the ID is absent or the view has another type, and
            // the quoted field description names the culprit in that error.
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
            target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
            // The five CellLayout rows bound from here on are the ones ProfileFragment.initView
            // gives its click listener.
            target.mClInfoAuth = finder.findRequiredViewAsType(source, R.id.cl_info_auth, "field 'mClInfoAuth'", CellLayout.class);
            target.mClData = finder.findRequiredViewAsType(source, R.id.cl_data, "field 'mClData'", CellLayout.class);
            target.mClQuestion = finder.findRequiredViewAsType(source, R.id.cl_question, "field 'mClQuestion'", CellLayout.class);
            target.mClPrivacy = finder.findRequiredViewAsType(source, R.id.cl_privacy, "field 'mClPrivacy'", CellLayout.class);
            target.mClSetting = finder.findRequiredViewAsType(source, R.id.cl_setting, "field 'mClSetting'", CellLayout.class);
        }

        /**
         * Nothing is released on unbind, so the fragment's fields keep their view references.
         */
        @Override
        public void unbind() {
        }
    }
}
