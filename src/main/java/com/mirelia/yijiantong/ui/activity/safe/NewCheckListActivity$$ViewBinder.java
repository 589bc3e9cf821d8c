/*
 * Binds six view fields of NewCheckListActivity. The unbinder's constructor, which bind returns,
 * finds each required view in the source through the Finder and casts it to the field's type: the
 * three tab fields to TextView, the back field to FrameLayout, plus the pager and the button.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomNewButton;
import com.mirelia.yijiantong.widget.NoScrollViewPager;

public class NewCheckListActivity$$ViewBinder<T extends NewCheckListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new NewCheckListUnbinder<>(target, finder, source);
    }

    protected static class NewCheckListUnbinder<T extends NewCheckListActivity> implements Unbinder {
        protected NewCheckListUnbinder(T target, Finder finder, Object source) {
            target.mFlBack = finder.findRequiredViewAsType(source, 2131296466, "field 'mFlBack'", FrameLayout.class);
            target.mFlReceive = finder.findRequiredViewAsType(source, 2131296472, "field 'mFlReceive'", TextView.class);
            target.mFlSend = finder.findRequiredViewAsType(source, 2131296474, "field 'mFlSend'", TextView.class);
            target.mFlLocal = finder.findRequiredViewAsType(source, 2131296469, "field 'mFlLocal'", TextView.class);
            target.mViewPager = finder.findRequiredViewAsType(source, 2131297024, "field 'mViewPager'", NoScrollViewPager.class);
            target.mBtnSafe = finder.findRequiredViewAsType(source, 2131296372, "field 'mBtnSafe'", CustomNewButton.class);
        }

        /**
         * Does nothing, so the fields keep their views after unbinding.
         */
        @Override
        public void unbind() {
        }
    }
}
