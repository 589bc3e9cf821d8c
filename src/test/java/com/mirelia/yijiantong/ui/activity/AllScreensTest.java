/*
 * Opens every activity the manifest lists, one after another, after a single real login so screens
 * that need a session find one. Each screen is built with create, start and resume, with putExtras
 * adding what it cannot open without. A thrown error or an empty content view is recorded rather
 * than stopping the loop, so one run reports every failing screen at once.
 */
package com.mirelia.yijiantong.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.bean.AuthenticationProfileAddPost;
import com.mirelia.yijiantong.bean.ResourceModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest opens with its layout, logged in, with the extras its callers give. */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

    /** The extras a screen's callers always give, where it cannot open without them. */
    private static void putExtras(String screen, Intent intent) {
        // Matching on the end of the full class name works whatever the package; a screen not
        // named here gets an intent with no extras.
        if (screen.endsWith(".VideoPreviewActivity")) {
            ResourceModel video = new ResourceModel();
            video.resourceUrl = "/sdcard/video.mp4";
            intent.putExtra("data", video);
        } else if (screen.endsWith(".AuthenticationProfileEditActivity")) {
            AuthenticationProfileAddPost profile = new AuthenticationProfileAddPost();
            profile.setPhone("13800000002");
            // The keys data, key1 and key2 must be the ones the screens read.
            intent.putExtra("key1", profile).putExtra("key2", "木工");
        }
    }

    /** Each screen is created, started and shown with its layout; fails naming every one that threw. */
    @Test
    public void everyScreenOpens() throws Exception {
        TestMyApplication.logIn("13800000002");
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The simple name is used in the report, e.g. LoginActivity from a full class name
            // ending in .LoginActivity.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // An explicit class name is set, so no intent resolution is involved.
            Intent intent = new Intent().setClassName(info.packageName, info.name);
            putExtras(info.name, intent);
            try {
                Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                // android.R.id.content is the frame that setContentView fills, so no child there
                // means the screen set no layout.
                if (((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() == 0) {
                    failed.add(name + ": no layout");
                }
            } catch (Throwable e) {
                Throwable cause = e;
                // The innermost cause is reported, with the first frame of its stack, which is
                // where the error arose.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // An empty stack trace is guarded, so the report never indexes past it.
                failed.add(name + ": " + cause + " at " + (cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : ""));
            }
        }
        // The message lists every failed screen, one per line, and the test fails if there is even
        // one.
        assertTrue(failed.size() + " screens failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
