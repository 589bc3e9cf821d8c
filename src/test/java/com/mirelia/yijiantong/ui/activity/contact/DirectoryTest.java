/*
 * Robolectric tests of the company directory and a colleague's card, plus the static helpers that
 * ContactsTest and FriendsTest import. Robolectric records the intents a screen starts instead of
 * launching them. A test therefore taps, and then open() pops the next recorded intent, checks its
 * target and builds that activity. list() and find() locate the screen's RecyclerView, text()
 * reads a TextView, and search() drives the shared search box.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.tab;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.StartApp;
import com.mirelia.yijiantong.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company directory and a colleague's card. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /**
     * Pops recorded intents in start order until one names a component. If the record runs out,
     * getNextStartedActivity returns null and the dereference fails the test.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(from).getNextStartedActivity(); // skips permission requests
        // Compares class names, so a tap that leads to the wrong screen fails here rather than
        // later.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The screen's (first) list, once it shows rows. */
    static RecyclerView list(Activity a) {
        // Searches depth first from the decor view; the first RecyclerView in child order is the
        // one used.
        RecyclerView list = find(a.getWindow().getDecorView());
        // If the screen has no RecyclerView, find returns null and this condition throws.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    static RecyclerView find(View v) {
        // A RecyclerView is returned as it is, so lists nested inside it are never reached.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view has the id.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types a key into the screen's search box and presses the keyboard's search key. */
    static void search(Activity screen, String key) {
        // Every search screen must use the id view_input_search_edit for its box.
        EditText box = screen.findViewById(R.id.view_input_search_edit);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** J12: the address-book tab opens the company; its search finds a department, nothing for an unknown name, and a colleague whose row opens the card; then a department and a member's card. */
    @Test
    public void browseCompanyToColleague() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        tab(main, 1);
        tap(main.findViewById(R.id.llCompany));
        CompanyActivity company = open(main, CompanyActivity.class);
        RecyclerView rows = list(company);
        assertEquals(3, rows.getAdapter().getItemCount());

        tap(company.findViewById(R.id.view_input_search_edit));
        SearchActivity search = open(company, SearchActivity.class);
        // Uses find, not list, because the result list may have no rows before the first search,
        // and list would wait for rows.
        RecyclerView found = find(search.getWindow().getDecorView());
        search(search, "质量部");
        // The condition checks the text that StartApp.texts gathers from the result list.
        waitFor(() -> StartApp.texts(found, new StringBuilder()).toString().contains("质量部"));
        assertEquals(1, found.getChildCount());
        // A department hit shows its headcount as the subtitle.
        assertEquals("(1人)", text(found.getChildAt(0), R.id.tv_sub_title));
        search(search, "无此人");
        // No match shows a placeholder inside the list rather than clearing it.
        waitFor(() -> StartApp.texts(found, new StringBuilder()).toString().contains("暂未搜索到结果"));
        search(search, "李明");
        waitFor(() -> StartApp.texts(found, new StringBuilder()).toString().contains("李明"));
        tap(found.getChildAt(0).findViewById(R.id.ll_item));
        ProfileActivity card = open(search, ProfileActivity.class);
        waitFor(() -> text(card, R.id.tv_userName).equals("李明"));

        // rows still belongs to the company screen, which stays alive while the search screen and
        // the card are built.
        tap(rows.getChildAt(0).findViewById(R.id.ll_item));
        DepartmentActivity department = open(company, DepartmentActivity.class);
        tap(list(department).getChildAt(0).findViewById(R.id.ll_item));
        ProfileActivity profile = open(department, ProfileActivity.class);
        waitFor(() -> text(profile, R.id.tv_userName).equals("张工"));
        assertEquals("示例建设集团-安全部", text(profile, R.id.tv_companyName));
    }

    /** J13: a colleague's card: text them, add a private remark, open the more-info page. */
    @Test
    public void colleagueCardSmsAndRemark() {
        logIn("13800000002");
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("employeeId", 301L);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, card).setup().get();
        // The phone appears once the card's detail has loaded, and the phone menu below relies on
        // that detail.
        waitFor(() -> text(profile, R.id.tv_phone).equals("13800000001"));
        // Granted before the tap so that the SMS path starts an activity rather than a permission
        // request.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        tap(profile.findViewById(R.id.ll_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_send_sms));
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // The SMS intent's data is the smsto: URI of the loaded phone.
        assertEquals("smsto:13800000001", shadowOf(profile).getNextStartedActivity().getDataString());

        tap(profile.findViewById(R.id.ll_notice));
        // ll_notice starts AddNoticeActivity; the intent is kept so that the result can be
        // replayed to the card below.
        Intent request = shadowOf(profile).getNextStartedActivity();
        AddNoticeActivity notice = Robolectric.buildActivity(AddNoticeActivity.class, request).setup().get();
        ((EditText) notice.findViewById(R.id.et_nick_name)).setText("老张");
        ((EditText) notice.findViewById(R.id.et_desc)).setText("安全部负责人");
        tap(notice.findViewById(R.id.toolbar_right_container));
        waitFor(notice::isFinishing);
        // receiveResult delivers the notice screen's result code and data to the card's
        // onActivityResult.
        shadowOf(profile).receiveResult(request, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertEquals("老张", text(profile, R.id.tv_notice));
        // A second card built from the same intent must also load 老张, showing that the remark was
        // stored and not only displayed.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class, card).setup().get();
        waitFor(() -> text(again, R.id.tv_notice).equals("老张"));

        tap(again.findViewById(R.id.tv_more));
        MoreProfileNoticeActivity more = open(again, MoreProfileNoticeActivity.class);
        assertEquals(3, ((RecyclerView) more.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("安全部负责人", text(list(more).getChildAt(2), R.id.Info));
    }

    /** J13: on a card whose detail could not load (the server is down), 打电话 and 发短信 do nothing. */
    @Test
    public void cardWithoutDetailIgnoresCallAndSms() {
        logIn("13800000002");
        // Stops the test backend so that the card's detail request fails with the connection-error
        // toast.
        backend.stop();
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("employeeId", 301L);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, card).setup().get();
        waitFor(() -> "连接服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // Both permissions are granted so that an empty record below is not caused by a permission
        // request.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        tap(profile.findViewById(R.id.ll_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_call_phone));
        tap(profile.findViewById(R.id.ll_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_send_sms));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** J13: one's own card offers no private remark; its department row opens that department. */
    @Test
    public void ownCardHasNoRemarkAndOpensDepartment() {
        logIn("13800000002");
        // 302 is the logged-in user's own id, as the 李明 name checked below shows.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("employeeId", 302L);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, card).setup().get();
        waitFor(() -> text(profile, R.id.tv_userName).equals("李明"));
        // ll_notice is hidden entirely on one's own card.
        assertEquals(View.GONE, profile.findViewById(R.id.ll_notice).getVisibility());
        tap(profile.findViewById(R.id.detail_company_rl));
        DepartmentActivity department = open(profile, DepartmentActivity.class);
        // The department list's first row is the user's own entry.
        assertEquals("李明", text(list(department).getChildAt(0), R.id.tv_main_text));
    }
}
