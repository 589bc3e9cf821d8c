/*
 * Shows the company's patrol or inspection points for selection and returns the chosen one to the
 * caller. A PatrolPointPresenter2 loads the list for the signed-in member and company, and
 * showPatrolPoints refills the list shared with PatrolPointAdapter, which tracks the selected id
 * and site. The toolbar's right button returns the selection as extras "key1" (id) and "key2"
 * (site) and closes the screen. The add button opens PatrolPointAddActivity with the same "from"
 * value, and a successful add triggers a reload; "from" also switches titles and prompts between
 * inspection and patrol wording.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.PatrolPointItem;
import com.mirelia.yijiantong.presenter.PatrolPointPresenter2;
import com.mirelia.yijiantong.ui.adapter.PatrolPointAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class PatrolPointListActivity extends BaseMvpActivity<PatrolPointPresenter2> implements PatrolPointPresenter2.PatrolPointView {

    CustomToolbar           mToolbar;
    RecyclerView            recycler_view;
    TextView                tv_add_patrol_point;
    LinearLayout            mLlProgress;
    CircleProgressView      mCircleProgress;
    TextView                mTvProgress;
    LinearLayout            mLlLoad;
    TextView                mTvLoading;

    private PatrolPointAdapter adapter;
    /**
     * The same list object is handed to the adapter in initView; showPatrolPoints changes it in
     * place instead of reassigning the field.
     */
    private List<PatrolPointItem> patrolPoints = new ArrayList();
    String from;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_patrol_point_list;
    }

    @Override
    protected void initView() {
        // The caller's current selection arrives in "key1"; the default 0 is also the value the
        // toolbar handler treats as nothing selected.
        int key = getIntent().getIntExtra("key1", 0);
        adapter = new PatrolPointAdapter(this, patrolPoints);
        adapter.setSelectedId(key);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // Loading starts only after the adapter is attached, because showPatrolPoints calls
        // notifyDataSetChanged on it.
        loadPatrolPoints();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        if ("inspect".equals(from)) {
            mToolbar.setTitle("检查点");
            mToolbar.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.toolbar_right_container:
                            // A selected id of 0 keeps the screen open with a prompt. Otherwise a
                            // result is set only when the selected site is non-empty; with an
                            // empty site the code still falls through to finish, with no result
                            // data.
                            if (adapter.getSelectedId() == 0) {
                                showToast("请选择检查点");
                                break;
                            }
                            if (!isEmpty(adapter.getSelectedSite())) {
                                Intent data = new Intent();
                                data.putExtra("key1", adapter.getSelectedId());
                                data.putExtra("key2", adapter.getSelectedSite());
                                setResult(RESULT_OK, data);
                            }
                            // 继续关闭页面
                        case R.id.toolbar_left_container:
                            finish();
                            break;
                    }
                }
            });
            tv_add_patrol_point.setText("自定义检查点");
        } else {
            mToolbar.setTitle("巡查点");
            mToolbar.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.toolbar_right_container:
                            // Same flow as the inspection branch, differing only in wording.
                            if (adapter.getSelectedId() == 0) {
                                showToast("请选择巡查点");
                                break;
                            }
                            if (!isEmpty(adapter.getSelectedSite())) {
                                Intent data = new Intent();
                                data.putExtra("key1", adapter.getSelectedId());
                                data.putExtra("key2", adapter.getSelectedSite());
                                setResult(RESULT_OK, data);
                            }
                            // 继续关闭页面
                        case R.id.toolbar_left_container:
                            finish();
                            break;
                    }
                }
            });
            tv_add_patrol_point.setText("自定义巡查点");
        }

        tv_add_patrol_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatrolPointListActivity.this, PatrolPointAddActivity.class);
                intent.putExtra("from", from);
                // Request code 100 is matched in onActivityResult to refresh the list after a
                // point is added.
                startActivityForResult(intent, 100);
            }
        });
    }

    private void loadPatrolPoints() {
        if (presenter == null) {
            presenter = new PatrolPointPresenter2(this, this);
        }
        // The presenter is created on first use and then reused; the query is scoped by the
        // session's primary member id and company id.
        presenter.loadPatrolPoints(UserSession.getPrimaryMemberId(), UserSession.getCompanyId());
    }

    @Override
    public void showPatrolPoints(List<PatrolPointItem> patrolPoints) {
        // Clearing and refilling keeps the adapter's list reference valid; notifyDataSetChanged
        // then redraws every row.
        this.patrolPoints.clear();
        this.patrolPoints.addAll(patrolPoints);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts; a cancelled add leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://添加巡查点成功
                    //（刷新列表）
                    loadPatrolPoints();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
}
