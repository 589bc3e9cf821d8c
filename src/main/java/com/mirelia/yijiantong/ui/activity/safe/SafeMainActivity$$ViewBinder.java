/*
 * Binds the toolbar and grid views of a SafeMainActivity. bind() returns a Binding whose
 * constructor finds each view in source by resource id and assigns it to the matching activity
 * field.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;

public class SafeMainActivity$$ViewBinder<T extends SafeMainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends SafeMainActivity> implements Unbinder {
        protected Binding(final T target, Finder finder, Object source) {
            // findRequiredViewAsType checks the found view against the given class. The quoted
            // field name describes the failure if the view is absent.
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
            target.mGvLayout = finder.findRequiredViewAsType(source, 2131296523, "field 'mGvLayout'", GridView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
