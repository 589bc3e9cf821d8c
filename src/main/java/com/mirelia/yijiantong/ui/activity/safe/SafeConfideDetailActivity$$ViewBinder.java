/*
 * Fills the detail screen's package-private view fields for the view-binding library. bind returns
 * a BindingUnbinder whose constructor looks up twelve views by resource id in the given source and
 * assigns each to the matching field of the target, cast to that field's type. All lookups run
 * during construction, so every field is set by the time bind returns.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SafeConfideDetailActivity$$ViewBinder<T extends SafeConfideDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder's constructor does all the binding work, so creating it and binding are one
        // step.
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends SafeConfideDetailActivity> implements Unbinder{
        protected BindingUnbinder(T target, Finder finder, Object source) {
                // Each lookup is required: if the layout lacks the id or the view has another
                // type, the library throws with the quoted field name in its message, so layout
                // ids and these lines must stay in step.
                target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
                target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
                target.mTvReply = finder.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
                target.mTvHeadTitle = finder.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
                target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
                target.mTvConfideTitle = finder.findRequiredViewAsType(source, R.id.tv_confide_title, "field 'mTvConfideTitle'", TextView.class);
                target.mTvCreateUser = finder.findRequiredViewAsType(source, R.id.tv_create_user, "field 'mTvCreateUser'", TextView.class);
                target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
                target.mTvDuty = finder.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
                target.mRvRes = finder.findRequiredViewAsType(source, R.id.rv_res, "field 'mRvRes'", RecyclerView.class);
                target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
                target.mTvReceiveStatus = finder.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'mTvReceiveStatus'", TextView.class);
        }

        /**
         * Empty, so the activity keeps its view references after unbinding.
         */
        @Override
        public void unbind() {
        }
    }
}
