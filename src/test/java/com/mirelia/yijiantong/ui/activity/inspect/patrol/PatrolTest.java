/*
 * Tests the patrol flow by reusing the InspectTest helpers, with MyApi::addPatrol as the seeding
 * call. Patrol sheets therefore go through the same open, fill-and-submit and reply-and-pass steps
 * as inspection sheets. Each seeded sheet is coded "S" plus its responsible member id, so rows are
 * found by that text. detail() opens a single seeded sheet in either tab for the item and reply
 * tests.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import static com.mirelia.yijiantong.TestMyApplication.row;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.tapItem;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.TestMyApplication.withText;
import static com.mirelia.yijiantong.ui.activity.inspect.InspectTest.assertItemShown;
import static com.mirelia.yijiantong.ui.activity.inspect.InspectTest.fillAndSubmit;
import static com.mirelia.yijiantong.ui.activity.inspect.InspectTest.next;
import static com.mirelia.yijiantong.ui.activity.inspect.InspectTest.replyAndPass;
import static com.mirelia.yijiantong.ui.activity.inspect.InspectTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.ui.activity.inspect.InspectTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Patrols (J32-J35). */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {

    /** Logs in, seeds one patrol sheet "S&lt;member&gt;" per given responsible member and taps the 巡检 tile {@code tile}. */
    private Activity open(String tile, int... chargers) {
        // The tile text picks the screen. Each charger id seeds one sheet before the tile is
        // tapped.
        return InspectTest.open(tile, MyApi::addPatrol, chargers);
    }

    /** J32: a patrol sheet filled like an inspection one is submitted and shown. */
    @Test
    public void createsAPatrolSheet() {
        // No chargers are given, so nothing is seeded for a fresh sheet.
        Activity add = open("新建巡查");
        // fillAndSubmit returns the intent the add screen starts after submitting. Its target must
        // be the patrol detail.
        Intent opened = fillAndSubmit(add);
        assertEquals(PatrolDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PatrolDetailActivity.class, opened).setup().get();
        // The number on the add screen, with its label prefix stripped, must equal the code on the
        // detail.
        waitFor(() -> text(detail, R.id.tv_code).equals(text(add, R.id.tv_num).replace("巡查单号： ", "")));
        assertEquals("巡查记录单", text(detail, R.id.tv_level));
        assertEquals("李明（李明）", text(detail, R.id.tv_receive_name));
    }

    /** J33: the patroller tab lists every sheet, the other tab those to rectify, and the status filter narrows them. */
    @Test
    public void listsPatrolsByDirectionAndStatus() {
        // Seeds S402 and S401, which both show in the default patroller tab.
        Activity list = open("巡查列表", 402, 401);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> withText(rows, "S402") != null && withText(rows, "S401") != null);
        // fl_send switches to the rectify tab. Only S401 stays there, so S402 disappearing is what
        // the next wait detects.
        tap(list.findViewById(R.id.fl_send));
        waitFor(() -> withText(rows, "S402") == null);
        assertNotNull(withText(rows, "S401"));
        tap(list.findViewById(R.id.ll_filter_status));
        // Status option 2 removes S401 as well, leaving no seeded sheet.
        tapItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 2);
        waitFor(() -> withText(rows, "S401") == null);
    }

    /** Opens the list's first sheet in the patroller tab ({@code send} false) or the rectifier tab (true). */
    private Activity detail(boolean send, int charger) {
        // Only one sheet is seeded, so row 0 is that charger's sheet.
        Activity list = open("巡查列表", charger);
        // The tab is switched before waiting, so the wait applies to the tab that will be opened.
        if (send) tap(list.findViewById(R.id.fl_send));
        waitFor(() -> withText(list.findViewById(R.id.recycler_view), "S" + charger) != null);
        Activity detail = next(list, row(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.llContent));
        // The detail loads asynchronously, so its code is awaited before the sheet is used.
        waitFor(() -> text(detail, R.id.tv_code).equals("S" + charger));
        return detail;
    }

    /** J34: the patroller sees the sheet and an item's category, point and content. */
    @Test
    public void showsAPatrolSheetAndItsItem() {
        Activity detail = detail(false, 402);
        // The patroller tab labels the text 巡查内容, while the rectify tab uses 整改内容 in the next
        // test.
        assertEquals("巡查内容：", text(detail, R.id.tv_label_content));
        // The first grid cell opens the item screen that assertItemShown checks.
        Activity item = next(detail, row(detail.findViewById(R.id.gv_res), 0).findViewById(R.id.constraint_layout));
        assertItemShown(item);
    }

    /** J35 (from J34's rectify view): the responsible person replies to his patrol item, then as its patroller passes it. */
    @Test
    public void repliesToAndPassesAPatrolItem() {
        Activity detail = detail(true, 401);
        assertEquals("整改内容：", text(detail, R.id.tv_label_content));
        // In the rectify view, the first row of the list opens the reply thread instead of the
        // item screen.
        Activity replies = next(detail, row(detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_item));
        assertEquals(PatrolReplyActivity.class, replies.getClass());
        // Passes the patrol-specific reply-add class and the thread's list to the shared
        // reply-and-pass steps.
        replyAndPass(replies, PatrolReplyAddActivity.class, replies.findViewById(R.id.recycler_view));
    }
}
