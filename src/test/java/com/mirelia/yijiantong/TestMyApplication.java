/*
 * Sets up every Robolectric test run against an in-process backend and gives tests helpers that
 * drive screens as a person does. onCreate restarts the backend, clears two static singletons left
 * from earlier tests and writes the backend's URL into preferences before the app's own start
 * reads it. The helpers rest on waitFor, which idles the main looper in small steps while
 * background threads get their answers, and on shown, which asserts a view is really visible
 * before anything touches it. The static backend is the state the login helpers share, reading the
 * codes it sent.
 */
package com.mirelia.yijiantong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.mirelia.yijiantong.ui.activity.LoginActivity;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.mirelia.yijiantong.util.DisplayUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The application Robolectric runs the tests with: it starts the backend stand-in on a free
 * loopback port and points "net_host" at it before MyApplication builds its API client.
 */
public class TestMyApplication extends MyApplication {

    /**
     * Static, so tests reach it without the application instance; each onCreate replaces it with a
     * new server.
     */
    public static BackendServer backend;

    @Override
    public void onCreate() {
        // The server of an earlier test is stopped first, so only one runs at a time.
        if (backend != null) {
            backend.stop();
        }
        // Port 0 lets the system choose a free port; url() then carries the port that was chosen.
        backend = BackendServer.start(0);
        // Screens of earlier tests stay subscribed to the default EventBus (and talk to their stopped backend),
        // and the uploader singleton keeps an earlier test's context: start both anew.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With defaultInstance null, EventBus.getDefault() builds a new bus on its next call,
            // so subscribers registered by earlier screens are no longer reached.
            bus.set(null, null);
            java.lang.reflect.Field uploader = com.mirelia.yijiantong.util.OssUploader.class.getDeclaredField("instance");
            uploader.setAccessible(true);
            uploader.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found or set fails the application's start instead of being
            // skipped.
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, so the host is stored before super.onCreate runs; apply
        // would only write later.
        getSharedPreferences("eYong", Context.MODE_PRIVATE).edit().putString("net_host", backend.url()).commit();
        super.onCreate();
    }

    /**
     * Logs in through the app's own login screen as a user does: types the phone, asks for a code,
     * types the code the backend stand-in sent and taps log in. Returns the screen the app opens next.
     */
    public static Intent logIn(String phone) {
        // For tests that are not already on the login screen: builds a new LoginActivity and hands
        // it to the other overload.
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
    }

    /** Logs in on this open login screen (see logIn(phone)). */
    public static Intent logIn(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_code));
        // The code request runs in the background, and lastCode stays null until the backend has
        // recorded a code for this number.
        waitFor(() -> backend.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastCode(phone));
        tap(login.findViewById(R.id.tv_login));
        // Tapping log in starts a request; the screen finishes only once that request has been
        // answered and the next screen started.
        waitFor(login::isFinishing);
        // The returned intent is MainActivity for a one-company user and the company chooser for a
        // two-company user, as the tests show; it is null if nothing was started.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Taps a view as a person does: fails unless it is shown with a visible, non-empty area on the screen,
     * then clicks it and idles the main looper. A person's taps lie more than the app's one-second click
     * throttle (DisplayUtils.lastClickTime, wall clock) apart, so the throttle starts anew.
     */
    public static void tap(View view) {
        // Checking first makes a tap on a hidden or clipped view fail the test instead of clicking
        // where no person could.
        shown(view);
        try {
            java.lang.reflect.Field last = DisplayUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Idling runs what the click posted to the main thread, so the app's direct reaction is
        // done on return; replies from background threads still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless the view is shown with a visible, non-empty area on the screen; returns it. */
    public static View shown(View view) {
        // Idles first so pending layout and visibility changes are applied before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Rect rect = new Rect();
        assertTrue(view + " is not shown", view.isShown());
        // getGlobalVisibleRect is false for a view clipped wholly off screen, and an empty rect
        // means a zero-size view.
        assertTrue(view + " has no visible area on the screen", view.getGlobalVisibleRect(rect) && !rect.isEmpty());
        return view;
    }

    /** Taps the shown row at this position of a list or popup list, which hands the tap to its item listener. */
    public static void tapItem(AdapterView<?> list, int position) {
        // An AdapterView's children are only its laid-out rows, so the row sits at child index
        // position minus first visible position: position 5 with row 3 first on screen is child 2,
        // which needs at least 3 children.
        waitFor(() -> !list.isLayoutRequested() && list.getChildCount() > position - list.getFirstVisiblePosition());
        View item = shown(list.getChildAt(position - list.getFirstVisiblePosition()));
        // performItemClick hands the row, its position and its adapter id to the list's item
        // listener.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position of a list as the screen shows it, scrolled to first as a person does. */
    public static View row(RecyclerView list, int position) {
        // RecyclerView only has holders for rows it has laid out, so it scrolls first and waits
        // until the holder for this position exists.
        list.scrollToPosition(position);
        waitFor(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cell at this position of a grid or list as the screen shows it, scrolled onto the screen first as a person does. */
    public static View cell(AdapterView<?> grid, int position) {
        waitFor(() -> !grid.isLayoutRequested() && grid.getChildCount() > position - grid.getFirstVisiblePosition());
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // The rectangle is in the cell's own coordinates and covers all of it, so the enclosing
        // views are asked to scroll the whole cell onto the screen.
        cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()));
        return cell;
    }

    /**
     * On MainActivity, taps the tab of this index and lets its page slide in and settle: the pager moves only as
     * frames are drawn, so frames are drawn (into a bitmap) while the time runs, as the screen draws them.
     */
    public static void tab(MainActivity main, int index) {
        // The tab of this index is the index-th child of the tab bar.
        tap(((ViewGroup) main.findViewById(R.id.ctb_tab)).getChildAt(index));
        ViewPager pager = main.findViewById(R.id.vp_content);
        View decor = main.getWindow().getDecorView();
        // One bitmap is reused for every frame; only the drawing matters, not the pixels.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        int[] settled = {0};
        waitFor(() -> {
            decor.draw(new Canvas(frame));
            // The page is in place when the scroll offset equals index times the pager's width,
            // e.g. 1440 for tab 2 on a 720-pixel pager; any other reading resets the count, so
            // four matching readings in a row are needed.
            settled[0] = pager.getScrollX() == index * pager.getWidth() ? settled[0] + 1 : 0;
            return settled[0] > 3;
        });
    }

    /** The first view under root that shows exactly this text. */
    public static View withText(View root, String text) {
        // Matching is exact on the full text, and root is checked before its children, so the
        // first match in depth-first child order wins; null means no view matched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view with this text once the dialog on top (picker, confirmation) shows it. */
    public static void tapInDialog(String text) {
        waitFor(() -> {
            // getLatestDialog is the dialog shown last; it is waited for until it is showing and
            // contains the text, since it may open only after a reply arrives.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null;
        });
        // The view is looked up again because the lambda cannot hand back what it found.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Idles the main looper until the condition holds, while RxJava's io threads talk to the backend (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is measured on real time with nanoTime, which only moves forward.
        long end = System.nanoTime() + 10_000_000_000L;
        // One idle before the loop lets a condition that pending main-thread work makes true pass
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            // idleFor advances the main looper's clock by 20 ms and runs what falls due, such as
            // delayed posts and animations; the real sleep gives the io threads time, so 10 s
            // allows at most about 500 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs until the condition holds or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked once more, so a condition that becomes true at the deadline
        // still passes; otherwise the test fails with this message.
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }
}
