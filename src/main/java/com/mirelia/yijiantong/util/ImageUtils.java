/*
 * Both getters decode only the file header through inJustDecodeBounds, so no pixels are loaded,
 * and each call reads the file again.
 */
package com.mirelia.yijiantong.util;

import android.graphics.BitmapFactory;

/**
 * Size of a local image file, read from its header only; 0 when the file cannot be decoded.
 */
public class ImageUtils {

    public static int getImageWidth(String path) {
        return decodeBounds(path).outWidth;
    }

    public static int getImageHeight(String path) {
        return decodeBounds(path).outHeight;
    }

    private static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The returned bitmap is ignored; the sizes are written into options.
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
