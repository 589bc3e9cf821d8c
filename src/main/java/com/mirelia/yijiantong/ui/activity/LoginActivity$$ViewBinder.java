/*
 * Binds the nine views LoginActivity uses to their ids: the phone and code fields, the code and
 * login buttons, the loading row and its text, the clear button, and the privacy and register
 * links. Each lookup requires its view to exist, so removing one of these ids from activity_login
 * makes binding fail when the screen opens.
 */
package com.mirelia.yijiantong.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new LoginActivityUnbinder<T>(target, finder, source);
    }

    protected static class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {

        protected LoginActivityUnbinder(T target, Finder finder, Object source) {
            target.mFlDelete = finder.findRequiredViewAsType(source, R.id.fl_delete, "field 'mFlDelete'", FrameLayout.class);
            target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
            target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", AppCompatEditText.class);
            target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
            target.mTvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
            target.mTvSec = finder.findRequiredViewAsType(source, R.id.tv_sec, "field 'mTvSec'", TextView.class);
            target.mTvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
