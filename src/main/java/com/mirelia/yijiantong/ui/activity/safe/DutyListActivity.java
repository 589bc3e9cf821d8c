/*
 * Lets the user choose one or more people from a list loaded through PersonListPresenter, and
 * returns them to the caller as JSON under result code 1000. initView reads the preselected people
 * and the mode extras, sets the title and sends the request. showPersonList then builds two lists:
 * allMembers holds the rows with a checked flag, and selectedMembers holds the chips shown in the
 * horizontal strip. Row clicks, select-all and results from the search screen keep the two lists
 * in step. Submitting, or returning from search, finishes with a "dutyList" JSON array and a
 * "name" summary such as "A等3人".
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ContactLayoutModel;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.presenter.PersonListPresenter;
import com.mirelia.yijiantong.ui.adapter.ContactLayoutAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 责任人列表
 */
public class DutyListActivity extends BaseMvpActivity<PersonListPresenter> implements View.OnClickListener, OnItemClickListener, PersonListPresenter.PersonListView {
    CustomToolbar mToolbar;
    InputSearch mInputSearch;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    RecyclerView mRvChoose;
    Button mBtnSubmit;
    LinearLayout mLlChoose;
    LinearLayout mllEmpty;
    TextView mTvEmpty;
    ImageView mIvEmpty;

    private int moduleType;// 业务类型  1 安全,2 质量
    /**
     * Picks the title: 2, 3 and 4 each have their own title and any other value gets the default
     * one. It is also forwarded to the presenter and the search screen, and only 3 adds
     * chargerType to the request.
     */
    private int type;
    /**
     * Defaults to 0 when the extra is absent, and is sent only when type is 3.
     */
    private int chargerType;

