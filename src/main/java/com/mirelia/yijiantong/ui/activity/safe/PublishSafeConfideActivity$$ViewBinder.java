package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.MyScrollView;
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

/**
 * Binds the layout views to the activity's fields by resource id.
 */
public class PublishSafeConfideActivity$$ViewBinder<T extends PublishSafeConfideActivity> implements b_2<T> {
    @Override
    public Unbinder a(a_2 finder, final T target, Object source) {
        return new ActivityBinder<>(target, finder, source);
    }

    protected static class ActivityBinder<T extends PublishSafeConfideActivity> implements Unbinder {
        /**
         * Each field must exist in activity_publish_safe_confide with the expected view type, or
         * binding fails as soon as the screen opens.
         */
        protected ActivityBinder(final T target, a_2 finder, Object source) {
            target.mRlRoot = finder.a(source, R.id.rl_media_root, "field 'mRlRoot'", RelativeLayout.class);
            target.mToolbar = finder.a(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mTvNum = finder.a(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
            target.mEtConfideTitle = finder.a(source, R.id.et_confide_title, "field 'mEtConfideTitle'", AppCompatEditText.class);
            target.mGvRes = finder.a(source, R.id.gv_record_resource, "field 'mGvRes'", MyGridView.class);
            target.mEtContent = finder.a(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mListView = finder.a(source, R.id.listView, "field 'mListView'", MyListView.class);
            target.mRABtn = finder.a(source, R.id.ravb, "field 'mRABtn'", RecordAudioButton.class);
            target.mScrollView = finder.a(source, R.id.msv, "field 'mScrollView'", MyScrollView.class);
            target.mTvDuty = finder.a(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
            target.mLlSafePerson = finder.a(source, R.id.ll_safe_person, "field 'mLlSafePerson'", LinearLayout.class);
            target.mTvSubmit = finder.a(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
            // mBackView is bound without a type check, so any view type is accepted.
            target.mBackView = finder.a(source, R.id.back_id, "field 'mBackView'");
            target.mLlProgress = finder.a(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.a(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.a(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.a(source, R.id.ll_loading, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.a(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        }
    }
}
