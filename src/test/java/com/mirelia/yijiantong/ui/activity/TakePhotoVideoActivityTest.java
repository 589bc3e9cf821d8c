/*
 * Drives the behaviour form's media step under Robolectric. Permissions are granted and a user is
 * logged in, then the form's first grid tile starts TakePhotoVideoActivity. The album's static
 * result callback is called directly with one video, and the media screen's result is handed back
 * to the form by hand. The form's new tile then starts VideoPreviewActivity, which must play the
 * same file and close from its back control. Each screen is built from the intent the screen
 * before it started, so the steps only work in this order.
 */
package com.mirelia.yijiantong.ui.activity;

import static android.app.Activity.RESULT_OK;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.ui.activity.SettingsActivityTest.started;
import static com.mirelia.yijiantong.TestMyApplication.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.ui.activity.inspect.misbehavior.MisbehaviorAddActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoVideoActivityTest {

    /** J45: in the behaviour form the media screen's album adds a video, and the video's tile opens the preview, which plays the file. */
    @Test
    public void pickAVideoAndPreviewIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the camera and album paths run straight through and no run-time
        // permission request is needed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("13800000002");
        // setup() takes the form through create, start and resume, so its grid has children to
        // tap. Tile 0 opens the media screen, and started() returns the intent that tap produced.
        MisbehaviorAddActivity form = Robolectric.buildActivity(MisbehaviorAddActivity.class).setup().get();
        AdapterView<?> grid = form.findViewById(R.id.gv_res);
        tap(grid.getChildAt(0).findViewById(R.id.iv_res));
        Intent open = started(TakePhotoVideoActivity.class);
        // The screen is built from that exact intent so its extras are the form's own. The same
        // intent later serves as the request when the result goes back to the form.
        TakePhotoVideoActivity media = Robolectric.buildActivity(TakePhotoVideoActivity.class, open).setup().get();
        assertEquals("下一步", ((TextView) media.findViewById(R.id.tv_next)).getText().toString());
        assertTrue(media.findViewById(R.id.tv_next).isShown());

        // The album control is found by its visible label rather than by an id. The tap must start
        // AlbumActivity, which the next assert checks.
        tap(withText(media.getWindow().getDecorView(), "相册"));
        assertEquals(AlbumActivity.class.getName(), started(AlbumActivity.class).getComponent().getClassName());
        // A few bytes are written so the file exists and clip.length() is not zero when the size
        // is set below.
        File clip = new File(app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        AlbumFile video = new AlbumFile();
        video.setPath(clip.getPath());
        video.setMediaType(AlbumFile.TYPE_VIDEO);
        video.setSize(clip.length());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(video);
        // This stands in for confirming the album: the callback receives the one-item list. The
        // media screen must then finish with RESULT_OK, as the next two asserts check.
        AlbumActivity.sResult.onAction(picked);
        assertTrue(media.isFinishing());
        assertEquals(RESULT_OK, shadowOf(media).getResultCode());
        // a copy of the list, as parcelling would make: the form clears its own list before adding the result
        ArrayList<AlbumFile> back = new ArrayList<>(shadowOf(media).getResultIntent().getParcelableArrayListExtra("data"));
        // The result is keyed by the intent the form started, so the form matches it to its own
        // request.
        shadowOf(form).receiveResult(open, RESULT_OK, new Intent().putParcelableArrayListExtra("data", back));

        // waitFor polls because the grid may update after the result is delivered. A second child
        // means the video was added, and it is child 1.
        waitFor(() -> grid.getChildCount() == 2);
        tap(grid.getChildAt(1).findViewById(R.id.iv_res));
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, started(VideoPreviewActivity.class)).setup().get();
        VideoView player = preview.findViewById(R.id.video);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The shadow records the URI string given to the player, and it must be the cached file's
        // own path.
        assertEquals(clip.getPath(), shadowOf(player).getVideoURIString());
        tap(preview.findViewById(R.id.fl_back));
        assertTrue(preview.isFinishing());
    }
}
