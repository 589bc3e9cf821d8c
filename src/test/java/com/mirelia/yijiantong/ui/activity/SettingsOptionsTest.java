/*
 * Tests the Settings sub-screens: choosing the primary job, the text size, the API server and the
 * on-duty status. Each test logs in, opens Settings through the helpers in SettingsActivityTest,
 * taps a cell and builds the screen that it started, then checks the screen, the stored
 * preferences or the server. jobs() goes through the company chooser first and leaves the
 * resulting MainActivity in the static main, which switchPrimaryJob reads after the job change.
 */
package com.mirelia.yijiantong.ui.activity;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.shown;
import static com.mirelia.yijiantong.TestMyApplication.tab;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.tapItem;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.ui.activity.SettingsActivityTest.openSettings;
import static com.mirelia.yijiantong.ui.activity.SettingsActivityTest.started;
import static com.mirelia.yijiantong.TestMyApplication.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.MenuItem;
import com.mirelia.yijiantong.ui.activity.inspect.InspectTest;
import com.mirelia.yijiantong.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings: primary job, text size, API server and on-duty status. */
@RunWith(RobolectricTestRunner.class)
public class SettingsOptionsTest {

    /**
     * Taps a Settings cell and builds the screen of the given class that the tap started.
     */
    static <T extends Activity> T open(SettingsActivity settings, int cell, Class<T> screen) {
        tap(settings.findViewById(cell));
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only rows that have been laid out are child views, so a row scrolled out of view is not
        // found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Reads the subtitle of a settings cell, which holds its current value.
     */
    static String sub(View cell) {
        return ((TextView) cell.findViewById(R.id.cell_sub_layout_title)).getText().toString();
    }

    /**
     * The app stores its settings in the "eYong" preferences file; the tests read font_size,
     * textSizeState and net_host from it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("eYong", Context.MODE_PRIVATE);
    }

    /**
     * Set by jobs() on each call, so it always holds the home screen opened in the current test.
     */
    static MainActivity main;

    /** 赵强 (two jobs in 示例监理公司, 管理员 the primary one) opens the job list from Settings; returns it loaded. */
    static RecyclerView jobs() {
        // This login has several companies, so the start goes through the chooser before home.
        ChooseCompanyActivity chooser = Robolectric.buildActivity(ChooseCompanyActivity.class, logIn("13800000004")).setup().get();
        RecyclerView companies = chooser.findViewById(R.id.rv_content);
        waitFor(() -> withText(companies, "示例监理公司") != null);
        tap(row(companies, "示例监理公司").findViewById(R.id.ll_item));
        // Choosing a company starts MainActivity; its intent is taken from the queue and the
        // activity is built from it.
        SettingsActivity settings = openSettings(main = SettingsActivityTest.main(started(MainActivity.class)));
        RecyclerView list = open(settings, R.id.cl_change_job, ChangeJobActivity.class).findViewById(R.id.list_view);
        waitFor(() -> list.getChildCount() == 2);
        // iv_check marks the current primary job.
        assertEquals(View.VISIBLE, row(list, "示例监理公司-管理员").findViewById(R.id.iv_check).getVisibility());
        return list;
    }

    /** J41: a member with two jobs in the company makes the other one the primary job; home then shows that job's menu (巡检 without 新建检查). */
    @Test
    public void switchPrimaryJob() {
        RecyclerView list = jobs();
        // Choosing the other job closes the list after the change has been made.
        tap(row(list, "示例监理公司-安全员").findViewById(R.id.ll_item));
        waitFor(((Activity) list.getContext())::isFinishing);
        assertEquals(407, UserSession.getPrimaryMemberId());
        assertEquals("安全员", UserSession.getProfile().getPrimaryJobName());
        TextView name = main.findViewById(R.id.tv_name);
        // The name on the 我的 tab carries the new job in parentheses.
        waitFor(() -> name.getText().toString().equals("赵强(安全员)"));
        tab(main, 0);
        GridView menu = main.findViewById(R.id.gvSafe);
        // Home re-fetches its menu for the new job; the third module having three children shows
        // that the new menu has arrived.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 3 && ((MenuItem) menu.getAdapter().getItem(2)).children.size() == 3);
        GridView tiles = InspectTest.next(main, InspectTest.tileOf(menu, "巡检")).findViewById(R.id.gv_layout);
        waitFor(() -> withText(tiles, "检查列表") != null);
        // The new job's inspection menu has no 新建检查 tile.
        assertNull(withText(tiles, "新建检查"));
    }

    /** J41: tapping the current job closes the list and keeps the job. */
    @Test
    public void tappingTheCurrentJobKeepsIt() {
        RecyclerView list = jobs();
        tap(row(list, "示例监理公司-管理员").findViewById(R.id.ll_item));
        // The list finishes at once, with no wait needed, and the primary member id stays the
        // same.
        assertTrue(((Activity) list.getContext()).isFinishing());
        assertEquals(406, UserSession.getPrimaryMemberId());
    }

    /** J42: picking a text size from the list and saving it scales the text of the screens built next; the slider's last step is 较大. */
    @Test
    public void changeTextSize() {
        SettingsActivity settings = openSettings(SettingsActivityTest.main(logIn("13800000002")));
        ChangeTextSizeActivity size = open(settings, R.id.cl_text_size, ChangeTextSizeActivity.class);
        ListView sizes = size.findViewById(R.id.list_view);
        // The first entry of the list is the size saved below as scale 1.0 and state 0.
        tapItem(sizes, 0);
        tap(size.findViewById(R.id.toolbar_right_container));
        waitFor(size::isFinishing);
        assertEquals(1.0f, prefs().getFloat("font_size", 0), 0);
        assertEquals(0, prefs().getInt("textSizeState", -1));
        // An activity built after saving picks up the stored scale in its configuration.
        SettingsActivity next = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(1.0f, next.getResources().getConfiguration().fontScale, 0);

        ChangeTextSizeActivity again = open(next, R.id.cl_text_size, ChangeTextSizeActivity.class);
        View slider = shown(again.findViewById(R.id.ftv));
        // The drag runs at half height from the left edge to the right edge, taking the slider to
        // its last step, which saves scale 1.25.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, slider.getWidth(), slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, slider.getWidth(), slider.getHeight() / 2f, 0));
        tap(again.findViewById(R.id.toolbar_right_container));
        waitFor(again::isFinishing);
        assertEquals(1.25f, prefs().getFloat("font_size", 0), 0);
    }

    /** J42: on a first visit the text-size screen marks the size the app shows: its preview reads 13sp at the app's scale. */
    @Test
    public void firstVisitMarksTheSizeTheAppShows() {
        // The scale the app currently uses is read from Settings before the text-size screen is
        // opened.
        SettingsActivity settings = openSettings(SettingsActivityTest.main(logIn("13800000002")));
        float shown = settings.getResources().getConfiguration().fontScale;
        ChangeTextSizeActivity size = open(settings, R.id.cl_text_size, ChangeTextSizeActivity.class);
        TextView preview = size.findViewById(R.id.tv_text1);
        // The preview's size in pixels divided by scaledDensity gives sp, which should equal 13
        // times the scale, truncated: a scale of 1.15 gives 14.95, truncated to 14.
        assertEquals((int) (13 * shown), preview.getTextSize() / size.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    /** J43: the debug screen switches the stored server to the test one and asks for a restart; nothing is sent there. */
    @Test
    public void switchServer() {
        SettingsActivity settings = openSettings(SettingsActivityTest.main(logIn("13800000002")));
        DebugActivity debug = open(settings, R.id.cl_server, DebugActivity.class);
        View cell = debug.findViewById(R.id.cl_server);
        // The cell starts on the live server.
        assertEquals("线上服务", sub(cell));
        tap(cell);
        // The NumberPicker is the first child of the second child of the view two levels above the
        // dialog's 切换服务器 title; value 1 selects the test server.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) withText(picker, "切换服务器").getParent().getParent()).getChildAt(1)).getChildAt(0)).setValue(1);
        tap(withText(picker, "确定"));
        assertEquals("测试服务", sub(cell));
        // Only the stored host changes; the running app keeps its current server until it is
        // reopened.
        assertEquals("http://test.api.service.example", prefs().getString("net_host", ""));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已切换服务器，需重新打开App生效"));
    }

    /** J44: Settings shows the on-duty status and a tap toggles it on the server. */
    @Test
    public void toggleOnDutyStatus() {
        SettingsActivity settings = openSettings(SettingsActivityTest.main(logIn("13800000002")));
        View cell = settings.findViewById(R.id.cl_log_status);
        // The status is loaded from the server, so the initial 离岗 is awaited.
        waitFor(() -> "离岗".equals(sub(cell)));
        tap(cell);
        waitFor(() -> "在岗".equals(sub(cell)));
        // The server now reports status "1", which the cell shows as 在岗.
        assertEquals("1", backend.call("13800000002", 101, "app/employee/logStatus", "{}"));
    }
}
