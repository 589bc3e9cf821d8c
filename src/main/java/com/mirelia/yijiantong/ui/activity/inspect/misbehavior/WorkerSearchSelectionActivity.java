/*
 * Lets a user pick workers from a list loaded through WorkerListPresenter, narrow it by keyword
 * and return the picks to the caller. initView reads the already selected ids and asks for the
 * full list with an empty key. showWorkers, the presenter's callback, pre-checks those ids and
 * fills shownWorkers, which refreshList displays. For a full load it also stores the list in
 * allWorkers, and for a keyword search it swaps results for allWorkers' own objects. The toolbar's
 * right action turns the checked workers into comma-joined ids and a name summary as the activity
 * result, and cancel restores the last full list without a new request.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.MisbehaviorWorker;
import com.mirelia.yijiantong.presenter.WorkerListPresenter;
import com.mirelia.yijiantong.ui.activity.authentication.AuthenticationIdentityActivity;
import com.mirelia.yijiantong.ui.adapter.MisbehaviorWorkerAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 搜索选择人员  用于不安全行为添加人员
 */
public class WorkerSearchSelectionActivity extends BaseMvpActivity<WorkerListPresenter> implements View.OnClickListener, OnItemClickListener, WorkerListPresenter.WorkerListView {

    /**
     * These view fields are set by the view binder and must stay non-private for it.
     */
    CustomToolbar mToolbar;
    AppCompatEditText et_input;
    ImageView iv_delete;
    TextView tv_cancel;
    RecyclerView mRecyclerView;
    Button mBtnSubmit;
    Button btn_add;
    LinearLayout mllEmpty;
    TextView mTvEmpty;
    ImageView mIvEmpty;

    private List<MisbehaviorWorker> allWorkers = new ArrayList<>();//全部人员
    /**
     * This is the same list object handed to the adapter, so it is cleared and refilled in place,
     * never replaced.
     */
    private List<MisbehaviorWorker> shownWorkers = new ArrayList<>();//当前显示的人员
    /**
     * Set before each request and read when the answer arrives, it decides whether the result
     * replaces allWorkers.
     */
    private boolean isSearch;
    private MisbehaviorWorkerAdapter adapter;
    private String selectedIds = "";

    /**
     * An empty entry only shows a toast and sends no request, so a keyboard search never reloads
     * the full list.
     */
    private void searchInput() {
        String content = et_input.getText().toString();
        if (isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        searchWorkers(content);
    }

    /**
     * Works with in-place edits because the adapter keeps the shownWorkers reference, so notifying
     * is enough after the first call.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new MisbehaviorWorkerAdapter(this, shownWorkers, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (shownWorkers.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mllEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mllEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 按关键字搜索人员
     */
    private void searchWorkers(String key) {
        // An empty key counts as a full load, so the answer overwrites allWorkers.
        isSearch = !isEmpty(key);
        try {
            JSONObject params = new JSONObject();
            params.put("searchKey", key);
            // Example body: {"searchKey":"wang"}.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            presenter.loadWorkers(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv_cancel.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the list's space; the next refreshList sets visibility again.
                // Returning false lets the EditText still take the touch for focus and cursor.
                mRecyclerView.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hiddenKeyBords(v);
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                iv_delete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text leaves the last result on screen; only cancel restores the
                // full list.
                et_input.setText("");
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input.setText("");
                et_input.clearFocus();
                shownWorkers.clear();
                // No request is sent. Checks made during a search remain, because search results
                // reuse allWorkers' objects.
                shownWorkers.addAll(allWorkers);
                refreshList();
                v.setVisibility(View.GONE);
                hiddenKeyBords(et_input);
            }
        });

        mBtnSubmit.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        mTvEmpty.setText("暂无数据");
        mIvEmpty.setImageResource(R.mipmap.ic_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Before any result arrives shownWorkers is empty, so this shows the empty view.
        refreshList();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void showWorkers(List<MisbehaviorWorker> workers) {
        // A null result is ignored and the current list stays on screen.
        if (workers != null) {

            // Pre-checks previously selected workers. The check matches whole ids in the
            // comma-joined list.
            if (!isEmpty(selectedIds)) {
                // Pre-checking only sets flags to true and never clears a check already made.
                List<String> ids = Arrays.asList(selectedIds.split(","));
                for (MisbehaviorWorker worker : workers) {
                    if (ids.contains(String.valueOf(worker.id))) {
                        worker.checked = true;
                    }
                }
            }
            // Each load replaces the shown list; only a full load replaces what cancel restores.
            // A search shows the full list's own workers, so a check made in it stays after cancel.
            shownWorkers.clear();
            if (!isSearch) {
                allWorkers.clear();
                allWorkers.addAll(workers);
            } else {
                // For example, result worker 7 is replaced by allWorkers' worker 7 object, keeping
                // its checked state. Results not in allWorkers stay as received, and the cost
                // grows with results times allWorkers.
                for (int i = 0; i < workers.size(); i++) {
                    for (MisbehaviorWorker worker : allWorkers) {
                        if (worker.id == workers.get(i).id) {
                            workers.set(i, worker);
                        }
                    }
                }
            }
            shownWorkers.addAll(workers);
            refreshList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_search_selection;
    }

    @Override
    protected void initView() {
        // Returns null when the caller passes no "key1".
        selectedIds = getIntent().getStringExtra("key1"); //已选中的人
        presenter = new WorkerListPresenter(this, this);
        // Also run again after the add screen returns, which reloads the full list.
        searchWorkers("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The reload builds new worker objects, so only ids from the original "key1" extra
                // are checked again, not checks made on this screen.
                initView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_container:
                // Example: checked Zhang, Li and Wang with ids 4, 9 and 15 give ids "4,9,15" and
                // names "Zhang等3人". One checked worker gives just the name.
                StringBuilder workerIds = new StringBuilder();
                StringBuilder names = new StringBuilder();
                int selectCount = 0;
                // Only the adapter's items are scanned, so which workers count depends on the list
                // it currently holds.
                for (MisbehaviorWorker worker : adapter.items) {
                    if (worker.checked) {
                        selectCount++;
                        if (workerIds.length() > 0) {
                            workerIds.append(",");
                        }
                        workerIds.append(worker.id);
                        if (selectCount == 1) {
                            names.append(worker.personName);
                        }
                    }
                }
                if (selectCount > 1) {
                    names.append("等").append(selectCount).append("人");
                }
                // With nothing checked the screen stays open.
                if (workerIds.length() == 0) {
                    showToast("请选择");
                    return;
                }
                Intent intent = new Intent();
                // Results go back under "key1" (ids, the same extra this screen reads) and "key2"
                // (the summary).
                intent.putExtra("key1", workerIds.toString());
                intent.putExtra("key2", names.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.toolbar_left_container:
                finish();
                break;
            case R.id.btn_add:  //添加人员
                Intent intentAdd = new Intent(this, AuthenticationIdentityActivity.class);
                intentAdd.putExtra("leader", -1);
                // Request code 100 is the one onActivityResult checks before reloading.
                startActivityForResult(intentAdd, 100);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume called as a pair.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
