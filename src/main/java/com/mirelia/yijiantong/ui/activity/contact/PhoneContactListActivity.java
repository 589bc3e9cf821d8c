/*
 * Shows the phone's contacts with an alphabetical side bar and a search box, marking each contact
 * by its standing on the server. initView asks the presenter for the contacts; showFriendsList
 * drops the user's own number and keeps the rest in displayedContacts, then uploadPhones sends
 * those numbers back to the presenter. onFriendsLoaded sets each contact's status from the reply,
 * copies the list into allContacts and redraws. Typing in the search box filters allContacts into
 * displayedContacts. The add button sends an invitation SMS for status 0, or asks for a remark and
 * adds a friend for status 1.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.FriendsBean;
import com.mirelia.yijiantong.bean.FriendsResponse;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.mvp.view.FriendsView;
import com.mirelia.yijiantong.presenter.FriendsPresenter2;
import com.mirelia.yijiantong.ui.adapter.FriendListAdapter;
import com.mirelia.yijiantong.widget.InputSearch;
import com.mirelia.yijiantong.widget.dialog.InputRemarkDialog;
import com.mirelia.yijiantong.widget.decoration.SideBarDecoration;
import com.mirelia.yijiantong.widget.decoration.provider.IndexTagProvider;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.sidebar.widget.SuperSideBar;
import com.mirelia.yijiantong.util.UserSession;

import com.tbruyelle.rxpermissions.RxPermissions;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneContactListActivity extends BaseMvpActivity<FriendsPresenter2> implements OnItemClickListener, FriendsView, TextWatcher {

    /**
     * Body of the invitation SMS that sendSms prefills.
     */
    private static String shareText = "我发现“e建通”软件真的好用，快通过应用市场搜索“易建通”，一起使用吧！";

    InputSearch mInputSearch;
    SuperSideBar superSideBar;
    RecyclerView mRecyclerView;
    TextView mTvHint;

    private LinearLayoutManager layoutManager;
    private FriendListAdapter adapter;
    /**
     * displayedContacts is the list that the adapter, the side bar and the index decoration read;
     * allContacts is the full marked list that search filters from.
     */
    private List<FriendsBean> displayedContacts = new ArrayList<>();
    private List<FriendsBean> allContacts = new ArrayList<>();
    /**
     * Read by sendSms once the permission result arrives, not at click time.
     */
    private int selectedPosition;

    private void showRemarkDialog(FriendsBean friendsBean) {
        InputRemarkDialog dialog = new InputRemarkDialog(this,
                remark -> presenter.addFriend(friendsBean.getPhone(), friendsBean.getName(), remark));
        DisplayUtils.showCenterDialog(dialog);
    }

    private void requestSmsPermission() {
        // The request completes asynchronously; only a granted result leads to sendSms, otherwise
        // a toast is shown.
        new RxPermissions(PhoneContactListActivity.this).request(new String[]{"android.permission.SEND_SMS"})
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            sendSms();
                        } else {
                            showToast("请打开电话权限");
                        }
                    }
                });
    }

    private void sendSms() {
        FriendsBean friendInfo = displayedContacts.get(selectedPosition);
        // An smsto: URI with the contact's number opens a messaging app with shareText placed in
        // its sms_body extra.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + friendInfo.getPhone()));
        smsIntent.putExtra("sms_body", shareText);
        startActivity(smsIntent);
        // deleteFriend runs right after the SMS screen is launched, without waiting to learn
        // whether the message was sent.
        presenter.deleteFriend(friendInfo.getPhone());
    }


    private void uploadPhones() {
        // Sends {"phoneList": [...]} with the numbers of displayedContacts in list order; an empty
        // list sends an empty array. Any exception is printed and swallowed, so loadFriends is
        // then not called and the statuses stay as they were.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (FriendsBean friendInfo : displayedContacts) {
                jsonArray.put(friendInfo.getPhone());
            }
            jsonObject.put("phoneList", jsonArray);
            presenter.loadFriends(presenter.createJsonBody(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSideBar() {
        // Both the adapter and the side bar are pointed at displayedContacts again before
        // redrawing; an empty list hides the side bar.
        adapter.setItems(displayedContacts);
        adapter.notifyDataSetChanged();
        superSideBar.setIndexData(displayedContacts, false).invalidate();
        if (displayedContacts.size() == 0) {
            superSideBar.setVisibility(View.GONE);
        } else {
            superSideBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApplySent() {
        showToast("申请已发出");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mInputSearch.setTextChangeListener(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Created once here over displayedContacts, so later updates only refill that list and
        // call refreshSideBar.
        adapter = new FriendListAdapter(this, true, displayedContacts, this);
        mRecyclerView.setAdapter(adapter);

        SideBarDecoration.SideBarDecorationBuilder decorationBuilder = SideBarDecoration.SideBarDecorationBuilder.create(new IndexTagProvider() {
            @Override
            public String getIndexTag(int position) {
                // Positions at or past the end of the list get an empty tag, so the decoration
                // does not read beyond displayedContacts when the adapter has more rows than the
                // list.
                return displayedContacts.size() > position ? displayedContacts.get(position).getBaseIndexTag() : "";
            }
        });
        decorationBuilder.setHeaderBackgroundColor(Color.parseColor("#FAFAFA"));
        decorationBuilder.setHeaderHeight(DisplayUtils.dp2px(35, this));
        decorationBuilder.setHeaderTextColor(Color.parseColor("#000000"));
        decorationBuilder.setHeaderTextSize(DisplayUtils.dp2px(12, this));
        decorationBuilder.setHeaderTextLeftMargin(DisplayUtils.dp2px(14, this));
        decorationBuilder.setDividerColor(Color.parseColor("#EEEEEE"));
        decorationBuilder.setDividerHeight(DisplayUtils.dp2px(0.5f, this));
        decorationBuilder.setDividerLeftMargin(DisplayUtils.dp2px(15, this));
        SideBarDecoration sideBarDecoration = decorationBuilder.build();
        mRecyclerView.addItemDecoration(sideBarDecoration);
        superSideBar.setHintView(mTvHint).setHintEnabled(true).setLayoutManager(layoutManager);
        refreshSideBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contact_list;
    }

    @Override
    protected void initView() {
        presenter = new FriendsPresenter2(this);
        presenter.attachView(this);
        displayedContacts.clear();
        presenter.loadContacts();
    }

    @Override
    public void showFriendsList(List<FriendsBean> list) {
        displayedContacts.clear();
        // Only the first entry with the user's own number is removed, and the loop stops at once,
        // which also keeps remove from breaking the for-each iteration. For example, [A, own, B]
        // becomes [A, B]. The caller's list itself is changed.
        if (list.size() > 0) {
            String phone = UserSession.getProfile().getPhone();
            if (!isEmpty(phone)) {
                for (FriendsBean friendInfo : list) {
                    if (TextUtils.equals(friendInfo.getPhone(), phone)) {
                        list.remove(friendInfo);
                        break;
                    }
                }
            }
            displayedContacts.addAll(list);
        }
        // Called even for an empty list, so the presenter lookup runs after every contact load.
        uploadPhones();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onItemClick(View view, int position) {
        selectedPosition = position;
        // Only the add button reacts; contacts with status 2 or any other value get no action.
        if (view.getId() == R.id.tv_add) {
            FriendsBean friendsBean = displayedContacts.get(position);
            if (friendsBean.getStatus() == 0) {
                requestSmsPermission();
            } else if (friendsBean.getStatus() == 1) {
                showRemarkDialog(friendsBean);
            }
        }
    }

    /**
     * Status rules: 2 for numbers in friendList, 1 for numbers in sysList unless already 2, and
     * others keep what they had; onItemClick sends SMS for 0 and offers an add for 1. Friend
     * marks win whichever list holds the number.
     */
    @Override
    public void onFriendsLoaded(FriendsResponse friendsResponse) {
        if (friendsResponse.friendList != null) {
            // The map serves as a set of numbers, so each contact is checked in constant time.
            HashMap<String, String> uploadedMap = new HashMap<>();
            for (String phone : friendsResponse.friendList) {
                uploadedMap.put(phone, phone);
            }
            for (FriendsBean friendInfo : displayedContacts) {
                if (uploadedMap.containsKey(friendInfo.getPhone())) {
                    friendInfo.setStatus(2);
                }
            }
        }
        if (friendsResponse.sysList != null) {
            HashMap<String, String> uploadedMap = new HashMap<>();
            for (String phone : friendsResponse.sysList) {
                uploadedMap.put(phone, phone);
            }
            for (FriendsBean friendInfo : displayedContacts) {
                if (uploadedMap.containsKey(friendInfo.getPhone())) {
                    if (friendInfo.getStatus() < 2) {
                        friendInfo.setStatus(1);
                    }
                }
            }
        }
        // allContacts is copied only after the statuses are set, so search results carry them;
        // both lists share the same contact objects.
        allContacts.clear();
        allContacts.addAll(displayedContacts);
        refreshSideBar();
    }

    @Override
    public void showMessage(String message) {
        // Redraws from displayedContacts as it stands, without reloading.
        showToast(message);
        refreshSideBar();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty query restores every contact from allContacts; otherwise a contact stays if its
        // name or number contains the text, matching case-sensitively, so "138" keeps 13800001111.
        // allContacts is empty until onFriendsLoaded has run, so searching earlier empties the
        // list.
        String content = s.toString();
        displayedContacts.clear();
        if (isEmpty(content)) {
            displayedContacts.addAll(allContacts);
        } else {
            for (FriendsBean friendInfo : allContacts) {
                if (friendInfo.getName().contains(content) || friendInfo.getPhone().contains(content)) {
                    displayedContacts.add(friendInfo);
                }
            }
        }
        refreshSideBar();
    }
}
