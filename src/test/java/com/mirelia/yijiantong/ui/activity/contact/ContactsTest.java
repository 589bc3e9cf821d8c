/*
 * Robolectric tests of the common-contacts screens, driven by taps as a user would make them.
 * contacts() logs in as 13800000002, switches MainActivity to tab 1 and opens ContactListActivity.
 * names() flattens the laid-out rows into one string, in which a row without a name view shows as
 * "|" and a named row as "name,", so one assertion checks both groups and their order. Data is
 * seeded through ContactApi before a screen opens, and after each tap the started screen is built
 * with DirectoryTest.open.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.ui.activity.contact.DirectoryTest.list;
import static com.mirelia.yijiantong.ui.activity.contact.DirectoryTest.open;
import static com.mirelia.yijiantong.ui.activity.contact.DirectoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.bean.AddContactRequest;
import com.mirelia.yijiantong.remote.api.ContactApi;
import com.mirelia.yijiantong.ui.activity.MainActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Common contacts: list, search, remove, add inner and outer, edit outer. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Logs in as 李明 and opens the common contacts from the address-book tab. */
    static ContactListActivity contacts() {
        // The Intent returned by logIn is used as MainActivity's start intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        TestMyApplication.tab(main, 1);
        // The tap only records a started intent; open() pops it and builds ContactListActivity
        // from it.
        tap(main.findViewById(R.id.llContact));
        return open(main, ContactListActivity.class);
    }

    /** The visible names of a contact list, in order. */
    static String names(RecyclerView list) {
        // Runs pending main-looper tasks so adapter changes are laid out before the children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        // Counts laid-out child views, not adapter items, so rows scrolled off the screen are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Row layouts name their text view differently; the ids are tried in this order and
            // the first one found wins.
            View name = list.getChildAt(i).findViewById(R.id.tv_username);
            if (name == null) name = list.getChildAt(i).findViewById(R.id.tv_main_text);
            if (name == null) name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name == null) name = list.getChildAt(i).findViewById(R.id.textName);
            // A row with none of these ids adds a bare "|" with no comma, as the group rows do in
            // "|添加外部联系人,客户甲,".
            out.append(name == null ? "|" : ((TextView) name).getText() + ",");
        }
        return out.toString();
    }

    /** J14: the list shows both groups, search finds an outer contact, a long-press removes it. */
    @Test
    public void listSearchAndRemove() {
        logIn("13800000002");
        AddContactRequest out = new AddContactRequest();
        out.contact = "13900000009";
        out.realname = "客户甲";
        // toBlocking().first() blocks until the first emission, so the contact exists before the
        // list loads; an error emission throws and fails the test.
        new ContactApi().addOutContact(null, out).toBlocking().first();
        new ContactApi().addInnerContact(RequestBody.create(MediaType.parse("application/json"), "{\"contactUid\":301}")).toBlocking().first();

        ContactListActivity contacts = contacts();
        RecyclerView rows = list(contacts);
        // 6 items: for each group, one unnamed row, its add row and one contact (客户甲 outside, 张工
        // inner).
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("|添加外部联系人,客户甲,|添加企业联系人,张工,", names(rows));

        tap(contacts.findViewById(R.id.view_input_search_edit));
        // Tapping the search box starts SearchContactActivity instead of editing in place.
        SearchContactActivity search = open(contacts, SearchContactActivity.class);
        EditText key = search.findViewById(R.id.view_input_search_edit);
        key.setText("客户");
        // Simulates pressing the keyboard's search key once the text is set.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search);
        assertEquals("客户甲,", names(found));
        tap(found.getChildAt(0).findViewById(R.id.ll_item));
        // An outside result opens AddOutContactActivity with the stored phone in its phone field.
        assertEquals("13900000009", text(open(search, AddOutContactActivity.class), R.id.et_phone));

        // Child 2 is 客户甲, because 0 is the unnamed row and 1 the add row. The long press brings up
        // a confirmation whose tv_right is tapped.
        rows.getChildAt(2).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // The same RecyclerView is read again, so the row must vanish without the screen being
        // reopened.
        assertEquals("|添加外部联系人,|添加企业联系人,张工,", names(rows));
        // A fresh screen must count 5 items, one fewer than before, showing that the removal
        // reached the backend and not only the adapter.
        RecyclerView reloaded = list(contacts());
        waitFor(() -> reloaded.getAdapter().getItemCount() == 5);
    }

    /** J15: add a colleague and an outside contact from the list, then edit the outside one. */
    @Test
    public void addInnerAndOuterThenEditOuter() {
        ContactListActivity contacts = contacts();
        RecyclerView rows = list(contacts);
        // With both groups empty, child 3 is the add-inner row: 0 and 2 are unnamed and 1 is
        // add-outer.
        tap(rows.getChildAt(3));
        AddInnerContactActivity inner = open(contacts, AddInnerContactActivity.class);
        RecyclerView colleagues = list(inner);
        assertEquals(2, colleagues.getAdapter().getItemCount());
        tap(colleagues.getChildAt(0).findViewById(R.id.textAction));
        waitFor(() -> colleagues.getAdapter().getItemCount() == 1);
        waitFor(() -> names(rows).equals("|添加外部联系人,|添加企业联系人,张工,"));

        tap(rows.getChildAt(1));
        AddOutContactActivity outer = open(contacts, AddOutContactActivity.class);
        ((EditText) outer.findViewById(R.id.et_name)).setText("客户乙");
        ((EditText) outer.findViewById(R.id.et_phone)).setText("13900000008");
        tap(outer.findViewById(R.id.btn_add));
        waitFor(outer::isFinishing);
        waitFor(() -> names(rows).equals("|添加外部联系人,客户乙,|添加企业联系人,张工,"));

        // Child 2 is now 客户乙; tapping it opens the same screen in edit form, with tv_update.
        tap(rows.getChildAt(2));
        AddOutContactActivity detail = open(contacts, AddOutContactActivity.class);
        ((EditText) detail.findViewById(R.id.et_remark)).setText("供应商");
        tap(detail.findViewById(R.id.tv_update));
        waitFor(detail::isFinishing);
        // the list reloads after the update: reopen the row until it carries the new remark
        waitFor(() -> {
            tap(rows.getChildAt(2));
            return "供应商".equals(text(open(contacts, AddOutContactActivity.class), R.id.et_remark));
        });
        assertEquals("|添加外部联系人,客户乙,|添加企业联系人,张工,", names(rows));
    }

    /** J15: a colleague found through the search of the add screen is added from the results. */
    @Test
    public void addColleagueFoundBySearch() {
        ContactListActivity contacts = contacts();
        tap(list(contacts).getChildAt(3));
        AddInnerContactActivity inner = open(contacts, AddInnerContactActivity.class);
        tap(inner.findViewById(R.id.view_input_search_edit));
        SearchNotContactActivity search = open(inner, SearchNotContactActivity.class);
        DirectoryTest.search(search, "王");
        RecyclerView found = list(search);
        assertEquals(1, found.getAdapter().getItemCount());
        // a search with no match shows no one, not the previous results
        DirectoryTest.search(search, "无此人");
        // "|" means a single unnamed row and no colleague rows.
        waitFor(() -> names(found).equals("|"));
        DirectoryTest.search(search, "王");
        waitFor(() -> names(found).equals("王芳,"));
        tap(found.getChildAt(0).findViewById(R.id.textAction));
        waitFor(() -> found.getAdapter().getItemCount() == 0);
        waitFor(() -> names(list(contacts)).equals("|添加外部联系人,|添加企业联系人,王芳,"));
    }

    /** J13, J15: the forms refuse a phone that is not 11 digits and a blank remark name, and stay open. */
    @Test
    public void formsRefuseBadInput() {
        logIn("13800000002");
        AddOutContactActivity outer = Robolectric.setupActivity(AddOutContactActivity.class);
        ((EditText) outer.findViewById(R.id.et_name)).setText("客户丙");
        ((EditText) outer.findViewById(R.id.et_phone)).setText("1390000000");
        tap(outer.findViewById(R.id.btn_add));
        assertEquals("请输入合法手机号", ((EditText) outer.findViewById(R.id.et_phone)).getError().toString());

        Intent card = new Intent(outer, AddNoticeActivity.class).putExtra("employeeId", 301L);
        AddNoticeActivity notice = Robolectric.buildActivity(AddNoticeActivity.class, card).setup().get();
        ((EditText) notice.findViewById(R.id.et_nick_name)).setText("  ");
        tap(notice.findViewById(R.id.toolbar_right_container));
        assertEquals("请输入备注名", ((EditText) notice.findViewById(R.id.et_nick_name)).getError().toString());
        // Idles first, so a finish queued by either tap would show up before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(outer.isFinishing() || notice.isFinishing());
    }
}
