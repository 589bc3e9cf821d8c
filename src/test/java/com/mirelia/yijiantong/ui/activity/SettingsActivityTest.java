/*
 * Tests that end a session: logging out from Settings, and a token the server has revoked. The
 * static helpers here open MainActivity from an intent, pull a given screen out of the
 * application's started-activity queue, open Settings through the third tab and read the backend
 * over HTTP from outside the app; SettingsOptionsTest and SplashActivityTest reuse them.
 */
package com.mirelia.yijiantong.ui.activity;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.tab;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.data.ApiService;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Opens MainActivity from the intent it was started with. */
    static MainActivity main(Intent intent) {
        // setup runs the activity through create, start and resume, so its first requests have
        // been sent when it returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The next screen of this class the app started (screens started on the way, such as permission requests, skipped). */
    static Intent started(Class<?> screen) {
        // Each call removes one intent from the application's queue, so screens skipped here
        // cannot be found by a later call.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        // Null means the queue ran out before a matching screen was found.
        return null;
    }

    /** On MainActivity, goes to the third tab (我的) and taps the settings cell. */
    static SettingsActivity openSettings(MainActivity main) {
        tab(main, 2);
        tap(main.findViewById(R.id.cl_setting));
        // The screen that the cell tap started is built from its own intent.
        return Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class)).setup().get();
    }

    /** A GET to the backend stand-in outside the app: what another device or the server would do. */
    static String get(String path) throws IOException {
        try (Scanner in = new Scanner(new URL(backend.url() + path).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole response body a single token.
            return in.useDelimiter("\\A").next();
        }
    }

    /** J8: logging out in Settings revokes the token on the server, clears the session and opens LoginActivity. */
    @Test
    public void logOutRevokesTheTokenAndOpensLogin() throws IOException {
        SettingsActivity settings = openSettings(main(TestMyApplication.logIn("13800000002")));
        ApiService session = MyApplication.getAppComponent().apiService();
        String token = session.getAccessToken();

        tap(settings.findViewById(R.id.tv_logout));
        // tv_right is the confirm button of the dialog that the logout tap opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(settings::isFinishing);

        assertNotNull(started(LoginActivity.class));
        assertFalse(session.isLoggedIn());
        // Revoking the token again is answered with code 1003, which shows the server no longer
        // takes it.
        assertTrue(get("token/revoke/" + token).contains("\"code\":1003"));
    }

    /** J8: a request answered with code 1003 sends the screen on top to LoginActivity as a new task, the session cleared. */
    @Test
    public void anExpiredTokenSendsTheForegroundScreenToLogin() throws IOException {
        // logIn stores the token, so it must run before the session's token is read.
        Intent intent = TestMyApplication.logIn("13800000002");
        ApiService session = MyApplication.getAppComponent().apiService();
        get("token/revoke/" + session.getAccessToken());

        // The first request made with the revoked token is answered with 1003, which makes the
        // activity finish.
        MainActivity activity = main(intent);
        waitFor(activity::isFinishing);

        Intent next = started(LoginActivity.class);
        // Both flags, and no others, must be set, so Login starts in a fresh task and the old
        // screens are dropped.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(session.isLoggedIn());
    }
}
