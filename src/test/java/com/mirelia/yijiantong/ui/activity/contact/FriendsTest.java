/*
 * Robolectric tests of the friends feature. Requests are seeded by logging in as the sender and
 * calling FriendApi, blocking on the first emission. Only then does friends() log in as 李明
 * (13800000002) and reach MyFriendActivity through the address-book settings. Screens started for
 * a result are built by hand from the recorded intent, and their result is replayed with
 * receiveResult. phoneContacts() registers a contacts provider that serves the same three rows to
 * every query.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.tap;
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
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.remote.api.FriendApi;
import com.mirelia.yijiantong.ui.activity.MainActivity;

import java.util.List;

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
        // The request is sent after logging in as 13800000003, the sender named in the body.
        logIn("13800000003");
        new FriendApi().addFriend(RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"13800000002\",\"name\":\"王芳\",\"remark\":\"我是王芳\"}")).toBlocking().first();
    }

    /** Logs in as 李明 and opens my friends from the address-book settings. */
    static MyFriendActivity friends() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        TestMyApplication.tab(main, 1);
        tap(main.findViewById(R.id.llSetting));
        AddressBookSettingActivity setting = open(main, AddressBookSettingActivity.class);
        // READ_CONTACTS is granted before my friends opens; the phone-contacts list is reached
        // from that screen.
        shadowOf(setting.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        tap(setting.findViewById(R.id.ll_my_friends));
        return open(setting, MyFriendActivity.class);
    }

    /** J16: a request is agreed on its detail; the friend then shows in the list and gets a remark. */
    @Test
    public void agreeRequestThenRemarkFriend() {
        requestFromWangFang();
        MyFriendActivity friends = friends();
        tap(friends.findViewById(R.id.mLlNewFriend));
        NewFriendsActivity requests = open(friends, NewFriendsActivity.class);
        // Row 0 is 王芳's request, the only one seeded in this test.
        tap(list(requests).getChildAt(0).findViewById(R.id.container));
        MyFriendDetailActivity request = open(requests, MyFriendDetailActivity.class);
        assertEquals("我是王芳", text(request, R.id.tv_apply_remark));
        tap(request.findViewById(R.id.mTvAgree));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> text(request, R.id.tv_status).equals("申请已同意"));

        // The friends screen built earlier is read again, and 王芳 must now be its row 0.
        RecyclerView rows = list(friends);
        tap(rows.getChildAt(0).findViewById(R.id.ll_item));
        MyFriendDetailActivity friend = open(friends, MyFriendDetailActivity.class);
        assertEquals("13800000003", text(friend, R.id.tv_phone));
        tap(friend.findViewById(R.id.mTvRemark));
        Intent ask = shadowOf(friend).getNextStartedActivity();
        // Built by hand from the recorded intent so that its result can be replayed to the detail
        // through receiveResult.
        AddFriendRemarkActivity remark = Robolectric.buildActivity(AddFriendRemarkActivity.class, ask).setup().get();
        ((EditText) remark.findViewById(R.id.et_nick_name)).setText("芳芳");
        ((EditText) remark.findViewById(R.id.et_desc)).setText("老同学");
        tap(remark.findViewById(R.id.toolbar_right_container));
        waitFor(remark::isFinishing);
        shadowOf(friend).receiveResult(ask, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        // The remark name replaces the shown name, and the description fills the remark line.
        assertEquals("芳芳", text(friend, R.id.tv_name));
        assertEquals("老同学", text(friend, R.id.mTvRemark));
        // The list row then shows the remark name instead of 王芳.
        waitFor(() -> ContactsTest.names(rows).equals("芳芳,"));
    }

    /** J16: the request tabs split received, sent and handled requests; refusing and agreeing from the list move them. */
    @Test
    public void requestTabsAndRefuseFromList() {
        // Three requests: 王芳 and 13800000004 each ask 李明, and 李明 asks 13800000001. The received
        // tab therefore lists 2.
        requestFromWangFang();
        logIn("13800000004");
        new FriendApi().addFriend(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13800000002\"}")).toBlocking().first();
        logIn("13800000002");
        new FriendApi().addFriend(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13800000001\"}")).toBlocking().first();
        MyFriendActivity friends = friends();
        // Uses find, not list, because my friends may have no rows yet and list would wait for
        // one.
        RecyclerView friendRows = DirectoryTest.find(friends.getWindow().getDecorView());
        tap(friends.findViewById(R.id.mLlNewFriend));
        NewFriendsActivity requests = open(friends, NewFriendsActivity.class);
        RecyclerView rows = list(requests);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Refusing row 0 leaves one received request; the one agreed next is whichever row is then
        // at index 0.
        tap(TestMyApplication.row(rows, 0).findViewById(R.id.textRefuse));
        confirm();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // agreeing from the list shows the new friend in my friends at once
        tap(TestMyApplication.row(rows, 0).findViewById(R.id.textAgree));
        confirm();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // The sender agreed from the list must appear in the friends screen's list while that
        // screen stays open.
        waitFor(() -> ContactsTest.names(friendRows).equals("赵强,"));
        ViewGroup tabs = requests.findViewById(R.id.tabLayout);
        // Tab 1 holds the sent request, still waiting; tab 2 holds the handled ones, the refused
        // one before the agreed one. The same RecyclerView serves every tab.
        tap(tabs.getChildAt(1));
        assertEquals("等待验证,", results(rows));
        tap(tabs.getChildAt(2));
        assertEquals("已拒绝,已同意,", results(rows));
    }

    /** Taps 同意/拒绝 on the confirmation on screen; a request still under way may show its loading dialog above it meanwhile. */
    private static void confirm() {
        // Scans from the latest shown dialog backwards and taps the first one still showing that
        // has tv_right. A loading dialog lacks tv_right and is passed over.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_right) != null) {
                tap(shown.get(i).findViewById(R.id.tv_right));
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    static String results(RecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        // Each laid-out row contributes its textResult plus a comma, so an empty list gives "".
        for (int i = 0; i < rows.getChildCount(); i++) out.append(text(rows.getChildAt(i), R.id.textResult)).append(',');
        return out.toString();
    }

    /** The phone's contacts: 王芳 uses the app, 陈一 does not, and the user's own number. */
    static void phoneContacts() {
        // Queries for the ContactsContract authority reach this provider. The uri, selection,
        // arguments and order are all ignored.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                // The cursor takes the caller's projection, and addRow fills it as number, name,
                // null. The app must therefore ask for three columns in that order; a projection
                // of another length makes addRow throw IllegalArgumentException.
                MatrixCursor rows = new MatrixCursor(columns);
                // 王芳's number is stored with +86 and spaces, yet it must still match the user
                // 13800000003. The own number is left out of the list asserted below.
                for (String[] c : new String[][]{{"王芳", "+86 138 0000 0003"}, {"陈一", "13911112222"}, {"我", "13800000002"}}) {
                    rows.addRow(new Object[]{c[1], c[0], null});
                }
                return rows;
            }

            // Only query returns data; the other methods do nothing.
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
        tap(friends.findViewById(R.id.mLlPhoneList));
        PhoneContactListActivity phone = open(friends, PhoneContactListActivity.class);
        RecyclerView rows = list(phone);
        // The condition holds once row 1 shows 添加, the label given to a contact who uses the app.
        waitFor(() -> ((TextView) rows.getChildAt(1).findViewById(R.id.tv_add)).getText().toString().equals("添加"));
        // 陈一 comes before 王芳, and the own number is absent.
        assertEquals("陈一,王芳,", ContactsTest.names(rows));
        // A contact who does not use the app is offered 邀请 instead.
        assertEquals("邀请", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_add)).getText().toString());

        shadowOf(phone.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        tap(rows.getChildAt(0).findViewById(R.id.tv_add));
        Intent sms = shadowOf(phone).getNextStartedActivity();
        // Inviting starts an SMS to 陈一's number.
        assertEquals("smsto:13911112222", sms.getDataString());

        tap(rows.getChildAt(1).findViewById(R.id.tv_add));
        // Adding 王芳 opens a dialog for the request message, and tv_right sends it.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_content)).setText("我是李明");
        tap(ask.findViewById(R.id.tv_right));
        waitFor(() -> "申请已发出".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) phone.findViewById(R.id.view_input_search_edit)).setText("陈");
        assertEquals("陈一,", ContactsTest.names(rows));
    }
}
