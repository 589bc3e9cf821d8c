/*
 * Binds each view field of a CheckListSendFragment by looking it up in source through the Finder,
 * with one fixed resource id per field. The bind call returns an Unbinder whose constructor does
 * every lookup, so the target's fields are all set before any other code can use them.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The target type is generic, so one binder serves the fragment and any subclass of it.
 */
public class CheckListSendFragment$$ViewBinder<T extends CheckListSendFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the work happens in the InnerUnbinder constructor, so the fields are already
        // assigned when this returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CheckListSendFragment> implements Unbinder {
        /**
         * Every lookup is a required one: ButterKnife throws if the view is absent or, in the
         * typed form, if the view is not of the given class. The quoted field name is used only in
         * that error message.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            target.mLlSelectTime = finder.findRequiredViewAsType(source, 2131296684, "field 'mLlSelectTime'", LinearLayout.class);
            target.mTvStart = finder.findRequiredViewAsType(source, 2131296986, "field 'mTvStart'", TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(source, 2131296903, "field 'mTvEnd'", TextView.class);
            target.mBtnFilter = finder.findRequiredViewAsType(source, 2131296365, "field 'mBtnFilter'", TextView.class);
            target.mLlFilter = finder.findRequiredViewAsType(source, 2131296659, "field 'mLlFilter'", LinearLayout.class);
            target.mLlFilterSort = finder.findRequiredViewAsType(source, 2131296660, "field 'mLlFilterSort'", LinearLayout.class);
            target.mTvFilterSort = finder.findRequiredViewAsType(source, 2131296906, "field 'mTvFilterSort'", TextView.class);
            target.mIvFilterSort = finder.findRequiredViewAsType(source, 2131296569, "field 'mIvFilterSort'", ImageView.class);
            target.mLlFilterStatus = finder.findRequiredViewAsType(source, 2131296661, "field 'mLlFilterStatus'", LinearLayout.class);
            target.mTvFilterStatus = finder.findRequiredViewAsType(source, 2131296907, "field 'mTvFilterStatus'", TextView.class);
            target.mIvFilterStatus = finder.findRequiredViewAsType(source, 2131296570, "field 'mIvFilterStatus'", ImageView.class);
            target.mLlFilterTime = finder.findRequiredViewAsType(source, 2131296662, "field 'mLlFilterTime'", LinearLayout.class);
            target.mTvFilterTime = finder.findRequiredViewAsType(source, 2131296908, "field 'mTvFilterTime'", TextView.class);
            target.mIvFilterTime = finder.findRequiredViewAsType(source, 2131296571, "field 'mIvFilterTime'", ImageView.class);
            // maskView is declared as a plain View, so it takes the untyped lookup with no class
            // to check.
            target.maskView = finder.findRequiredView(source, 2131296695, "field 'maskView'");
            target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296747, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
            target.mBtnSafe = finder.findRequiredViewAsType(source, 2131296372, "field 'mBtnSafe'", CustomNewButton.class);
            target.mLlLoad = finder.findRequiredViewAsType(source, 2131296671, "field 'mLlLoad'", LinearLayout.class);
        }

        /**
         * Releases nothing; the fields keep the views bound in the constructor.
         */
        @Override
        public void unbind() {
        }
    }
}
