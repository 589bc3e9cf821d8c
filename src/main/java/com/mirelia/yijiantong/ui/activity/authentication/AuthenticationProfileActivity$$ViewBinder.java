/*
 * Binds six views of the authentication profile screen into the activity's fields by resource id.
 * The returned binding does the work in its constructor, so every field is filled as soon as bind
 * returns. Each lookup is a required lookup, so a layout that lacks any of these ids fails at bind
 * time rather than leaving a field null.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;

public class AuthenticationProfileActivity$$ViewBinder<T extends AuthenticationProfileActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ProfileBinding<T>(target, finder,source);
    }

    /**
     * Does all of its work in the constructor, assigning each target field in turn; unbind has no
     * body, so nothing is cleared afterwards.
     */
    protected static class ProfileBinding<T extends AuthenticationProfileActivity> implements Unbinder {

        protected ProfileBinding(T target, Finder finder,Object source) {

            // The quoted text names the field in the error raised if the view is missing, and the
            // class argument casts the found view to the field's type.
            target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
            target.etv_phone  = finder.findRequiredViewAsType(source, R.id.etv_phone, "field 'etv_phone'", EditText.class);
            target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
            target.tv_type  = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_remark_label  = finder.findRequiredViewAsType(source, R.id.tv_remark_label, "field 'tv_remark_label'", TextView.class);
            target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
