/*
 * ButterKnife view binder for WebViewActivity. bind returns a binding whose constructor finds five
 * views in source through the finder and assigns them to the activity's fields, so the fields are
 * set as soon as bind returns.
 */
package com.mirelia.yijiantong.ui.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.white.progressview.HorizontalProgressView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new WebViewActivity$$ViewBinder.WebViewActivityBinding<>(target, finder, source);
    }

    protected static class WebViewActivityBinding<T extends WebViewActivity> implements Unbinder {
        protected WebViewActivityBinding(T target, Finder finder, Object source) {
            // Each lookup requires the view to exist and to match the given class. If it does not,
            // the quoted field name appears in the finder's error.
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
            target.progressBar = finder.findRequiredViewAsType(source, 2131296736, "field 'progressBar'", HorizontalProgressView.class);
            target.mWebView = finder.findRequiredViewAsType(source, 2131297028, "field 'mWebView'", WebView.class);
            target.mLlError = finder.findRequiredViewAsType(source, 2131296658, "field 'mLlError'", LinearLayout.class);
            target.mTvReload = finder.findRequiredViewAsType(source, 2131296966, "field 'mTvReload'", TextView.class);
        }

        /**
         * Nothing is cleared here, so the fields keep their views after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
