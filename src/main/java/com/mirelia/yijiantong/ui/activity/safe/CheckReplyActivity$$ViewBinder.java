/*
 * Binds the views of CheckReplyActivity's layout to its package-private fields by resource id.
 * bind returns a Binding whose constructor does every lookup at once, and unbind leaves the fields
 * as they are.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckReplyActivity$$ViewBinder<T extends CheckReplyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the Binding itself, so all lookups run inside this call.
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends CheckReplyActivity> implements Unbinder {

        /**
         * Each lookup is required: a missing view fails the binding, and the quoted field name is
         * used in the error message.
         */
        protected Binding(T target, Finder finder, Object source) {
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mLlEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
            target.mIvEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
            target.mTvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
            target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
            target.mBtnReply = finder.findRequiredViewAsType(source, R.id.btn_reply, "field 'mBtnReply'", Button.class);
            // mLine is bound as a plain View, so no type check is made for it.
            target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
            target.mBtnPass = finder.findRequiredViewAsType(source, R.id.btn_pass, "field 'mBtnPass'", Button.class);
        }

        /**
         * Empty: the bound fields keep their view references after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
