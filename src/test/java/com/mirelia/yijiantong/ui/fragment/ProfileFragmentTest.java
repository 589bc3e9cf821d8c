/*
 * Robolectric tests of the My tab (tab index 2) of MainActivity, logged in as 13800000002: its
 * header shows name with role and the company, the data screen changes the avatar, and the header
 * fills again after a tab switch. Both avatar tests run changeAvatarTo and differ only in the
 * cache file's name, with or without an extension. Success is judged on the test backend's user
 * record and on an HTTP request to the stored avatar, not on the screen.
 */
package com.mirelia.yijiantong.ui.fragment;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.tab;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.mirelia.yijiantong.ui.activity.MyDataActivity;
import com.mirelia.yijiantong.ui.activity.authentication.AuthenticationTest;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /** J38: the My tab shows the profile; my data changes the avatar through OSS and the server. */
    @Test
    public void myTabShowsProfileAndMyDataChangesTheAvatar() throws Exception {
        changeAvatarTo("me.png");
    }

    /** J38: a picked avatar whose file name has no extension is uploaded all the same. */
    @Test
    public void myDataChangesTheAvatarToAFileWithoutExtension() throws Exception {
        changeAvatarTo("me");
    }

    /** From the My tab, my data picks the cache file of this name as the new avatar and waits until the server has it. */
    private static void changeAvatarTo(String fileName) throws Exception {
        // Each call builds a new MainActivity from the intent that logIn gives, so no state
        // carries over from another test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        tab(main, 2);
        TextView name = main.findViewById(R.id.tv_name);
        // The header is polled until it reads name and role in brackets, and only then is the
        // company line checked.
        waitFor(() -> "李明(质量员)".equals(name.getText().toString()));
        assertEquals("示例建设集团质量部", ((TextView) main.findViewById(R.id.tv_company_name)).getText().toString());

        tap(main.findViewById(R.id.cl_data));
        // The data screen is the next activity started after the tap on cl_data.
        MyDataActivity data = AuthenticationTest.next(MyDataActivity.class);
        assertEquals("13800000002", ((TextView) data.findViewById(R.id.tv_phone)).getText().toString());
        // Camera and storage permissions are granted before the head row is tapped, so the tap
        // already runs with them held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(data.findViewById(R.id.ll_head));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        // Only the four leading bytes of a PNG signature are written, so the file is not a whole
        // image.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(picked);
        // The album's result callback is called directly with the one-file list, in place of
        // picking in the album screen; the tap on ll_head above must have set it, or this call
        // fails.
        AlbumActivity.sResult.onAction(list);
        // The avatar field is polled until it holds a path with /user-avatar/, which shows the
        // upload and the profile update both reached the server.
        waitFor(() -> backend.userByPhone("13800000002").get("avatar").getAsString().contains("/user-avatar/"));
        String avatar = backend.userByPhone("13800000002").get("avatar").getAsString();
        // The avatar URL must point at the test backend, and a request to it must answer 200, so
        // the file is really stored there and served.
        assertTrue(avatar.startsWith(backend.url()));
        assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());
    }

    /** J38: back on 我的 after 工作台 (the pager rebuilt the page meanwhile), the header shows the profile again. */
    @Test
    public void myTabShowsTheProfileAgainAfterTheWorkbench() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        tab(main, 2);
        TextView first = main.findViewById(R.id.tv_name);
        waitFor(() -> "李明(质量员)".equals(first.getText().toString()));
        // Switching to tab 0 and back to tab 2 lets the pager rebuild the My page.
        tab(main, 0);
        tab(main, 2);
        TextView name = main.findViewById(R.id.tv_name);
        // The name view must be a new object, so the wait below checks that the rebuilt page fills
        // its own header, not the old view.
        assertNotSame(first, name);
        waitFor(() -> "李明(质量员)".equals(name.getText().toString()));
        assertEquals("示例建设集团质量部", ((TextView) main.findViewById(R.id.tv_company_name)).getText().toString());
    }
}
