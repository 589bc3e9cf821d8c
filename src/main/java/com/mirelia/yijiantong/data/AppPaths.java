/*
 * Builds fixed paths under the external storage root: an app folder with album and crop
 * subfolders, each ending in "/", computed once when the class loads.
 */
package com.mirelia.yijiantong.data;

import android.os.Environment;

public class AppPaths {
    public static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    public static final String APP_DIR = EXTERNAL_ROOT + "/eYongTong/";
    public static final String ALBUM_DIR = APP_DIR + "album/";

    public static final String CROP_DIR = APP_DIR + "crop/";
}
