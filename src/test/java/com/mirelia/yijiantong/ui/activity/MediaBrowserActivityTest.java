/*
 * Tests the media browser with a real PNG and a minimal MP4 file in the cache directory. A JSON
 * list of the two resources goes in the intent, and the test checks the "n/total" counter, the
 * photo drawn on its page, the play button of the video page and the back button. Pages are looked
 * up among the attached fragments by their class.
 */
package com.mirelia.yijiantong.ui.activity;

import static com.mirelia.yijiantong.TestMyApplication.shown;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.ui.fragment.MediaImageFragment;
import com.mirelia.yijiantong.ui.fragment.MediaVideoFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric so the activity, its ViewPager and its fragments can be built on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserActivityTest {

    /** The page of this kind that the browser holds. */
    private static View page(MediaBrowserActivity browser, Class<? extends Fragment> kind) {
        // Only fragments that are attached to the fragment manager are searched, so a page the
        // pager has not created yet fails the test.
        for (Fragment fragment : browser.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** J45: the media browser, opened on a record's photo and video, draws the photo on its page and offers the video's play button. */
    @Test
    public void browseAPhotoAndAVideo() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written so that the image loader has something it can decode and
            // draw.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File clip = new File(dir, "clip.mp4");
        // Eight bytes holding a 24-byte box size and the ftyp type, the start of an MP4 header;
        // the file exists and looks like a video but has no frames.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // resourceType 1 marks the photo and 3 marks the video, each pointing at the file path
        // just written.
        String json = "[{\"resourceType\":1,\"resourceUrl\":\"" + photo.getPath() + "\"},{\"resourceType\":3,\"resourceUrl\":\"" + clip.getPath() + "\"}]";
        MediaBrowserActivity browser = Robolectric.buildActivity(MediaBrowserActivity.class,
                new Intent().putExtra("mediaJson", json).putExtra("position", 0)).setup().get();
        TextView count = browser.findViewById(R.id.tv_count);
        // The counter reads current position plus one over the total: position 0 of 2 gives 1/2.
        assertEquals("1/2", count.getText().toString());
        ImageView image = page(browser, MediaImageFragment.class).findViewById(R.id.iv_media);
        waitFor(() -> image.getDrawable() != null);
        shown(image);

        ((ViewPager) browser.findViewById(R.id.vp_content)).setCurrentItem(1, false);
        // The page is switched without animation, so the counter updates before the next line
        // reads it.
        assertEquals("2/2", count.getText().toString());
        View video = page(browser, MediaVideoFragment.class);
        // Tapping the play button is expected to show the video view.
        tap(video.findViewById(R.id.iv_pause));
        assertEquals(View.VISIBLE, video.findViewById(R.id.video).getVisibility());
        tap(browser.findViewById(R.id.fl_back));
        assertTrue(browser.isFinishing());
    }
}
