/*
 * Robolectric tests of the home screen after a logged-in start: the workbench grid and banners, a
 * pull-to-refresh with the server stopped, the first location report, the new-version dialog and
 * the notification bell. Each test builds MainActivity from the intent that logIn returns, then
 * polls with waitFor, because menus, banners and notices arrive asynchronously from the shared
 * backend. Server-side data is created up front through backend.call under another account, so
 * that the logged-in member receives it. Screens that the app starts are read from the activity's
 * started-intent queue and then built by hand.
 */
package com.mirelia.yijiantong.ui.activity;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.activity.safe.CheckDetailActivity;
import com.mirelia.yijiantong.ui.activity.safe.NewCheckListActivity;
import com.mirelia.yijiantong.ui.activity.safe.SafeMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The workbench tab, the update check and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Overwrites the versionName that Robolectric's package manager reports for the app, so the
     * update check compares the server's version against this value instead of the build's own.
     */
    static void installedVersion(String name) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    /** Waits for home's red dot, then taps the bell and opens the notification list. */
    static NotificationActivity openNotices(MainActivity main) {
        // The red dot only appears once the unread notices have loaded; tapping the bell earlier
        // could open the list before there is anything to show.
        waitFor(() -> main.findViewById(R.id.separator).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.rlRight));
        // getNextStartedActivity removes the intent it returns, so each call hands back the screen
        // that the bell tap just started.
        return Robolectric.buildActivity(NotificationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** J9: the workbench shows the member's modules and the banners; a tile opens its module menu, whose tiles open its screens. */
    @Test
    public void homeShowsModulesAndOpensOne() {
        // logIn returns the intent to start MainActivity with, and the session is already signed
        // in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        GridView grid = main.findViewById(R.id.gvSafe);
        // The adapter is set once the menu request returns, so both the adapter's presence and its
        // count of three modules are awaited.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        waitFor(() -> ((ViewPager) main.findViewById(R.id.vpBlog)).getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.qualityBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.safeBtn).getVisibility());
        // The adapter count can be right before layout has created the child views; the tap below
        // needs the views themselves.
        waitFor(() -> grid.getChildCount() == 3);
        // The second tile (index 1) is expected to open SafeMainActivity with moduleType 2.
        tap(grid.getChildAt(1).findViewById(R.id.ll_item));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SafeMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("moduleType", 0));
        SafeMainActivity module = Robolectric.buildActivity(SafeMainActivity.class, next).setup().get();
        GridView tiles = module.findViewById(R.id.gv_layout);
        assertEquals(4, tiles.getAdapter().getCount());
        waitFor(() -> tiles.getChildCount() == 4);
        // The module's second tile opens its check list, and moduleType 2 is passed through
        // unchanged.
        tap(tiles.getChildAt(1).findViewById(R.id.ll_item));
        Intent list = shadowOf(module).getNextStartedActivity();
        assertEquals(NewCheckListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("moduleType", 0));
    }

    /** J9: a refresh without the server keeps the cached menu and shows the cached banners once. */
    @Test
    public void refreshWithoutServerUsesTheCaches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        ViewPager banner = main.findViewById(R.id.vpBlog);
        waitFor(() -> banner.getAdapter().getCount() == 2);
        // With the server stopped, every refresh request fails, and only cached data can fill the
        // screen.
        backend.stop();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        boolean[] pulled = {false};
        // autoRefresh can return false while the layout is not ready, so it is retried until it
        // returns true once; the array lets the lambda record that success, so the refresh is not
        // started a second time.
        waitFor(() -> pulled[0] || (pulled[0] = refresh.autoRefresh()));
        // At least two toasts must appear, one for each failed refresh request.
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        int[] ticks = {0};
        // The poll ends early if the banner count changes, and otherwise gives up after 26 polls.
        // This allows time for a duplicate load of the cached banners before the count is checked.
        waitFor(() -> banner.getAdapter().getCount() != 2 || ++ticks[0] > 25);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(3, ((GridView) main.findViewById(R.id.gvSafe)).getAdapter().getCount());
    }

    /** J9: once location is allowed the first fix is reported, and its id is kept for the later requests. */
    @Test
    public void reportsTheFirstLocationFix() {
        // Without these permissions granted, the app would not start the location client.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // The client delivers this fix to the app as the device's position.
        AMapLocationClient.setDeviceLocation(here);
        Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup();
        // getType turns positive only after the first fix has been reported and its id stored in
        // the session.
        waitFor(() -> MyApplication.getAppComponent().apiService().getType() > 0);
        // The device location is static state; clearing it keeps this fix out of later tests.
        AMapLocationClient.setDeviceLocation(null);
    }

    /** J10: a newer version on the server is offered once; update opens its download page. */
    @Test
    public void offersANewerVersion() {
        // 0.10.0 is lower than the 1.0.0 that the server offers, so the dialog below should
        // appear.
        installedVersion("0.10.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.0.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(dialog.findViewById(R.id.tv_update));
        // The update button opens a chooser for the download link rather than starting a download.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // Clearing the dialog record means a null result below can only mean that the second start
        // showed no dialog.
        ShadowDialog.reset();
        // No intent is passed, so this start relies on the login already stored.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ticks = {0};
        // Polling only counts once the grid is loaded, and then runs more than ten polls, which
        // gives the version check time to show a dialog if it were going to.
        waitFor(() -> ((GridView) again.findViewById(R.id.gvSafe)).getAdapter() != null && ++ticks[0] > 10);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** J11: a check sent to me shows the red dot; the bell lists it (and no notice of an inspection), marks it read and opens the check. */
    @Test
    public void readsANotification() {
        // The check is created by another account and assigned to member 402; its returned id is
        // compared with the detail screen's extra at the end.
        String id = backend.call("13800000001", 101, "app/securityCheck/add",
                "{\"chargerIdList\":[402],\"level\":1,\"content\":\"脚手架缺网\",\"moduleType\":1}");
        // An inspection for the same member is also created; it must not appear in the
        // notification list, which should hold one row.
        backend.call("13800000001", 101, "app/inspect/add", "{\"items\":[{\"memberId\":402,\"checkContent\":\"消防通道堵塞\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        View dot = main.findViewById(R.id.separator);
        NotificationActivity notices = openNotices(main);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.textTitle) != null);
        assertEquals("安全整改通知", ((TextView) list.getChildAt(0).findViewById(R.id.textTitle)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        // pointView marks an unread row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.pointView).getVisibility());
        // Opening the list is expected to mark the notice read on the server, so the server's
        // unread count is polled until it reaches 0.
        waitFor(() -> backend.call("13800000002", 101, "app/push/list", "{\"id\":0}").contains("\"count\":0"));
        tap(list.getChildAt(0).findViewById(R.id.notificationContainer));
        Intent check = shadowOf(notices).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(Long.parseLong(id), check.getLongExtra("safeId", 0));
        // Once nothing is unread, home hides its red dot.
        assertEquals(View.GONE, dot.getVisibility());
    }

    /** J11: a push makes home fetch only the newer notifications; what was read stays read in the list. */
    @Test
    public void pushFetchesNewerNotificationsAndReadOnesStayRead() {
        // A template for a security check; only the content text differs between the two checks.
        String check = "{\"chargerIdList\":[402],\"level\":1,\"content\":\"%s\",\"moduleType\":1}";
        backend.call("13800000001", 101, "app/securityCheck/add", String.format(check, "第一项"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        View dot = main.findViewById(R.id.separator);
        NotificationActivity notices = openNotices(main);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.notificationContainer) != null);
        // Tapping the only row reads it, and home hides the dot.
        tap(list.getChildAt(0).findViewById(R.id.notificationContainer));
        assertEquals(View.GONE, dot.getVisibility());

        backend.call("13800000001", 101, "app/securityCheck/add", String.format(check, "第二项"));
        // The event is posted as a push would post it, and home fetches only the notices newer
        // than those it already has.
        EventBus.getDefault().post(new EventMessage(EventType.NEW_NOTIFICATION));
        // openNotices waits for the red dot again, so this step also checks that the push brought
        // the dot back.
        NotificationActivity again = openNotices(main);
        RecyclerView rows = again.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.textContent) != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows keep the order they arrived in: the old, read check stays first without its unread
        // mark, and the new check follows with the mark.
        assertEquals("第一项", ((TextView) rows.getChildAt(0).findViewById(R.id.textContent)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.pointView).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.pointView).getVisibility());
    }
}
