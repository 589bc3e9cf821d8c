/*
 * ButterKnife view binder for AuthenticationChoiceActivity. When bind is called, it finds the two
 * required choice buttons in source and assigns them to the activity's btn_person and btn_group
 * fields.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuthenticationChoiceActivity$$ViewBinder<T extends AuthenticationChoiceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new AuthenticationChoiceActivity$$ViewBinder.AuthenticationChoiceActivityBinding<>(target, finder, source);
    }

    protected static class AuthenticationChoiceActivityBinding<T extends AuthenticationChoiceActivity> implements Unbinder {
        protected AuthenticationChoiceActivityBinding(T target, Finder finder, Object source) {
            target.btn_person = finder.findRequiredViewAsType(source, 2131296368, "field 'btn_person'", Button.class);
            target.btn_group = finder.findRequiredViewAsType(source, 2131296366, "field 'btn_group'", Button.class);
        }

        /**
         * Nothing is released on unbind, so the button fields keep their views.
         */
        @Override
        public void unbind() {
        }
    }
}
