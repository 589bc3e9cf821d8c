package com.mirelia.yijiantong.ui.activity.contact;

import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.ui.activity.contact.DirectoryTest.list;
import static com.mirelia.yijiantong.ui.activity.contact.DirectoryTest.open;
import static com.mirelia.yijiantong.ui.activity.contact.DirectoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.remote.api.FriendApi;
import com.mirelia.yijiantong.ui.activity.MainActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends: requests, list, detail, remark, phone contacts. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /** 王芳 (13800000003) asks 李明 (13800000002) to be friends. */
    static void requestFromWangFang() {
        logIn("13800000003");
        new FriendApi().addFriend(RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"13800000002\",\"name\":\"王芳\",\"remark\":\"我是王芳\"}")).toBlocking().first();
    }

    /** Logs in as 李明 and opens my friends from the address-book settings. */
    static MyFriendActivity friends() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        ((ViewGroup) main.findViewById(R.id.ctb_tab)).getChildAt(1).performClick();
        main.findViewById(R.id.llSetting).performClick();
        AddressBookSettingActivity setting = open(main, AddressBookSettingActivity.class);
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        setting.findViewById(R.id.ll_my_friends).performClick();
        return open(setting, MyFriendActivity.class);
    }

    /** J16: a request is agreed on its detail; the friend then shows in the list and gets a remark. */
    @Test
    public void agreeRequestThenRemarkFriend() {
        requestFromWangFang();
        MyFriendActivity friends = friends();
        friends.findViewById(R.id.mLlNewFriend).performClick();
        NewFriendsActivity requests = open(friends, NewFriendsActivity.class);
        list(requests).getChildAt(0).findViewById(R.id.container).performClick();
        MyFriendDetailActivity request = open(requests, MyFriendDetailActivity.class);
        assertEquals("我是王芳", text(request, R.id.tv_apply_remark));
        request.findViewById(R.id.mTvAgree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitFor(() -> text(request, R.id.tv_status).equals("申请已同意"));

        RecyclerView rows = list(friends);
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        MyFriendDetailActivity friend = open(friends, MyFriendDetailActivity.class);
        assertEquals("13800000003", text(friend, R.id.tv_phone));
        friend.findViewById(R.id.mTvRemark).performClick();
        Intent ask = shadowOf(friend).getNextStartedActivity();
        AddFriendRemarkActivity remark = Robolectric.buildActivity(AddFriendRemarkActivity.class, ask).setup().get();
        ((EditText) remark.findViewById(R.id.et_nick_name)).setText("芳芳");
        ((EditText) remark.findViewById(R.id.et_desc)).setText("老同学");
        remark.findViewById(R.id.toolbar_right_container).performClick();
        waitFor(remark::isFinishing);
        shadowOf(friend).receiveResult(ask, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("芳芳", text(friend, R.id.tv_name));
        assertEquals("老同学", text(friend, R.id.mTvRemark));
        waitFor(() -> ContactsTest.names(rows).equals("芳芳,"));
    }

    /** J16: the request tabs split received, sent and handled requests; refusing from the list moves it. */
    @Test
    public void requestTabsAndRefuseFromList() {
        requestFromWangFang();
        logIn("13800000002");
        new FriendApi().addFriend(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13800000004\"}")).toBlocking().first();
        MyFriendActivity friends = friends();
        friends.findViewById(R.id.mLlNewFriend).performClick();
        NewFriendsActivity requests = open(friends, NewFriendsActivity.class);
        RecyclerView rows = list(requests);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.textRefuse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        ViewGroup tabs = requests.findViewById(R.id.tabLayout);
        tabs.getChildAt(1).performClick();
        assertEquals("等待验证", result(rows));
        tabs.getChildAt(2).performClick();
        assertEquals("已拒绝", result(rows));
    }

    static String result(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals(1, rows.getChildCount());
        return text(rows.getChildAt(0), R.id.textResult);
    }

    /** The phone's contacts: 王芳 uses the app, 陈一 does not, and the user's own number. */
    static void phoneContacts() {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                for (String[] c : new String[][]{{"王芳", "+86 138 0000 0003"}, {"陈一", "13911112222"}, {"我", "13800000002"}}) {
                    rows.addRow(new Object[]{c[1], c[0], null});
                }
                return rows;
            }

            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    /** J17: phone contacts are matched; one is invited by SMS, one gets a friend request. */
    @Test
    public void inviteAndRequestPhoneContacts() {
        phoneContacts();
        MyFriendActivity friends = friends();
        friends.findViewById(R.id.mLlPhoneList).performClick();
        PhoneContactListActivity phone = open(friends, PhoneContactListActivity.class);
        RecyclerView rows = list(phone);
        waitFor(() -> ((TextView) rows.getChildAt(1).findViewById(R.id.tv_add)).getText().toString().equals("添加"));
        assertEquals("陈一,王芳,", ContactsTest.names(rows));
        assertEquals("邀请", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_add)).getText().toString());

        shadowOf(phone.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        rows.getChildAt(0).findViewById(R.id.tv_add).performClick();
        Intent sms = shadowOf(phone).getNextStartedActivity();
        assertEquals("smsto:13911112222", sms.getDataString());

        rows.getChildAt(1).findViewById(R.id.tv_add).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_content)).setText("我是李明");
        ask.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "申请已发出".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) phone.findViewById(R.id.view_input_search_edit)).setText("陈");
        assertEquals("陈一,", ContactsTest.names(rows));
    }
}
