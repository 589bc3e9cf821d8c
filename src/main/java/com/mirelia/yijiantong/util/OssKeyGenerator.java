package com.mirelia.yijiantong.util;

import android.text.TextUtils;
import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * Builds OSS object keys from file paths.
 */
public class OssKeyGenerator implements FileNameGenerator {
    private String getFileExtension(String filePath) {
        String extension;
        int lastPoint = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf('/');
        // only an extension of at most four characters after the last dot is kept
        if (lastPoint == -1 ||
                lastPoint <= lastSep ||
                lastPoint + 2 + 4 <= filePath.length()) {
            extension = "";
        } else {
            extension = filePath.substring(lastPoint + 1,
                    filePath.length());
        }
        return extension;
    }

    @Override
    public String generate(String s) {
        String extension = getFileExtension(s);
        int index = s.lastIndexOf('.');
        // Paths whose last dot lies after index 18 keep their tail, starting 18 chars before that
        // dot.
        if (s.length() > 18 && index > 18) {
            return s.substring(index - 18);
        }
        // Other paths are turned into a name by com.danikula.videocache.ProxyCacheUtils.computeMD5, with the extension appended when one
        // was found.
        String filename = ProxyCacheUtils.computeMD5(s);
        if (!TextUtils.isEmpty(extension)) {
            filename += "." + extension;
        }

        return filename;
    }
}
