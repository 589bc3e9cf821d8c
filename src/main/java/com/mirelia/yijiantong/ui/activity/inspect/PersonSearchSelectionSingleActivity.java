/*
 * Shows a searchable list of people and lets the user pick one to return to the caller. initView
 * reads moduleType and requestType from the intent and asks the presenter for the list, which
 * answers through showPersonList; a result that arrives while the input is empty is also cached in
 * allProfiles. A keyboard search fetches matches from the server, while cancel restores the cached
 * list locally. refreshList creates the adapter over the shared profiles list once and afterwards
 * only notifies it, and submit hands back the adapter's selection.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.presenter.PersonListPresenter;
import com.mirelia.yijiantong.ui.adapter.ProfileSelectAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 输入框搜索-人员选择页面
 */

public class PersonSearchSelectionSingleActivity extends BaseMvpActivity<PersonListPresenter>
        implements View.OnClickListener, OnItemClickListener, PersonListPresenter.PersonListView {

    /**
     * Left package-private so the view binder in the same package can assign them before any
     * listener uses them.
     */
    CustomToolbar mToolbar;
    AppCompatEditText et_input;
    ImageView iv_delete;
    TextView tv_cancel;

    RecyclerView mRecyclerView;
    Button mBtnSubmit;
    RelativeLayout mLlChoose;//选择栏

    LinearLayout mllEmpty;
    TextView mTvEmpty;
    ImageView mIvEmpty;

    private ProfileSelectAdapter adapter;
    /**
     * Updates clear and refill this list in place and then notify the adapter it was given;
     * assigning a new list to the field would not reach that adapter.
     */
    private List<ProfileModel> profiles = new ArrayList<>(); // 当前列表

    /**
     * Copy of the last result fetched with an empty input, which cancel puts back without a new
     * request.
     */
    private List<ProfileModel> allProfiles = new ArrayList<>(); // 全部数据列表

    private int moduleType;
    private int requestType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_search_selection_single;
    }

    @Override
    protected void initView() {
        // Both default to 3 when the caller omits them; moduleType goes into each request body and
        // requestType is passed to loadPersonList.
        moduleType = getIntent().getIntExtra("moduleType",3);
        requestType = getIntent().getIntExtra("requestType",3);
        // The presenter must be set before searchPersons, which uses it at once.
        this.presenter = new PersonListPresenter(this, this);
        searchPersons("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field enters search mode: cancel appears and the list is hidden
                // until a result or cancel runs refreshList; returning false lets the touch still
                // reach the field itself.
                tv_cancel.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query and is consumed; other actions
                // return false and keep their default handling.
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
                // Clearing the text does not reload the list; only cancel restores the full one.
                et_input.setText("");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input.setText("");
                et_input.clearFocus();
                // Restores the cached full list without a server call, so after a search that left
                // two matches, every cached person shows again.
                profiles.clear();
                profiles.addAll(allProfiles);
                refreshList();
                v.setVisibility(View.GONE);
                hiddenKeyBords(et_input);
            }
        });
        mBtnSubmit.setOnClickListener(this);
        mTvEmpty.setText("暂无数据");
        mIvEmpty.setImageResource(R.mipmap.icon_data_null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Creates the adapter and shows the empty state if no data has arrived yet;
        // updateSubmitButton below relies on the adapter existing.
        refreshList();
        updateSubmitButton();
    }

    /**
     * 搜索
     */
    private void searchInput() {
        String str = et_input.getText().toString();
        // An empty input shows a prompt instead of searching, so an empty key is sent only from
        // initView.
        if (isEmpty(str)) {
            showToast("请输入内容");
        } else {
            searchPersons(str);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The selection itself is held by the adapter; this only redraws the rows and syncs the
        // submit button with it.
        refreshList();
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Blocks taps while nothing is selected; onClick still keeps its own null check.
        mBtnSubmit.setClickable(adapter.getSelected() != null);
    }

    private void refreshList() {
        if (adapter == null) {
            adapter = new ProfileSelectAdapter(this, profiles, this);
            // A person passed by the caller under "person" is preselected, and only once, when the
            // adapter is created.
            adapter.setSelected((ProfileModel) getIntent().getSerializableExtra("person"));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // With no rows, both the list and the choose bar are hidden and the no-data view is shown.
        if (profiles.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLlChoose.setVisibility(View.GONE);
            mllEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlChoose.setVisibility(View.VISIBLE);
            mllEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the person search: a JSON body with searchKey and moduleType,
     * loaded with requestType. An empty key is sent from initView to fetch the full list; any
     * exception while building the body is only printed, so no request goes out and the list is
     * left unchanged.
     */
    private void searchPersons(String str) {
        try {
            JSONObject json = new JSONObject();
            json.put("searchKey", str);
            json.put("moduleType", moduleType);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            presenter.loadPersonList(body,requestType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPersonList(String json) {
        // Cleared first so that an empty response leaves the list empty and shows the no-data
        // view.
        profiles.clear();

        if (!isEmpty(json)) {
            List<ProfileModel> list = new Gson().fromJson(json, new TypeToken<List<ProfileModel>>() {
            }.getType());
            // The cache is replaced only when the response arrives while the input is empty, which
            // is the case for the initial full-list load.
            if (isEmpty(et_input.getText().toString())) {
                allProfiles.clear();
                allProfiles.addAll(list);
            }
            profiles.addAll(list);
        }
        updateSubmitButton();
        refreshList();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Submit returns the adapter's selected profile under "key1" with RESULT_OK.
            case R.id.btn_submit:
                if (adapter.getSelected() == null) {
                    showToast("请选择");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("key1", adapter.getSelected());
                setResult(RESULT_OK, intent);
                // falls through to finish
            case R.id.toolbar_left_container:
                // The toolbar's back area finishes without setting a result, so the caller
                // receives the default canceled result.
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session follows the activity's
        // foreground time.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
