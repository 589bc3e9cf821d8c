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
import com.mirelia.yijiantong.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

/**
 * Binds the views of PublishSafeActivity by their ids.
 */
public class PublishSafeActivity$$ViewBinder<T extends PublishSafeActivity> implements b_2<T> {
    /**
     * Binds the activity's view fields from the given source and returns the Unbinder.
     */
    @Override
    public Unbinder a(a_2 finder, T target, Object source) {
        return new FieldBinder<>(target, finder, source);
    }

    /**
     * Looks up each view by id and assigns it to the matching field of the activity. The
     * description string names the field for the finder's error messages.
     */
    protected static class FieldBinder<T extends PublishSafeActivity> implements Unbinder {
        protected FieldBinder(T target, a_2 finder, Object source) {
            // Each lookup is given the expected view class. The finder checks the found view
            // against it.
            target.mRlRoot = finder.a(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
            target.mToolbar = finder.a(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mTvNum = finder.a(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
            target.mGvRes = finder.a(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
            target.mEtContent = finder.a(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mListView = finder.a(source, R.id.listView, "field 'mListView'", MyListView.class);
            target.mLlDuty = finder.a(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
            target.mTvDuty = finder.a(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
            target.mLlLevel = finder.a(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
            target.mTvLevel = finder.a(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
            target.mLlTime = finder.a(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
            target.mTvTime = finder.a(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mRABtn = finder.a(source, R.id.record_btn, "field 'mRABtn'", RecordAudioButton.class);
            target.mTvSave = finder.a(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
            // mLine and mBackView are plain Views, so no class is given for them.
            target.mLine = finder.a(source, R.id.line, "field 'mLine'");
            target.mTvSubmit = finder.a(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
            target.mBackView = finder.a(source, R.id.iv_back, "field 'mBackView'");
            target.mLlProgress = finder.a(source, R.id.ll_progress_bar, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.a(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.a(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
            target.mLlLoad = finder.a(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoading = finder.a(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
        }
    }
}
