/*
 * Walks the app from its launcher screen to MainActivity the way a user would. Each step builds
 * the activity named by the intent the previous screen started, waits in settle until its visible
 * text stops changing, then show saves a picture and prints the texts. The login screen and the
 * company chooser are driven by hand; every other screen must finish and start the next one on its
 * own. The walk ends at MainActivity, or when a screen started nothing.
 */
package com.mirelia.yijiantong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelia.yijiantong.ui.activity.ChooseCompanyActivity;
import com.mirelia.yijiantong.ui.activity.LoginActivity;
import com.mirelia.yijiantong.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README, "Start"): TestMyApplication starts the backend stand-in and points net_host at it;
 * the launcher's activity opens and each screen it leads to is printed and drawn to target/screens/NN-Name.png.
 * Logs in as the user of -Dphone (default 13800000001, who has two companies: the first is picked).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("phone", "13800000001");
        // Clears the screenshots of earlier runs so the folder holds only this run's screens;
        // listFiles returns null when the folder does not exist yet, hence the null check.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // The launch intent names the manifest's launcher activity; if there is none it is null
        // and the loop never runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // n numbers the screens from 1, which gives the files their 01-, 02- prefixes; the loop
        // stops once no next intent was found.
        for (int n = 1; intent != null; n++) {
            // The class named in the intent is loaded and taken through create, start and resume
            // with that intent, so it sees the extras its caller put in.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Settling comes before show so the picture and text include whatever the screen's
            // requests filled in.
            settle(screen);
            show(n, screen);
            if (screen instanceof MainActivity) {
                return;
            } else if (screen instanceof LoginActivity) {
                // logIn already waits for the login screen to finish and returns the intent it
                // started, so continue skips the wait below.
                intent = TestMyApplication.logIn((LoginActivity) screen, phone);
                continue;
            } else if (screen instanceof ChooseCompanyActivity) {
                ((ViewGroup) screen.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.ll_item).performClick();
            }
            // Waits for the screen to finish, either by itself or after the chooser row was tapped
            // above; waitFor fails the test if this takes longer than 10 s.
            TestMyApplication.waitFor(screen::isFinishing);
            // getNextStartedActivity gives null when the screen started nothing, which ends the
            // loop.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    /** Idles the screen until what it shows has not changed for a second (its loads answered). */
    private static void settle(Activity screen) {
        // One-element arrays are used because the lambda below can only capture effectively final
        // locals but must update these values.
        String[] last = {""};
        int[] same = {0};
        TestMyApplication.waitFor(() -> {
            String now = texts(screen.getWindow().getDecorView(), new StringBuilder()).toString();
            // The counter resets to 0 on any change and rises by one per unchanged reading, so the
            // condition needs 25 equal readings in a row; if the screen shows no text at all, the
            // first reading already equals the empty start value and counts.
            same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
            last[0] = now;
            return same[0] >= 25;
        });
    }

    /**
     * Collects, depth first, one indented line for each visible TextView's text, using its hint
     * when the text is empty, and appends to out, which it also returns so calls can be chained.
     */
    public static StringBuilder texts(View view, StringBuilder out) {
        // A view that is hidden or lies wholly off screen is skipped together with all its
        // children, because the method returns before descending.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText thus shows as its hint, as a person sees it.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                // Newlines are replaced so that every view stays on one output line.
                out.append("  ").append(shown.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    public static void show(int n, Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // For example, n = 3 on a LoginActivity gives target/screens/03-LoginActivity.png.
        File png = new File("target/screens", String.format("%02d-%s.png", n, screen.getClass().getSimpleName()));
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size; with the qualifiers w360dp-h640dp-xhdpi
        // (two pixels per dp) the screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view tree yields real pixels only because the class runs in NATIVE graphics
        // mode.
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + n + ". " + screen.getClass().getSimpleName() + " (" + png + ")\n"
                + texts(decor, new StringBuilder()));
    }
}