    /**
     * One row per loaded person. Its indices are the positions that onItemClick receives, because
     * the member adapter is built on this list.
     */
    private List<ContactLayoutModel> allMembers = new ArrayList<>();
    /**
     * Chips with viewType 1. Each is its own ContactLayoutModel, but shares its member object with
     * the matching row in allMembers, and that shared reference is how a chip is found again.
     */
    private List<ContactLayoutModel> selectedMembers = new ArrayList<>();
    private ContactLayoutAdapter memberAdapter;// 全部成员
    private ContactLayoutAdapter selectedAdapter;// 已选成员
    /**
     * Comma-joined ids of the people passed in, e.g. "12,37". It stays null when the "dutyList"
     * extra is empty, in which case nothing starts out checked.
     */
    private String selectedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_duty_list;
    }

    @Override
    protected void initView() {
        // Only the ids of the preselected people are kept. They are matched against the loaded
        // list later, in showPersonList.
        if (!isEmpty(getIntent().getStringExtra("dutyList"))) {
            List<ProfileModel> dutyList = new Gson().fromJson(getIntent().getStringExtra("dutyList"), new TypeToken<List<ProfileModel>>() {
            }.getType());
            for (ProfileModel model : dutyList) {
                if (isEmpty(selectedIds)) {
                    selectedIds = model.getId() + "";
                } else {
                    selectedIds += "," + model.getId();
                }
            }
        }
        chargerType = getIntent().getIntExtra("chargerType", 0);
        moduleType = getIntent().getIntExtra("moduleType", 1); //1安全检查 2质量检查

        // A missing extra gives 1, which falls through to the default title.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            mToolbar.setTitle("选择整改接收人");
        } else if (type == 3) {
            mToolbar.setTitle("选择检查员");
        } else if (type == 4) {
            mToolbar.setTitle("选择巡查员");
        } else {
            mToolbar.setTitle("选择整改责任人");
        }
        // The presenter must exist before loadPersonList, which issues the request through it.
        presenter = new PersonListPresenter(this, this);


        loadPersonList();
    }

    /**
     * Builds a JSON body holding moduleType, plus chargerType only for type 3, and posts it
     * through the presenter. The reply arrives in showPersonList. If building the JSON throws, the
     * error is printed and no request is sent.
     */
    private void loadPersonList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleType", moduleType);
            if (type == 3) {
                jsonObject.put("chargerType", chargerType);
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.loadPersonList(requestBody, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both lists from scratch, so after a reload the selection is again only what
     * selectedIds implies.
     */
    @Override
    public void showPersonList(String persons) {
        allMembers.clear();
        selectedMembers.clear();
        if (!isEmpty(persons)) {
            List<ProfileModel> usersPage = new Gson().fromJson(persons, new TypeToken<List<ProfileModel>>() {
            }.getType());
            // Ids are parsed to Long so that containsKey matches the Long id of each loaded
            // person. An entry that is not a number would make parseLong throw.
            Map<Long, String> idMaps = new HashMap<>();
            if (!isEmpty(selectedIds)) {
                String[] ids = selectedIds.split(",");
                for (String selectedId : ids) {
                    idMaps.put(Long.parseLong(selectedId), selectedId);
                }
            }
            for (ProfileModel model : usersPage) {
                ContactLayoutModel layoutModel;
                // A preselected person gets two models that share one member: a chip in
                // selectedMembers and a checked row in allMembers.
                if (idMaps.containsKey(model.getId())) {
                    layoutModel = new ContactLayoutModel();
                    layoutModel.member = model;
                    layoutModel.viewType = 1;
                    selectedMembers.add(layoutModel);

                    layoutModel = new ContactLayoutModel();
                    layoutModel.member = model;
                    layoutModel.viewType = 0;
                    layoutModel.checked = true;
                } else {
                    layoutModel = new ContactLayoutModel();
                    layoutModel.member = model;
                    layoutModel.viewType = 0;
                }
                allMembers.add(layoutModel);
            }
        }
        // Runs even for an empty or missing response, leaving both lists empty so that
        // refreshMemberList shows the empty view.
        updateSelectAllButton();
        updateSubmitButton();
        refreshMemberList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        mBtnSubmit.setOnClickListener(this);
        // Both the search container and its edit field open SearchDutyActivity with request code
        // 1000. Its result comes back through onActivityResult.
        mInputSearch.setOnViewClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.view_input_search_container: //搜索
                    case R.id.view_input_search_edit: {
                        Intent intent = new Intent(DutyListActivity.this, SearchDutyActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("moduleType", moduleType);
                        startActivityForResult(intent, 1000);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                    break;
                    default:
                }
            }
        });
        mTvEmpty.setText("暂无数据");
        mIvEmpty.setImageResource(R.mipmap.ic_wuguanlian);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The selection strip scrolls horizontally, and the full list vertically.
        mRvChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Attaches the adapters if they do not exist yet. From then on, these calls only notify
        // them.
        refreshMemberList();
        updateSubmitButton();
    }

    /**
     * Toggles the row at position i. Unchecking removes the chip with the same member reference;
     * checking appends a new chip, so chips stay in the order they were clicked.
     */
    @Override
    public void onItemClick(View view, int i) {
        ContactLayoutModel layoutModel = allMembers.get(i);
        if (layoutModel.checked) {
            layoutModel.checked = false;
            for (ContactLayoutModel temp : selectedMembers) {
                // A reference comparison is enough, because every chip takes its member from the
                // row it mirrors.
                if (layoutModel.member == temp.member) {
                    selectedMembers.remove(temp);
                    break;
                }
            }
        } else {
            layoutModel.checked = true;
            ContactLayoutModel add = new ContactLayoutModel();
            add.viewType = 1;
            add.member = layoutModel.member;
            selectedMembers.add(add);
        }
        refreshMemberList();
        updateSelectAllButton();
        updateSubmitButton();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The right-hand toolbar text also serves as the select-all state, which onClick reads back.
     * It shows "取消全选" only when every row is chosen and there is at least one row, so an empty
     * list shows "全选".
     */
    private void updateSelectAllButton() {
        if (selectedMembers.size() == allMembers.size() && selectedMembers.size() != 0) {
            mToolbar.setRight("取消全选");
        } else {
            mToolbar.setRight("全选");
        }
    }

    /**
     * Three chips give "确定(3)". With none chosen the button is made unclickable and shows plain
     * "确定". The method also owns the chip adapter, created on first call without an item click
     * listener, so every change to selectedMembers has to pass through here to be shown.
     */
    private void updateSubmitButton() {
        if (selectedMembers.size() > 0) {
            mBtnSubmit.setClickable(true);
            mBtnSubmit.setText(String.format("确定(%s)", String.valueOf(selectedMembers.size())));
        } else {
            mBtnSubmit.setClickable(false);
            mBtnSubmit.setText("确定");
        }
        if (null == selectedAdapter) {
            selectedAdapter = new ContactLayoutAdapter(this, selectedMembers, null);
            mRvChoose.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Attaches or notifies the member adapter. Then it shows either the list with the selection
     * bar, or the empty view when allMembers has no rows.
     */
    private void refreshMemberList() {
        if (null == memberAdapter) {
            memberAdapter = new ContactLayoutAdapter(this, allMembers, this);
            mRecyclerView.setAdapter(memberAdapter);
        } else
            memberAdapter.notifyDataSetChanged();

        if (allMembers.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLlChoose.setVisibility(View.GONE);
            mllEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlChoose.setVisibility(View.VISIBLE);
            mllEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when no result Intent comes back.
        if (data == null) return;

        // Only result code 1000 is handled, whatever the request code. The activity then finishes
        // at once and passes the result on.
        if (resultCode == 1000) {
            // With people already chosen, the search result is merged with them by id, and a
            // chosen entry wins when both have the same id. For example, chosen ids {5, 7} and
            // returned ids {7, 9} give three people and a name of the form "…等3人". With nothing
            // chosen, the search result passes through unchanged.
            if (selectedMembers.size() > 0) {
                String persons = data.getStringExtra("dutyList");
                if (!isEmpty(persons)) {
                    List<ProfileModel> usersPage = new Gson().fromJson(persons, new TypeToken<List<ProfileModel>>() {
                    }.getType());
                    // 合并已选成员与搜索返回的成员，按 id 去重
                    Map<Long, ProfileModel> idMaps = new HashMap<>();
                    for (ContactLayoutModel model : selectedMembers) {
                        idMaps.put(model.member.getId(), model.member);
                    }
                    for (ProfileModel model : usersPage) {
                        if (!idMaps.containsKey(model.getId())) {
                            idMaps.put(model.getId(), model);
                        }
                    }
                    ArrayList<ProfileModel> mergedList = new ArrayList<>(idMaps.values());
                    // "dutyList" and its "name" summary are rewritten for the merged list.
                    data.putExtra("dutyList", new Gson().toJson(mergedList));
                    data.putExtra("name", mergedList.get(0).getName() + "等" + mergedList.size() + "人");
                }
            }
            setResult(1000, data);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_container: //返回
                finish();
                break;
            // Copies only id and name into fresh ProfileModels, so the returned JSON carries just
            // those two fields. If the first chip is named A and there are three chips, the name
            // is "A等3人".
            case R.id.btn_submit: { //确定
                // Required because users.get(0) below needs at least one entry.
                if (selectedMembers.size() == 0) {
                    return;
                }
                List<ProfileModel> users = new ArrayList<>();
                for (ContactLayoutModel model : selectedMembers) {
                    ProfileModel user = new ProfileModel();
                    user.setId(model.member.getId());
                    user.setName(model.member.getName());
                    users.add(user);
                }

                String name = users.get(0).getName() + "等" + users.size() + "人";
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("dutyList", new Gson().toJson(users));
                setResult(1000, intent);
                finish();
            }
            break;
            // The current toolbar text decides the direction. "取消全选" unchecks every row; any other
            // text checks every row and gives each one a new chip. selectedMembers is cleared
            // first so chips are never duplicated.
            case R.id.toolbar_right_container: { //全选
                String selectText = mToolbar.getRightTextView().getText().toString();
                selectedMembers.clear();
                if (selectText.equals("取消全选")) {
                    for (ContactLayoutModel model : allMembers) {
                        model.checked = false;
                    }
                    mToolbar.setRight("全选");
                } else {
                    for (ContactLayoutModel model : allMembers) {
                        model.checked = true;
                        ContactLayoutModel add = new ContactLayoutModel();
                        add.viewType = 1;
                        add.member = model.member;
                        selectedMembers.add(add);
                    }
                    // The toolbar text is set here directly instead of through
                    // updateSelectAllButton.
                    mToolbar.setRight("取消全选");
                }
                refreshMemberList();
                updateSubmitButton();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to Umeng analytics, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
