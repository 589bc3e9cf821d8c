/*
 * Connects MyFriendActivity to the views of its layout for ButterKnife. bind returns a
 * FieldBinder, and that binder's constructor does all the work: it looks up eight views in source
 * by resource id and stores each one in the matching field of the target activity.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.sidebar.widget.SuperSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFriendActivity$$ViewBinder<T extends MyFriendActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new MyFriendActivity$$ViewBinder.FieldBinder<T>(target, finder, source);
    }

    protected static class FieldBinder<T extends MyFriendActivity> implements Unbinder {
        /**
         * Every lookup is required. A missing id, or a view of another class, makes
         * findRequiredViewAsType throw with the quoted field name in its message. Renaming or
         * retyping a field or a layout view means changing the matching line here.
         */
        protected FieldBinder(T target, Finder finder, Object source) {
            target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296747, "field \'mRefreshLayout\'", SmartRefreshLayout.class);
            target.mAppBar = finder.findRequiredViewAsType(source, 2131296342, "field \'mAppBar\'", AppBarLayout.class);
            target.mLlHead = finder.findRequiredViewAsType(source, 2131296665, "field \'mLlHead\'", LinearLayout.class);
            target.mLlNewFriend = finder.findRequiredViewAsType(source, 2131296673, "field \'mLlNewFriend\'", LinearLayout.class);
            target.mLlPhoneList = finder.findRequiredViewAsType(source, 2131296676, "field \'mLlPhoneList\'", LinearLayout.class);
            target.superSideBar = finder.findRequiredViewAsType(source, 2131296820, "field \'superSideBar\'", SuperSideBar.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field \'mRecyclerView\'", RecyclerView.class);
            target.mTvHint = finder.findRequiredViewAsType(source, 2131296821, "field \'mTvHint\'", TextView.class);
        }

        /**
         * Nothing is released here, so the target keeps its view references after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
