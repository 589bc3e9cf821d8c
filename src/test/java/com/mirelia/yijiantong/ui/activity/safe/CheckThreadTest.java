/*
 * Tests quality and safety check threads between the sender in company 101 and the members
 * responsible for a check. send() seeds checks directly through the backend. The other helpers log
 * in through PublishCheckTest.openModule, show the sent or received page of the list activity, and
 * open its first row. From there, tests move through the detail, the per-person reply thread and
 * the reply screen, switching between receiver and sender logins. In these tests openModule's
 * index is moduleType minus one: moduleType 2 pairs with index 1, and moduleType 1 with index 0.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.row;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.ui.activity.safe.PublishCheckTest.draftList;
import static com.mirelia.yijiantong.ui.activity.safe.PublishCheckTest.next;
import static com.mirelia.yijiantong.ui.activity.safe.PublishCheckTest.open;
import static com.mirelia.yijiantong.ui.activity.safe.PublishCheckTest.openModule;
import static com.mirelia.yijiantong.ui.activity.safe.PublishCheckTest.settled;
import static com.mirelia.yijiantong.TestMyApplication.tapItem;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.ui.fragment.CheckListReceiveFragment;
import com.mirelia.yijiantong.ui.fragment.CheckListSendFragment;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckThreadTest {

    /** 李明 (company 101) sends a check to the members given; returns its id. */
    static long send(int moduleType, String content, String... memberIds) {
        // Member ids are joined unquoted into a JSON number array, and content doubles as code.
        // The backend's reply is parsed as the new id, so non-numeric text throws
        // NumberFormatException.
        return Long.parseLong(backend.call("13800000002", 101, "app/securityCheck/add", "{\"code\":\"" + content + "\",\"content\":\"" + content
                + "\",\"level\":1,\"moduleType\":" + moduleType + ",\"countDown\":3600000,\"chargerIdList\":[" + String.join(",", memberIds) + "]}"));
    }

    /** Shows the page of sent (tab fl_receive) or received (tab fl_send) checks. */
    static View page(NewCheckListActivity lists, Class<? extends Fragment> cls) {
        // The tab ids are crossed: the sent page sits behind fl_receive and the received page
        // behind fl_send. Swapping them opens the wrong page.
        tap(lists.findViewById(cls == CheckListSendFragment.class ? R.id.fl_receive : R.id.fl_send));
        // Only a fragment of the wanted class that already has a view counts, since the manager
        // may hold fragments whose view isn't created.
        for (Fragment f : lists.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && f.getView() != null) {
                // The page is settled before it is returned, so callers see its loaded state.
                settled(f.getView());
                return f.getView();
            }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    static RecyclerView list(View page) {
        // The two pages use different ids for their list, so recycler_view is tried first and
        // recyclerView otherwise.
        return page.findViewById(page.findViewById(R.id.recycler_view) != null ? R.id.recycler_view : R.id.recyclerView);
    }

    static int count(RecyclerView list) {
        // getDataCount counts data rows only. While it is 0, row 0 can still be the empty
        // placeholder checked in the first test.
        return ((HeaderFooterAdapter<?>) list.getAdapter()).getDataCount();
    }

    /** Logs in, opens the check list and the first check of the page. */
    static CheckDetailActivity openFirst(String phone, int module, Class<? extends Fragment> page) {
        NewCheckListActivity lists = open(openModule(phone, module), 1, NewCheckListActivity.class);
        RecyclerView list = list(page(lists, page));
        waitFor(() -> count(list) > 0);
        // Row 0 is the first check on the page. Its ll_item opens the check detail.
        tap(row(list, 0).findViewById(R.id.ll_item));
        return next(lists, CheckDetailActivity.class);
    }

    /** J21: the receiver sees a quality check under received (not under sent) with the quality level words; the status filter 已回复 hides it while unreplied, and the page says nothing was received. */
    @Test
    public void listReceivedChecksWithStatusFilter() {
        // A quality check (moduleType 2) for member 403. The receiver then opens module index 1.
        send(2, "钢筋间距超标", "403");
        NewCheckListActivity lists = open(openModule("13800000003", 1), 1, NewCheckListActivity.class);
        View page = page(lists, CheckListReceiveFragment.class);
        RecyclerView received = list(page);
        waitFor(() -> count(received) == 1);
        View first = row(received, 0);
        // The title is the notice label followed by the check's content.
        assertEquals("质量整改通知单钢筋间距超标", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("问题等级：质量隐患", ((TextView) first.findViewById(R.id.tv_level)).getText().toString());
        tap(page.findViewById(R.id.ll_filter_status));
        // Status option 2 hides the check while it has no reply.
        tapItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 2);
        waitFor(() -> count(received) == 0);
        // With no data rows left, row 0 is the placeholder saying nothing was received.
        assertEquals("暂无已收到的信息", ((TextView) row(received, 0).findViewById(R.id.txt_empty)).getText().toString());
        // The receiver sent nothing, so the sent page shows zero data rows.
        assertEquals(0, count(list(page(lists, CheckListSendFragment.class))));
    }

    /** J21: the sent page, rebuilt after the drafts page was shown, still lists the check sent. */
    @Test
    public void sentChecksStayListedAfterSwitchingPages() {
        send(1, "基坑临边无护栏", "403");
        NewCheckListActivity lists = open(openModule("13800000002", 0), 1, NewCheckListActivity.class);
        RecyclerView sent = list(page(lists, CheckListSendFragment.class));
        waitFor(() -> count(sent) == 1);
        // Showing the drafts page rebuilds the sent page when it is reopened, so its list is
        // fetched again instead of reusing the earlier view.
        tap(lists.findViewById(R.id.fl_local));
        settled(draftList(lists));
        View first = row(list(page(lists, CheckListSendFragment.class)), 0);
        assertEquals("安全整改通知单基坑临边无护栏", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
    }

    /** J22: the detail shows the check and one row per responsible person; a row opens that person's thread in the check's module. */
    @Test
    public void detailListsEveryResponsiblePerson() {
        send(2, "钢筋保护层不足", "401", "403");
        CheckDetailActivity detail = openFirst("13800000002", 1, CheckListSendFragment.class);
        RecyclerView rows = detail.findViewById(R.id.recycler);
        // Three items for two members: the two person rows are at positions 1 and 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("钢筋保护层不足", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // The order of the two people isn't fixed, so their names are joined and both are looked
        // for.
        String names = ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText() + "|" + ((TextView) row(rows, 2).findViewById(R.id.tv_name)).getText();
        assertTrue(names, names.contains("张工") && names.contains("王芳"));
        tap(row(rows, 2).findViewById(R.id.ll_item));
        CheckReplyActivity thread = next(detail, CheckReplyActivity.class);
        // The thread screen receives the check's moduleType 2. A default of 0 would mean the extra
        // was missing.
        assertEquals(2, thread.getIntent().getIntExtra("moduleType", 0));
    }

    /** J23: the responsible person replies with text; the publisher then passes the reply: the thread reads 确认通过, the detail row 已整改. */
    @Test
    public void replyThenPass() {
        send(1, "配电箱未上锁", "403");
        // The responsible person's login opens the check from the received page.
        CheckDetailActivity detail = openFirst("13800000003", 0, CheckListReceiveFragment.class);
        RecyclerView rows = detail.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(row(rows, 1).findViewById(R.id.ll_item));
        CheckReplyActivity thread = next(detail, CheckReplyActivity.class);
        View replyButton = thread.findViewById(R.id.btn_reply);
        waitFor(replyButton::isShown);
        // The pass button stays hidden for the responsible person. Only the sender sees it later.
        assertEquals(View.GONE, thread.findViewById(R.id.btn_pass).getVisibility());
        tap(replyButton);
        ReplyActivity reply = next(thread, ReplyActivity.class);
        ((TextView) reply.findViewById(R.id.et_content)).setText("已上锁");
        tap(reply.findViewById(R.id.tv_submit));
        // Finishing marks the end of the asynchronous reply submit.
        waitFor(reply::isFinishing);

        // openFirst logs in again, now as the sender, to review the reply from the sent page.
        CheckDetailActivity mine = openFirst("13800000002", 0, CheckListSendFragment.class);
        RecyclerView duties = mine.findViewById(R.id.recycler);
        waitFor(() -> duties.getAdapter().getItemCount() == 2);
        tap(row(duties, 1).findViewById(R.id.ll_item));
        CheckReplyActivity review = next(mine, CheckReplyActivity.class);
        View pass = review.findViewById(R.id.btn_pass);
        waitFor(() -> pass.getVisibility() == View.VISIBLE);
        tap(pass);
        // The right button of the confirmation dialog confirms the pass.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> pass.getVisibility() == View.GONE);
        // The receiver's list query with these filters must now include the passed check.
        assertTrue(backend.call("13800000003", 101, "app/securityCheck/list", "{\"directionType\":2,\"combineStatus\":1}").contains("配电箱未上锁"));
        RecyclerView replies = review.findViewById(R.id.recyclerView);
        // The last row of the thread carries the system text added by the pass.
        waitFor(() -> "确认通过".equals(((TextView) row(replies, replies.getAdapter().getItemCount() - 1).findViewById(R.id.tv_system)).getText().toString()));
        waitFor(() -> "回复状态：已整改".equals(((TextView) row(duties, 1).findViewById(R.id.tv_status)).getText().toString()));
    }
    /** J23: a reply the server refuses (the check was passed meanwhile) shows its message and keeps the screen open. */
    @Test
    public void refusedReplyKeepsTheScreen() {
        long id = send(1, "塔吊限位失效", "403");
        // The greedy leading .* keeps the last relation id in the response, for example
        // ..."securityCheckMemberRelationId":57,... becomes 57. If the key is missing, the whole
        // text stays and parseLong fails.
        String rel = backend.call("13800000003", 101, "app/securityCheck/get", "{\"id\":" + id + "}").replaceAll(".*\"securityCheckMemberRelationId\":(\\d+).*", "$1");
        backend.call("13800000003", 101, "app/securityCheck/addReply", "{\"securityCheckMemberRelationId\":" + rel + ",\"content\":\"已修复\"}");
        // The reply and the pass happen on the backend before the screen opens, so the next reply
        // is refused.
        backend.call("13800000002", 101, "app/securityCheck/pass", "{\"securityCheckMemberRelationId\":" + rel + "}");
        // The reply screen is built directly rather than through openFirst, so the receiver must
        // be logged in by hand.
        logIn("13800000003");
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, new Intent()
                .putExtra("relationId", Long.parseLong(rel)).putExtra("checkId", id)).setup().get();
        ((TextView) reply.findViewById(R.id.et_content)).setText("再次回复");
        tap(reply.findViewById(R.id.tv_submit));
        // The server's refusal message is shown as a toast.
        waitFor(() -> "已通过，无需回复".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reply.isFinishing());
        // Submit stays clickable after the refusal, so the user can still try again.
        assertTrue(reply.findViewById(R.id.tv_submit).isClickable());
    }
}
