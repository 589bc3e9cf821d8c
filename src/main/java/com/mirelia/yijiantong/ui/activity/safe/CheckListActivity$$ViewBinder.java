/*
 * Binds the views of a `CheckListActivity` layout to the activity's fields. Each required lookup
 * takes a numeric view id and reads that view from the source object passed to `bind`. Each view
 * is cast to the field's declared type, and the quoted field name is the label used if the lookup
 * fails. The returned `Unbinder` does all the work in its constructor, so every field is set as
 * soon as `bind` returns.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * `T` is bounded by `CheckListActivity`, so the binder can also serve subclasses that inherit
 * these package-visible fields.
 */
public class CheckListActivity$$ViewBinder<T extends com.mirelia.yijiantong.ui.activity.safe.CheckListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object object) {
        // `finder` decides how `object` is searched for ids, so the same binding code works for
        // whichever source the caller supplies.
        return new BoundViews<>(target, finder, object);
    }

    /**
     * Every assignment happens in the constructor, so a lookup failure surfaces during `bind`
     * rather than later when a field is first used.
     */
    protected static class BoundViews<T extends com.mirelia.yijiantong.ui.activity.safe.CheckListActivity> implements Unbinder {
        protected BoundViews(T target, Finder finder, Object object) {
            target.mFlBack = finder.findRequiredViewAsType(object, 2131296466, "field 'mFlBack'", android.widget.FrameLayout.class);
            target.mFlReceive = finder.findRequiredViewAsType(object, 2131296472, "field 'mFlReceive'", android.widget.TextView.class);
            target.mFlSend = finder.findRequiredViewAsType(object, 2131296474, "field 'mFlSend'", android.widget.TextView.class);
            target.mFlLocal = finder.findRequiredViewAsType(object, 2131296469, "field 'mFlLocal'", android.widget.TextView.class);
            target.mLlSelectTime = finder.findRequiredViewAsType(object, 2131296684, "field 'mLlSelectTime'", android.widget.LinearLayout.class);
            target.mTvStart = finder.findRequiredViewAsType(object, 2131296986, "field 'mTvStart'", android.widget.TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(object, 2131296903, "field 'mTvEnd'", android.widget.TextView.class);
            target.mBtnFilter = finder.findRequiredViewAsType(object, 2131296365, "field 'mBtnFilter'", android.widget.TextView.class);
            target.mLlFilter = finder.findRequiredViewAsType(object, 2131296659, "field 'mLlFilter'", android.widget.LinearLayout.class);
            target.mLlFilterSort = finder.findRequiredViewAsType(object, 2131296660, "field 'mLlFilterSort'", android.widget.LinearLayout.class);
            target.mTvFilterSort = finder.findRequiredViewAsType(object, 2131296906, "field 'mTvFilterSort'", android.widget.TextView.class);
            target.mIvFilterSort = finder.findRequiredViewAsType(object, 2131296569, "field 'mIvFilterSort'", android.widget.ImageView.class);
            target.mLlFilterStatus = finder.findRequiredViewAsType(object, 2131296661, "field 'mLlFilterStatus'", android.widget.LinearLayout.class);
            target.mTvFilterStatus = finder.findRequiredViewAsType(object, 2131296907, "field 'mTvFilterStatus'", android.widget.TextView.class);
            target.mIvFilterStatus = finder.findRequiredViewAsType(object, 2131296570, "field 'mIvFilterStatus'", android.widget.ImageView.class);
            target.mLlFilterTime = finder.findRequiredViewAsType(object, 2131296662, "field 'mLlFilterTime'", android.widget.LinearLayout.class);
            target.mTvFilterTime = finder.findRequiredViewAsType(object, 2131296908, "field 'mTvFilterTime'", android.widget.TextView.class);
            target.mIvFilterTime = finder.findRequiredViewAsType(object, 2131296571, "field 'mIvFilterTime'", android.widget.ImageView.class);
            // `maskView` is declared as a plain `View`, so it uses the untyped required lookup and
            // needs no cast.
            target.maskView = finder.findRequiredView(object, 2131296695, "field 'maskView'");
            target.mRefreshLayout = finder.findRequiredViewAsType(object, 2131296747, "field 'mRefreshLayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(object, 2131296745, "field 'mRecyclerView'", android.support.v7.widget.RecyclerView.class);
            target.mBtnSafe = finder.findRequiredViewAsType(object, 2131296372, "field 'mBtnSafe'", com.mirelia.yijiantong.widget.CustomNewButton.class);
            target.mLlLoad = finder.findRequiredViewAsType(object, 2131296671, "field 'mLlLoad'", android.widget.LinearLayout.class);
        }

        /**
         * Unbinding is a no-op, so the activity's view fields keep their references after `unbind`
         * is called.
         */
        @Override
        public void unbind() {
        }
    }
}
