/*
 * ButterKnife view binder for AuthenticatedInfoActivity. bind returns a binding whose constructor
 * finds ten views in source through the finder and writes them straight into the activity's
 * package-visible fields, so they are usable as soon as bind returns.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuthenticatedInfoActivity$$ViewBinder<T extends AuthenticatedInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new AuthenticatedInfoActivity$$ViewBinder.AuthenticatedInfoActivityBinding<>(target, finder, source);
    }

    protected static class AuthenticatedInfoActivityBinding<T extends AuthenticatedInfoActivity> implements Unbinder {
        protected AuthenticatedInfoActivityBinding(T target, Finder finder, Object source) {
            // Every lookup is required: a missing view, or one of another class, makes the finder
            // fail and name the field from the quoted text. The group field is a ConstraintLayout
            // Group, which the activity toggles to show or hide several views together.
            target.tv_name = finder.findRequiredViewAsType(source, 2131296943, "field 'tv_name'", TextView.class);
            target.tv_phone = finder.findRequiredViewAsType(source, 2131296952, "field 'tv_phone'", TextView.class);
            target.tv_id = finder.findRequiredViewAsType(source, 2131296912, "field 'tv_id'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, 2131297001, "field 'tv_type'", TextView.class);
            target.tv_pass = finder.findRequiredViewAsType(source, 2131296950, "field 'tv_pass'", TextView.class);
            target.group = finder.findRequiredViewAsType(source, 2131296518, "field 'group'", Group.class);
            target.recycler_view = finder.findRequiredViewAsType(source, 2131296745, "field 'recycler_view'", RecyclerView.class);
            target.layout_add_info = finder.findRequiredViewAsType(source, 2131296599, "field 'layout_add_info'", FrameLayout.class);
            target.tv_update = finder.findRequiredViewAsType(source, 2131297006, "field 'tv_update'", TextView.class);
            target.tv_delete = finder.findRequiredViewAsType(source, 2131296896, "field 'tv_delete'", TextView.class);
        }

        /**
         * unbind is empty, so the fields are left pointing at their views.
         */
        @Override
        public void unbind() {
        }
    }
}
