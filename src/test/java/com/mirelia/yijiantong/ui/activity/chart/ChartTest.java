/*
 * Tests the safety-check statistics screen against the test backend. Checks are created through
 * backend calls before the screen opens, so the chart counts them on its first load. Helpers open
 * the chart and wait for its department label, pick a counting mode from its popup, and tap the
 * pie's first slice at a computed point. The drill-downs are followed by building each started
 * screen, and a department is picked by replaying the chooser's result into the chart.
 */
package com.mirelia.yijiantong.ui.activity.chart;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.tapItem;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.TestMyApplication.withText;
import static com.mirelia.yijiantong.ui.activity.safe.SafeConfideTest.open;
import static com.mirelia.yijiantong.ui.activity.safe.SafeConfideTest.next;
import static com.mirelia.yijiantong.ui.activity.safe.SafeConfideTest.onScreen;
import static com.mirelia.yijiantong.ui.activity.safe.SafeConfideTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.ui.activity.safe.CheckDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /** 李明 (member 402, 质量部) sends a safety check of this level to 王芳 (member 403, 工程部). */
    private static void check(int level) {
        // The check goes straight to the backend as the logged-in user in company 101. countDown
        // is 86400000 ms, which is 24 × 3600 × 1000, one day.
        backend.call("13800000002", 101, "app/securityCheck/add", "{\"chargerIdList\":[\"403\"],\"level\":" + level
                + ",\"content\":\"临边防护缺失\",\"moduleType\":1,\"countDown\":86400000}");
    }

    private static NewChartActivity chart() {
        // The label starting with the group name shows the chart has loaded its department. Tests
        // rely on that before acting.
        NewChartActivity chart = open("13800000002", null, 0, "/count", NewChartActivity.class);
        TextView department = chart.findViewById(R.id.tv_department);
        waitFor(() -> department.getText().toString().startsWith("示例建设集团"));
        return chart;
    }

    /** Taps the pie as drawn on the screen where its first slice starts (just right of twelve o'clock, inside the ring). */
    private static void tapFirstSlice(View pie) {
        // Idling the main looper first lets pending layout finish, so the size and location read
        // below are current.
        shadowOf(Looper.getMainLooper()).idle();
        // Example: a 400×300 pie at density 2 gives half the smaller side as 150, minus 25dp (50
        // px) is 100, times 0.8 is 80. That makes x = 210 and y = 150 − 80 = 70 in pie
        // coordinates.
        float x = pie.getWidth() / 2f + 10;
        float y = pie.getHeight() / 2f - 0.8f * (Math.min(pie.getWidth(), pie.getHeight()) / 2f - 25 * pie.getResources().getDisplayMetrics().density);
        // The pie-local point is shifted by the pie's window position and must lie inside its
        // visible rectangle. A hidden or scrolled-off pie therefore fails with a message instead
        // of silently missing.
        int[] at = new int[2];
        pie.getLocationInWindow(at);
        Rect shown = new Rect();
        assertTrue("the pie's first slice is not on the screen", pie.isShown() && pie.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + (int) x, at[1] + (int) y));
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, with no DOWN before it, in pie-local coordinates. Its down
        // time equals its event time.
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks 按个人统计 (0), 按部门统计 (1) or 总量统计 (2) in the chart's mode popup. */
    private static void mode(NewChartActivity chart, int position) {
        tap(chart.findViewById(R.id.tv_select));
        // The latest popup window is the one the tv_select tap opened, and its content is expected
        // to be a ListView.
        tapItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), position);
    }

    /**
     * J27: today's sent checks chart per person; the pie slice opens that person's checks, and a check opens its detail.
     * Per department and in total the 发件人 tab counts the checks each sender sent (not their receivers).
     */
    @Test
    public void chartsSentChecksAndDrillsIntoThem() {
        check(1);
        check(1);
        // A second sender adds one check with two receivers. The logged-in sender therefore has
        // two checks and the whole group has three.
        backend.call("13800000001", 101, "app/securityCheck/add", "{\"chargerIdList\":[\"402\",\"403\"],\"level\":1,\"content\":\"配电箱未接地\",\"moduleType\":1,\"countDown\":86400000}");
        NewChartActivity chart = chart();
        RecyclerView bars = chart.findViewById(R.id.recyclerView);
        waitFor(() -> text(bars, 0, R.id.tv_name).equals("李明"));
        assertEquals("李明(质量员)", ((TextView) chart.findViewById(R.id.tv_dealStatus)).getText().toString());

        // Tapping the first bar selects that sender, so the pie and the slice tap below concern
        // only that sender's checks.
        tap(onScreen(bars, 0, R.id.ll_item));
        tapFirstSlice(chart.findViewById(R.id.pie_chart));
        CheckChartListActivity list = next(chart, CheckChartListActivity.class);
        RecyclerView checks = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so both the count of two and the second row's title are
        // polled together.
        waitFor(() -> checks.getAdapter().getItemCount() == 2 && text(checks, 1, R.id.tv_title).equals("安全整改通知单"));
        tap(onScreen(checks, 1, R.id.ll_item));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the moduleType that the checks were created with.
        assertEquals(1, detail.getIntExtra("moduleType", 0));

        mode(chart, 1);
        // Per department there are two bars, one for each sending department; the receivers'
        // department does not appear.
        waitFor(() -> bars.getAdapter().getItemCount() == 2 && text(bars, 0, R.id.tv_name).equals("质量部") && text(bars, 1, R.id.tv_name).equals("安全部"));
        assertNotNull(withText(chart.findViewById(R.id.rv_legend), "未通过"));
        mode(chart, 2);
        waitFor(() -> text(bars, 0, R.id.tv_name).equals("示例建设集团"));
        assertNotNull(withText(chart.findViewById(R.id.rv_legend), "未通过"));
        tapFirstSlice(chart.findViewById(R.id.pie_chart));
        RecyclerView all = next(chart, CheckChartListActivity.class).findViewById(R.id.recyclerView);
        // The total slice lists all three checks, whoever sent them.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
    }

    /** J27: in total (总量统计) with no checks at all, the pie's empty view shows instead of the pie. */
    @Test
    public void totalWithoutChecksShowsThePieEmpty() {
        NewChartActivity chart = chart();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the first (per person) chart has loaded
        // The mode is switched only after the first load finishes, so the total's result is not
        // overwritten by the per-person one.
        mode(chart, 2);
        RecyclerView bars = chart.findViewById(R.id.recyclerView);
        // Even with no checks, the total mode shows a single bar for the group.
        waitFor(() -> bars.getAdapter().getItemCount() == 1 && text(bars, 0, R.id.tv_name).equals("示例建设集团"));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.ll_pieEmpty).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.ll_pie).getVisibility());
    }

    /** J27: a department picked in the tree re-counts the chart for it: nobody there sent a check, its receiver shows under 收件人. */
    @Test
    public void countsForAPickedDepartment() {
        check(2);
        NewChartActivity chart = chart();
        tap(chart.findViewById(R.id.ll_department));
        // The for-result intent is kept so the chooser's answer can be delivered against it.
        ShadowActivity.IntentForResult pick = shadowOf(chart).getNextStartedActivityForResult();
        ChooseDepartmentActivity choose = Robolectric.buildActivity(ChooseDepartmentActivity.class, pick.intent).setup().get();
        RecyclerView nodes = choose.findViewById(R.id.recyclerView);
        // Row 3 of the tree is polled until the tree has loaded, and then it is tapped by its
        // container.
        waitFor(() -> text(nodes, 3, R.id.name).equals("工程部"));
        tap(onScreen(nodes, 3, R.id.container));
        waitFor(choose::isFinishing);
        shadowOf(chart).receiveResult(pick.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        // The label is compared exactly, including its two trailing spaces.
        assertEquals("工程部  ", ((TextView) chart.findViewById(R.id.tv_department)).getText().toString());
        // No one in the picked department sent a check, so the pie's empty view appears.
        waitFor(() -> chart.findViewById(R.id.ll_pieEmpty).getVisibility() == View.VISIBLE);
        // Tab 1 switches the count to receivers; the department's receiver then shows and the pie
        // becomes visible.
        tap(((ViewGroup) chart.findViewById(R.id.tabLayout)).getChildAt(1));
        TextView selected = chart.findViewById(R.id.tv_dealStatus);
        waitFor(() -> selected.getText().toString().equals("王芳(施工员)"));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.ll_pie).getVisibility());
    }
}
