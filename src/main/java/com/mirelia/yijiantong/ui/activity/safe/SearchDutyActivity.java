/*
 * Lets the user search people by keyword, tick several results and return them to the caller.
 * initView reads type and moduleType and creates the presenter, and initData wires the views and
 * shows the keyboard. The keyboard's search action calls search(), which sends a JSON body through
 * PersonListPresenter; the presenter answers through showPersonList or showMessage. mContacts
 * holds result rows and mChosen holds picked rows, each shown by its own ContactLayoutAdapter.
 * Submit posts a CHOOSE_DUTY event and finishes with result code 1000, carrying the picks as JSON.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ContactLayoutModel;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.PersonListPresenter;
import com.mirelia.yijiantong.ui.adapter.ContactLayoutAdapter;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SearchDutyActivity extends BaseMvpActivity<PersonListPresenter>
        implements PersonListPresenter.PersonListView, TextView.OnEditorActionListener,
        OnItemClickListener, View.OnClickListener {

    /**
     * Empty-state footer, inflated with the list's parent for layout params but not attached.
     * refreshList adds it when a search returns nothing.
     */
    private View mEmptyView;
    /**
     * Search variant from the intent, default 1. Value 3 adds chargerType 2 to the request, and
     * the value is also passed to the presenter.
     */
    private int mType;
    private int mModuleType;
    private ContactLayoutAdapter mAdapter;
    private List<ContactLayoutModel> mContacts = new ArrayList<>();
    /**
     * Picked rows (viewType 1), each sharing its member object with a row in mContacts.
     * onItemClick relies on that shared reference to find the pick again.
     */
    private List<ContactLayoutModel> mChosen = new ArrayList<>();
    private ContactLayoutAdapter mChooseAdapter;

    FrameLayout mFlBack;

    InputSearch mSearch;

    RecyclerView mRecyclerView;

    View mBackView;

    RecyclerView mRvChoose;

    Button mBtnSubmit;

    LinearLayout mLlChoose;

    LinearLayout mLlLoad;

    TextView mTvLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_duty;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", 1);
        mModuleType = getIntent().getIntExtra("moduleType", 1);
        presenter = new PersonListPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mFlBack.setOnClickListener(this);
        mBackView.setVisibility(View.VISIBLE);
        mSearch.setActionListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvLoad.setText("搜索中...");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRvChoose.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.list_task_empty,
                (ViewGroup) mRecyclerView.getParent(), false);

        mSearch.requestInputFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // With no contacts yet, refreshList(false) hides the list and choose bar and shows
        // mBackView. refreshChosen leaves submit unclickable.
        refreshList(false);
        refreshChosen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only the search action. Other editor actions return false and
        // get the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hiddenKeyBords(v);
            search();
            return true;
        }
        return false;
    }

    private void search() {
        String key = mSearch.getTextString();
        // An empty keyword shows a toast and sends no request.
        if (isEmpty(key)) {
            showToast("请输入内容");
            return;
        }
        // The loading bar stays visible until showPersonList or showMessage hides it.
        mLlLoad.setVisibility(View.VISIBLE);
        try {
            // Example: keyword abc, moduleType 2 and type 3 give searchKey abc, moduleType 2 and
            // chargerType 2. With any other type, chargerType is left out.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("searchKey", key);
            jsonObject.put("moduleType", mModuleType);
            if (mType == 3) {
                jsonObject.put("chargerType", 2);
            }
            RequestBody body = RequestBody.create(MediaType.parse
                    ("application/json; charset=utf-8"), jsonObject.toString());
            presenter.loadPersonListSilently(body, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        mLlLoad.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void showPersonList(String dutyList) {
        // Clearing mChosen together with mContacts drops picks from an earlier search, since their
        // rows are gone.
        mContacts.clear();
        mChosen.clear();
        // An empty response leaves both lists empty, so refreshList adds the empty footer.
        if (!isEmpty(dutyList)) {
            List<ProfileModel> models = new Gson().fromJson(dutyList,
                    new TypeToken<List<ProfileModel>>() {
            }.getType());
            for (ProfileModel model : models) {
                ContactLayoutModel contactModel = new ContactLayoutModel();
                contactModel.member = model;
                contactModel.viewType = 0;
                mContacts.add(contactModel);
            }
        }

        mLlLoad.setVisibility(View.GONE);

        hiddenKeyBords(mSearch);

        refreshChosen();
        // showContent true makes the list and choose bar visible even with no results, unlike the
        // initial refreshList(false).
        refreshList(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        ContactLayoutModel model = mContacts.get(position);
        // Tapping toggles the row. Unchecking removes the chosen entry whose member is the same
        // object (reference ==); checking appends a new viewType 1 entry for that member.
        if (model.checked) {
            model.checked = false;
            for (ContactLayoutModel model2 : mChosen) {
                if (model.member == model2.member) {
                    mChosen.remove(model2);
                    // The break is required: continuing the for-each after removing from mChosen
                    // would throw ConcurrentModificationException.
                    break;
                }
            }
        } else {
            model.checked = true;
            ContactLayoutModel duty = new ContactLayoutModel();
            duty.viewType = 1;
            duty.member = model.member;
            mChosen.add(duty);
        }
        refreshList(true);
        refreshChosen();
    }

    private void refreshList(boolean showContent) {
        // The adapter is created once over mContacts, so later calls only refresh it.
        if (mAdapter == null) {
            mAdapter = new ContactLayoutAdapter(this, mContacts, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        if (showContent) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlChoose.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
            // Footers are cleared first so the empty view is added at most once. Its height is the
            // base class's screenHeight.
            mAdapter.removeAllFooterViews();
            if (mContacts.size() == 0) {
                mAdapter.addFooterView(mEmptyView, screenHeight);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (mContacts.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mLlChoose.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mLlChoose.setVisibility(View.VISIBLE);
                mBackView.setVisibility(View.GONE);
            }
        }
    }

    private void refreshChosen() {
        // Example: two picks label the button 确定(2) and make it clickable. No picks leave it
        // unclickable with the plain label.
        if (mChosen.size() > 0) {
            mBtnSubmit.setClickable(true);
            mBtnSubmit.setText(String.format("确定(%s)", String.valueOf(mChosen.size())));
        } else {
            mBtnSubmit.setClickable(false);
            mBtnSubmit.setText("确定");
        }

        if (mChooseAdapter == null) {
            // The chosen strip passes no click listener, so only the result list calls
            // onItemClick.
            mChooseAdapter = new ContactLayoutAdapter(this, mChosen, null);
            mRvChoose.setAdapter(mChooseAdapter);
        } else {
            mChooseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                closeWithFade();
                break;
            case R.id.btn_submit:
                // Returns without posting or finishing when nothing is chosen.
                if (mChosen.size() == 0) return;
                // The CHOOSE_DUTY event carries no data and is posted before the result is built;
                // the picks travel only in the result intent.
                EventMessage message = new EventMessage(EventType.CHOOSE_DUTY);
                EventBus.getDefault().post(message);
                List<ProfileModel> exModels = new ArrayList<>();
                for (ContactLayoutModel model : mChosen) {
                    // Only id and name are copied into fresh ProfileModel objects, so dutyList
                    // holds just those two fields per person.
                    ProfileModel exModel = new ProfileModel();
                    exModel.setId(model.member.getId());
                    exModel.setName(model.member.getName());
                    exModels.add(exModel);
                }

                Intent intent = new Intent();
                // Example: three picks whose first is named A give the label A等3人. Size is at
                // least 1 here, so get(0) always has an element.
                intent.putExtra("name", exModels.get(0).getName()
                        + "等" + exModels.size() + "人");
                intent.putExtra("dutyList", new Gson().toJson(exModels));
                setResult(1000, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with a fade.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeWithFade();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeWithFade() {
        finish();
        // overridePendingTransition is called right after finish so the fade applies to this exit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
