/*
 * Lets the user enter a site, building and floor for a custom patrol or inspection point and
 * submit them. The entered values are copied into one PatrolPointAddPost, which survives
 * recreation through the saved-state bundle. onClick validates the three fields in order, fills
 * the post, then hands it to a lazily created PatrolPointPresenter. On success, onPatrolPointAdded
 * returns RESULT_OK to the caller and closes the screen, while showMessage re-enables the submit
 * button.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.PatrolPointAddPost;
import com.mirelia.yijiantong.presenter.PatrolPointPresenter;
import com.mirelia.yijiantong.util.filter.EmojiInputFilter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

public class PatrolPointAddActivity extends BaseMvpActivity<PatrolPointPresenter> implements View.OnClickListener, PatrolPointPresenter.PatrolPointView {

    CustomToolbar       mToolbar;
    EditText            etv_site;
    EditText            etv_building;
    EditText            etv_floor;
    TextView            mTvSubmit;
    LinearLayout        mLlProgress;
    CircleProgressView  mCircleProgress;
    TextView            mTvProgress;
    LinearLayout        mLlLoad;
    TextView            mTvLoading;

    /**
     * Request body filled field by field in onClick; created in initView if absent, and replaced
     * by the saved copy in initData when state is restored.
     */
    private PatrolPointAddPost postData;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_patrol_point_add;
    }

    @Override
    protected void initView() {
        if (postData == null) {
            postData = new PatrolPointAddPost();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Emoji are filtered out and length is capped: site at 50 characters, building at 20;
        // floor gets no filter here.
        etv_site.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(50)});
        etv_building.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)});

        mTvSubmit.setOnClickListener(this);

        if (savedInstanceState != null) {
            postData = savedInstanceState.getParcelable("postBody");
        }

        // The caller passes "from"; only "inspect" selects the inspection-point title, and any
        // other value or none gives the patrol title.
        String from = getIntent().getStringExtra("from");
        if ("inspect".equals(from)) {
            mToolbar.setTitle("自定义检查点");
        } else {
            mToolbar.setTitle("自定义巡查点");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the focus check; the event always continues to super, so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSubmit:
                // The button stays disabled for the whole submit; each validation failure
                // re-enables it before breaking, and after a request is sent showMessage
                // re-enables it.
                mTvSubmit.setClickable(false);

                String site = etv_site.getText().toString().trim();
                if (isEmpty(site)) {
                    showToast("请输入地点描述");
                    mTvSubmit.setClickable(true);
                    break;
                }
                postData.site = site;

                String building = etv_building.getText().toString().trim();
                if (isEmpty(building)) {
                    showToast("请输入楼栋号");
                    mTvSubmit.setClickable(true);
                    break;
                }
                postData.building = building;

                String floor = etv_floor.getText().toString().trim();
                if (isEmpty(floor)) {
                    showToast("请输入楼层号");
                    mTvSubmit.setClickable(true);
                    break;
                }
                // Fields are checked in the order site, building, floor, and the first blank one
                // stops the submit, so earlier fields may already be written to postData.
                postData.floor = Integer.parseInt(floor);

                submitPatrolPoint();

                break;
        }
    }

    private void submitPatrolPoint() {
        if (presenter == null) {
            presenter = new PatrolPointPresenter(this, this);
        }
        presenter.addPatrolPoint(postData);
    }

    @Override
    public void onPatrolPointAdded(Integer patrolPointId) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        mTvSubmit.setClickable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "postBody" key that initData reads back on recreation.
        outState.putParcelable("postBody", postData);
    }
}
