// Stand-in for videocache's HttpProxyCacheServer: hands out a cached file's URI when the video is cached, else the original URL while it caches it.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;
    private final Set<String> caching = new HashSet<>();

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = new File(builder.context.getCacheDir(), "video-cache");
        maxCacheSize = builder.maxCacheSize;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File file = new File(cacheRoot, fileNameGenerator.generate(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        synchronized (caching) {
            if (caching.add(url)) {
                new Thread(() -> cache(url, file)).start();
            }
        }
        // Unlike videocache, which hands back a local proxy URL that streams and caches at once,
        // this stub returns the original URL until the background download has finished.
        return url;
    }

    private void cache(String url, File file) {
        File partial = new File(file.getPath() + ".download");
        try {
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (partial.renameTo(file)) {
                trim();
            }
        } catch (Exception e) {
            partial.delete();
        } finally {
            synchronized (caching) {
                caching.remove(url);
            }
        }
    }

    /** Deletes the least recently used files until the cache fits its maximum size. */
    private synchronized void trim() {
        Set<File> files = new HashSet<>();
        collect(cacheRoot, files);
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : sorted) {
            total += f.length();
        }
        for (int i = 0; total > maxCacheSize && i < sorted.length; i++) {
            total -= sorted[i].length();
            sorted[i].delete();
        }
    }

    private static void collect(File dir, Set<File> into) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    collect(child, into);
                } else if (!child.getName().endsWith(".download")) {
                    into.add(child);
                }
            }
        }
    }

    public static class Builder {
        private final Context context;
        private long maxCacheSize = 512L * 1024 * 1024;
        /**
         * The default names files by the bare MD5; videocache's default Md5FileNameGenerator also
         * keeps the URL's extension.
         */
        private FileNameGenerator fileNameGenerator = ProxyCacheUtils::computeMD5;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
