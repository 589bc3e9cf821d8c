/*
 * Binds six views of the profile edit screen into the activity's fields by resource id, all inside
 * the constructor of the returned binding. Each lookup is a required one, so a layout without any
 * of these ids fails at bind time. The set matches the add screen's binder, except that the
 * identity view is found under tv_id.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class AuthenticationProfileEditActivity$$ViewBinder<T extends AuthenticationProfileEditActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ProfileEditBinding<T>(target, finder, source);
    }

    /**
     * All of the work happens in the constructor, which fills every target field before bind
     * returns; unbind has no body, so the fields are not cleared.
     */
    protected static class ProfileEditBinding<T extends AuthenticationProfileEditActivity> implements Unbinder {

        protected ProfileEditBinding(T target, Finder finder, Object source) {

            target.tv_name    = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
            target.etv_phone  = finder.findRequiredViewAsType(source, R.id.etv_phone, "field 'etv_phone'", EditText.class);
            // Unlike the add screen, the identity text is bound to the field tv_id.
            target.tv_id      = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
            target.tv_type    = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_remark_label = finder.findRequiredViewAsType(source, R.id.tv_remark_label, "field 'tv_remark_label'", TextView.class);
            target.tv_submit  = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
