/*
 * Connects MyFriendDetailActivity to its layout for ButterKnife. bind returns a FieldBinder, whose
 * constructor looks up thirteen views in source by resource id and stores each in the matching
 * target field. These cover the friend panel, the request panel and its buttons.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyFriendDetailActivity$$ViewBinder<T extends MyFriendDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new MyFriendDetailActivity$$ViewBinder.FieldBinder<T>(target, finder, source);
    }

    protected static class FieldBinder<T extends MyFriendDetailActivity> implements Unbinder {
        /**
         * Each lookup is required, so both the friend panel and the request panel must exist in
         * the layout, even though the activity shows only one of them at a time. A missing id or a
         * wrong view class makes findRequiredViewAsType throw with the field name in its message.
         */
        protected FieldBinder(T target, Finder finder, Object source) {
            target.mIvAvatar = finder.findRequiredViewAsType(source, 2131296556, "field \'mIvAvatar\'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, 2131296943, "field \'mTvName\'", TextView.class);
            target.mTvPhone = finder.findRequiredViewAsType(source, 2131296952, "field \'mTvPhone\'", TextView.class);
            target.mLlFriendDetail = finder.findRequiredViewAsType(source, 2131296663, "field \'mLlFriendDetail\'", LinearLayout.class);
            target.mTvRemark = finder.findRequiredViewAsType(source, 2131296967, "field \'mTvRemark\'", TextView.class);
            target.mTvSendSms = finder.findRequiredViewAsType(source, 2131296981, "field \'mTvSendSms\'", TextView.class);
            target.mTvCallPhone = finder.findRequiredViewAsType(source, 2131296874, "field \'mTvCallPhone\'", TextView.class);
            target.mLlApply = finder.findRequiredViewAsType(source, 2131296640, "field \'mLlApply\'", LinearLayout.class);
            target.mTvApplyRemark = finder.findRequiredViewAsType(source, 2131296867, "field \'mTvApplyRemark\'", TextView.class);
            target.mLlStatus = finder.findRequiredViewAsType(source, 2131296687, "field \'mLlStatus\'", LinearLayout.class);
            target.mTvRefuse = finder.findRequiredViewAsType(source, 2131296964, "field \'mTvRefuse\'", TextView.class);
            target.mTvAgree = finder.findRequiredViewAsType(source, 2131296865, "field \'mTvAgree\'", TextView.class);
            target.mTvStatus = finder.findRequiredViewAsType(source, 2131296987, "field \'mTvStatus\'", TextView.class);
        }

        /**
         * Releases nothing, so the target keeps its views after unbind.
         */
        @Override
        public void unbind() {
        }
    }
}
