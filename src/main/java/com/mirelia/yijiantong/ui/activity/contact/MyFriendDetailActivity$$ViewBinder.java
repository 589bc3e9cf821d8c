package com.mirelia.yijiantong.ui.activity.contact;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

/**
 * Binds each view field of MyFriendDetailActivity by resource id; the string names the field for
 * lookup error messages.
 */
public class MyFriendDetailActivity$$ViewBinder<T extends MyFriendDetailActivity> implements b_2<T> {

    @Override
    public Unbinder a(final a_2 finder, final T target, Object source) {
        return new MyFriendDetailActivity$$ViewBinder.FieldBinder<T>(target, finder, source);
    }

    protected static class FieldBinder<T extends MyFriendDetailActivity> implements Unbinder {
        protected FieldBinder(T target, a_2 finder, Object source) {
            // Every id must exist in the detail layout; initData and initView use these fields
            // without null checks, so a missing view fails here first.
            target.mIvAvatar = finder.a(source, 2131296556, "field \'mIvAvatar\'", ImageView.class);
            target.mTvName = finder.a(source, 2131296943, "field \'mTvName\'", TextView.class);
            target.mTvPhone = finder.a(source, 2131296952, "field \'mTvPhone\'", TextView.class);
            target.mLlFriendDetail = finder.a(source, 2131296663, "field \'mLlFriendDetail\'", LinearLayout.class);
            target.mTvRemark = finder.a(source, 2131296967, "field \'mTvRemark\'", TextView.class);
            target.mTvSendSms = finder.a(source, 2131296981, "field \'mTvSendSms\'", TextView.class);
            target.mTvCallPhone = finder.a(source, 2131296874, "field \'mTvCallPhone\'", TextView.class);
            target.mLlApply = finder.a(source, 2131296640, "field \'mLlApply\'", LinearLayout.class);
            target.mTvApplyRemark = finder.a(source, 2131296867, "field \'mTvApplyRemark\'", TextView.class);
            target.mLlStatus = finder.a(source, 2131296687, "field \'mLlStatus\'", LinearLayout.class);
            target.mTvRefuse = finder.a(source, 2131296964, "field \'mTvRefuse\'", TextView.class);
            target.mTvAgree = finder.a(source, 2131296865, "field \'mTvAgree\'", TextView.class);
            target.mTvStatus = finder.a(source, 2131296987, "field \'mTvStatus\'", TextView.class);
        }
    }
}
