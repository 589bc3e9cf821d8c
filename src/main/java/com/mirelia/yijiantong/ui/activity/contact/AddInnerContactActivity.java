/*
 * Lists employees page by page and lets the user add each one as a contact. initData posts a page
 * request built from the current user, the minEmployeeId cursor and pageSize. The JSON reply
 * arrives in showMessage2, which appends it to contacts, moves the cursor to the last id and
 * redraws through refreshList. Pull-to-refresh resets the cursor to 0 so the next reply replaces
 * the list. Adding a row sends its id through the presenter, and showProgress removes the row at
 * the given position and posts an ADDCONTACT event.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.ContactPresenter;
import com.mirelia.yijiantong.mvp.view.MessageView;
import com.mirelia.yijiantong.ui.adapter.ProfileAdapter2;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddInnerContactActivity extends BaseMvpActivity<ContactPresenter> implements View.OnClickListener, OnRefreshLoadMoreListener, MessageView, OnItemClickListener {

    CustomToolbar mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    InputSearch mInputSearch;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private ProfileAdapter2 adapter;
    /**
     * Paging cursor. 0 means the first page; after a reply it holds the id of the last item
     * received and is sent with the next request.
     */
    private long minEmployeeId = 0;
    /**
     * Sent as count. A reply shorter than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Rows shown in the list. Positions from item clicks and from showProgress index into this
     * list.
     */
    private List<ProfileModel> contacts = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolbar.setTitle("添加常用联系人");
        mToolbar.setListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mInputSearch.setVisibility(View.VISIBLE);
        mInputSearch.setHintText("搜索姓名/职务/手机号/备注");
        mInputSearch.setOnViewClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View view) {
                // Tapping the search field opens SearchNotContactActivity with a fade; it does not
                // filter this list.
                startActivity(new Intent(AddInnerContactActivity.this, SearchNotContactActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mInputSearch.setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Installs the adapter over the still-empty list, so later pages only need a notify.
        refreshList();
    }

    /**
     * Creates the adapter on the first call and only notifies it after that. It also ends both the
     * refresh and the load-more animations, so every reply, even an empty one, stops the spinner.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new ProfileAdapter2(this, UserSession.getProfile(), contacts, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        ProfileModel profile = contacts.get(position);
        switch (view.getId()) {
            case R.id.textAction:
                //添加内部联系人
                try {
                    JSONObject param = new JSONObject();
                    param.put("contactUid", profile.getId());
                    // Unlike the page request, these ids go into the body as JSON numbers, not
                    // strings. The row position is passed to the presenter along with the body.
                    param.put("employeeId", UserSession.getEmployeeId());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            param.toString());
                    trackEvent("EJT_ADD_INTERNAL", new String[]{"contactUid", "name"}, String.valueOf(profile.getId()), profile.getName());
                    presenter.uploadContactWithType(body, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.container:
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("employeeId", profile.getId());
                intent.putExtra("companyId", UserSession.getCompanyId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_common_contact;
    }

    @Override
    protected void initData() {
        // initData also runs on every refresh and load-more, so the presenter is created only on
        // the first call and reused after that.
        if (presenter == null) {
            presenter = new ContactPresenter(this);
            presenter.attachView(this);
        }
        try {
            JSONObject param = new JSONObject();
            // All three values are sent as strings. For example, after a first page ending with id
            // 57, the next request sends minEmployeeId "57" and count "10".
            param.put("employeeId", String.valueOf(UserSession.getEmployeeId()));
            param.put("minEmployeeId", String.valueOf(minEmployeeId));
            param.put("count", String.valueOf(pageSize));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    param.toString());

            presenter.uploadContactFile(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled because a short earlier page may have turned it off. With the
        // cursor back at 0, the next non-empty reply clears the old rows.
        mRefreshLayout.setEnableLoadMore(true);
        minEmployeeId = 0;
        initData();
    }

    // Load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void showProgress(int position) {
        showToast("添加成功！");
        // The bounds check skips removal for an out-of-range position, such as -1 or an index past
        // a list that has shrunk. The toast, redraw and event still happen in that case.
        if (contacts.size() > position && position >= 0)
            contacts.remove(position);
        adapter.notifyDataSetChanged();
        hiddenKeyBords(mInputSearch);

        EventMessage eventMessage = new EventMessage(EventType.ADDCONTACT);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left_container) {
            hiddenKeyBords(v);
            finish();
        }
    }

    @Override
    public void showMessage2(String message) {
        if (!isEmpty(message)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ProfileModel>>() {
            }.getType();

            List<ProfileModel> temps = gson.fromJson(message, type);
            if (temps != null && temps.size() > 0) {
                // With pageSize 10, a reply of 4 items turns load-more off, while a reply of
                // exactly 10 leaves it on.
                if (temps.size() < pageSize) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // A cursor of 0 means this reply answers a first-page request, so earlier rows are
                // dropped. An empty or null reply skips this whole block and keeps the old rows
                // and cursor.
                if (minEmployeeId == 0) {
                    contacts.clear();
                }
                // The next request starts after the last id in this reply, so the cursor follows
                // the reply's order.
                minEmployeeId = temps.get(temps.size() - 1).getId();
                contacts.addAll(temps);
            }
        }
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter that initData created.
        presenter.clearView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics library records time spent on this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
