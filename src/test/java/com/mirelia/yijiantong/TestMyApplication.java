package com.mirelia.yijiantong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.mirelia.yijiantong.ui.activity.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The application Robolectric runs the tests with: it starts the backend stand-in on a free
 * loopback port and points "net_host" at it before MyApplication builds its API client.
 */
public class TestMyApplication extends MyApplication {

    public static BackendServer backend;

    @Override
    public void onCreate() {
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start(0);
        // Screens of earlier tests stay subscribed to the default EventBus (and talk to their stopped backend),
        // and the uploader singleton keeps an earlier test's context: start both anew.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field uploader = com.mirelia.yijiantong.util.OssUploader.class.getDeclaredField("instance");
            uploader.setAccessible(true);
            uploader.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("eYong", Context.MODE_PRIVATE).edit().putString("net_host", backend.url()).commit();
        super.onCreate();
    }

    /**
     * Logs in through the app's own login screen as a user does: types the phone, asks for a code,
     * types the code the backend stand-in sent and taps log in. Returns the screen the app opens next.
     */
    public static Intent logIn(String phone) {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
    }

    /** Logs in on this open login screen (see logIn(phone)). */
    public static Intent logIn(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        waitFor(() -> backend.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Taps a view as a person does: fails unless it is shown with a visible, non-empty area on the screen,
     * then clicks it and idles the main looper.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect rect = new Rect();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no visible area on the screen", view.getGlobalVisibleRect(rect) && !rect.isEmpty());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while RxJava's io threads talk to the backend (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }
}
