/*
 * Fills the view fields of a WorkerSearchSelectionActivity through ButterKnife's Finder. bind
 * creates an ActivityUnbinder, and its constructor looks up each view by resource id and casts it
 * to the field's declared type, so binding is complete once bind returns.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;

public class WorkerSearchSelectionActivity$$ViewBinder<T extends WorkerSearchSelectionActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Writes straight into the activity's package-private fields, which works only because this
     * class sits in the same package as the activity.
     */
    protected static class ActivityUnbinder<T extends WorkerSearchSelectionActivity> implements Unbinder {
        protected ActivityUnbinder(T target, Finder finder, Object source) {
            // findRequiredViewAsType throws if the view is absent from the source or has another
            // type, and the quoted field name goes into that error message.
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296844, "field 'mToolbar'", CustomToolbar.class);
            target.et_input = finder.findRequiredViewAsType(source, 2131296447, "field 'et_input'", AppCompatEditText.class);
            target.iv_delete = finder.findRequiredViewAsType(source, 2131296567, "field 'iv_delete'", ImageView.class);
            target.tv_cancel = finder.findRequiredViewAsType(source, 2131296875, "field 'tv_cancel'", TextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, 2131296373, "field 'mBtnSubmit'", Button.class);
            target.btn_add = finder.findRequiredViewAsType(source, 2131296361, "field 'btn_add'", Button.class);
            target.mllEmpty = finder.findRequiredViewAsType(source, 2131296657, "field 'mllEmpty'", LinearLayout.class);
            target.mTvEmpty = finder.findRequiredViewAsType(source, 2131296902, "field 'mTvEmpty'", TextView.class);
            target.mIvEmpty = finder.findRequiredViewAsType(source, 2131296568, "field 'mIvEmpty'", ImageView.class);
        }

        @Override
        public void unbind() {
        }
    }
}
