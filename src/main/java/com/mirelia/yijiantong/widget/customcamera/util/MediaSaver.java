/*
 * Static helper that writes a captured bitmap as a full-quality JPEG file and reports where the
 * file went.
 */
package com.mirelia.yijiantong.widget.customcamera.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves captured media under the external storage root.
 */
public final class MediaSaver {

    private MediaSaver() {
    }

    /**
     * Writes the bitmap as a JPEG into the folder dir of the external storage root.
     *
     * @return the file's path, or "" when it could not be written
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        // The name comes from the current time in milliseconds, so each save in a different
        // millisecond gets its own file.
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality. Try-with-resources closes the stream on
            // both the success path and the failure path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, callers must check for the empty string, not for null.
            return "";
        }
    }
}
