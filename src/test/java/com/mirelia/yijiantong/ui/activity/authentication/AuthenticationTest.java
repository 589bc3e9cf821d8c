/*
 * Walks the identity, face and profile authentication screens under Robolectric, faking the album,
 * camera and result hand-offs that a device would perform. next() drains the application's started
 * intents until it finds the wanted screen and builds it. back() copies a finished screen's result
 * code and intent into its caller. authenticate() chains these helpers, so a caller that already
 * started the identity screen ends with its result delivered. The tests cover a personal user, a
 * team leader who manages members, and the refusals for incomplete forms.
 */
package com.mirelia.yijiantong.ui.activity.authentication;

import static android.app.Activity.RESULT_OK;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.shown;
import static com.mirelia.yijiantong.TestMyApplication.tab;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.tapInDialog;
import static com.mirelia.yijiantong.TestMyApplication.tapItem;
import static com.mirelia.yijiantong.TestMyApplication.withText;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.mirelia.yijiantong.ui.activity.authentication.camera.FaceCameraActivity;
import com.mirelia.yijiantong.util.UserSession;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    /**
     * The file holds only the name's bytes, not a real image; it just gives each name a distinct
     * file. Calling it again with the same name overwrites that file.
     */
    static File photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Files.write(f.toPath(), name.getBytes());
        return f;
    }

    /** Waits for the app to start a screen of this class (other started intents, such as permission requests, skipped) and opens it. */
    public static <T extends Activity> T next(Class<T> cls) {
        // A one-element array is used because the lambda may only capture effectively final locals
        // and still has to record the intent it finds.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Started intents are consumed one by one until a match is found or the queue is
            // empty. Implicit intents with no component, and intents for other classes, are
            // removed for good, so a later next() cannot find them.
            for (Intent i; next[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        // Building from the found intent gives the screen the extras the app actually passed to
        // it.
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** Hands what the finished screen set as its result back to the screen that opened it. */
    static void back(Activity caller, Activity done) {
        // The result is read only after finish has been called. The done screen's own starting
        // intent is the request that Robolectric matches against what the caller started for
        // result.
        waitFor(done::isFinishing);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Taps an ID card side and picks a photo for it from the album (从相册上传, the first row of the dialog's list). */
    static void pickSide(AuthenticationIdentityActivity identity, int side) throws IOException {
        tap(identity.findViewById(side));
        // The latest dialog is the chooser that the side tap just opened.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        tapItem(options, 0);
        // The request is answered with an ACTION_PICK image intent and a file Uri. Naming the
        // photo after the side id gives the two sides different files.
        shadowOf(identity).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RESULT_OK, new Intent().setData(Uri.fromFile(photo("side" + side))));
    }

    /** ID card sides from the album, a face photo from the camera, a phone and the first work type, then back to the caller. */
    public static void authenticate(Activity caller, String phone) throws IOException {
        // The caller must already have started the identity screen, or next() never finds it.
        AuthenticationIdentityActivity identity = next(AuthenticationIdentityActivity.class);
        pickSide(identity, R.id.img_a);
        pickSide(identity, R.id.img_b);
        // Submitting uploads the photos, so the upload configuration must be loaded before the
        // tap.
        waitFor(() -> UserSession.getOssConfig() != null);
        tap(identity.findViewById(R.id.tv_submit));
        AuthenticationFaceActivity face = next(AuthenticationFaceActivity.class);
        tap(face.findViewById(R.id.img_a));
        FaceCameraActivity camera = next(FaceCameraActivity.class);
        // the face camera offers no album (nothing there would answer it)
        View album = withText(camera.getWindow().getDecorView(), "相册");
        assertFalse(album != null && album.isShown());
        // Stands in for the camera's answer. The face screen gets RESULT_OK with the photo path
        // under key1, keyed by an explicit FaceCameraActivity request.
        shadowOf(face).receiveResult(new Intent(face, FaceCameraActivity.class), RESULT_OK, new Intent().putExtra("key1", photo("face").getPath()));
        tap(face.findViewById(R.id.tv_submit));
        AuthenticationProfileActivity profile = next(AuthenticationProfileActivity.class);
        ((EditText) profile.findViewById(R.id.etv_phone)).setText(phone);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the work types loaded
        tap(profile.findViewById(R.id.tv_type));
        // Confirms the picker as it opened, which leaves the first work type chosen.
        tapInDialog("确定");
        tap(profile.findViewById(R.id.tv_submit));
        // Results go back innermost first. Each back() waits for its screen to finish, and face
        // and identity are expected to finish only after their callee's result reaches them.
        back(face, profile);
        back(identity, face);
        back(caller, identity);
    }

    /** J39: a user not yet authenticated goes from the My tab through identity, face and profile and shows as authenticated. */
    @Test
    public void authenticateFromTheMyTab() throws IOException {
        // logIn returns the intent that MainActivity is built from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        tab(main, 2);
        // The cell's subtitle is polled until it shows the not-yet-authenticated state, so the tap
        // hits a loaded cell.
        waitFor(() -> "立即认证".equals(text(main.findViewById(R.id.cl_info_auth), R.id.cell_sub_layout_title)));
        tap(main.findViewById(R.id.cl_info_auth));
        AuthenticationChoiceActivity choice = next(AuthenticationChoiceActivity.class);
        tap(choice.findViewById(R.id.btn_person));
        authenticate(choice, "13900000002");
        back(main, choice);
        // Only after the choice screen's result reaches main does the same subtitle have to
        // change.
        waitFor(() -> "已认证".equals(text(main.findViewById(R.id.cl_info_auth), R.id.cell_sub_layout_title)));
    }

    /**
     * The view under id must be a TextView, or the cast fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the edit screen from a tap, types a new phone and saves. */
    static void edit(Activity info, View control, String phone) {
        // The tapped control must start the edit screen, which next() then builds.
        tap(control);
        AuthenticationProfileEditActivity edit = next(AuthenticationProfileEditActivity.class);
        ((EditText) edit.findViewById(R.id.etv_phone)).setText(phone);
        tap(edit.findViewById(R.id.tv_submit));
        back(info, edit);
    }

    /** J40: a team leader adds, edits and removes a team member, edits the own phone and deletes the record. */
    @Test
    public void teamLeaderManagesMembersEditsAndDeletes() throws IOException {
        logIn("13800000003");
        // Here the choice screen is built directly, with no intent, rather than reached from
        // MainActivity.
        AuthenticationChoiceActivity choice = Robolectric.buildActivity(AuthenticationChoiceActivity.class).setup().get();
        tap(choice.findViewById(R.id.btn_group));
        authenticate(choice, "13900000003");
        // After a group authentication the choice screen goes on to the info screen instead of
        // simply returning.
        AuthenticatedInfoActivity info = next(AuthenticatedInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitFor(() -> "13900000003".equals(text(root, R.id.tv_phone)));
        // The work type is the picker's first entry, as chosen in authenticate().
        assertEquals("木工", text(root, R.id.tv_type));

        // Adding a member repeats the whole authentication flow, with the info screen as the
        // caller.
        tap(info.findViewById(R.id.layout_add_info));
        authenticate(info, "13900000009");
        RecyclerView members = info.findViewById(R.id.recycler_view);
        waitFor(() -> members.getChildCount() == 1);
        edit(info, members.getChildAt(0).findViewById(R.id.cl_item), "13900000010");
        waitFor(() -> "13900000010".equals(text(members.getChildAt(0), R.id.tv_phone)));

        // A long click opens a confirmation dialog, and its tv_right button is what removes the
        // member, as the wait for zero children shows.
        shown(members.getChildAt(0).findViewById(R.id.cl_item)).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> members.getChildCount() == 0);

        // The tv_update control edits the leader's own phone through the same edit screen.
        edit(info, info.findViewById(R.id.tv_update), "13900000004");
        waitFor(() -> "13900000004".equals(text(root, R.id.tv_phone)));
        tap(info.findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(info::isFinishing);
        // Deleting the record finishes the info screen with RESULT_OK.
        assertEquals(RESULT_OK, shadowOf(info).getResultCode());
    }

    /** J39: the identity form asks for both ID sides before uploading; the profile form asks for a phone and a work type. */
    @Test
    public void incompleteFormsAreRefused() throws IOException {
        logIn("13800000002");
        AuthenticationIdentityActivity identity = Robolectric.buildActivity(AuthenticationIdentityActivity.class).setup().get();
        // The toast is read right after the tap with no wait, so validation runs synchronously
        // before any upload starts.
        tap(identity.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        // Once the front side is set, the refusal moves on to the back side.
        pickSide(identity, R.id.img_a);
        tap(identity.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());

        AuthenticationProfileActivity profile = Robolectric.buildActivity(AuthenticationProfileActivity.class).setup().get();
        tap(profile.findViewById(R.id.tv_submit));
        // The phone is checked first and the work type only after it, so the order of the asserts
        // follows the form's order of checks.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.etv_phone)).setText("13900000002");
        tap(profile.findViewById(R.id.tv_submit));
        assertEquals("请选择工种", ShadowToast.getTextOfLatestToast());
    }
}
