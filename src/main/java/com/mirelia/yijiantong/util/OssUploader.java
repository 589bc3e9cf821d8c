/*
 * Uploads local files to an OSS bucket and reports progress, the public URL, or an error through
 * one UploadCallback. init must run before any upload, because it sets the bucket and user id used
 * in every object key and creates ossClient. Each upload builds a key of folder/userId_millis plus
 * an extension and starts an asynchronous put. Progress goes straight to the callback, while
 * success and failure are posted to the Handler as messages 10000 and 10002 and arrive on the
 * thread that created this object. The callback field is shared, so replacing it redirects the
 * results of uploads still running.
 */
package com.mirelia.yijiantong.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.orhanobut.logger.Logger;
import java.io.File;

public class OssUploader {

    private Context context;
    private static OssUploader instance;
    private ClientConfiguration config = null;
    private OSS ossClient = null;
    private String bucket;
    private UploadCallback callback;
    private long userId;

    /**
     * Folder names used as the first segment of every object key.
     */
    static class OssFolders {
        private static String soundDir = "sound";
        private static String videoDir = "video";
        private static String imageDir = "imgs";
        private static String avatarDir = "user-avatar";
    }

    public OssUploader(Context dd) {
        context = dd;
    }

    /**
     * The first call's Context is kept; later calls return the same instance whatever argument
     * they pass.
     */
    public static OssUploader getInstance(Context dd) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(dd);
                }
            }
        }
        return instance;
    }

    public void setCallback(UploadCallback cb) {
        this.callback = cb;
    }


    /**
     * Avatar upload: the key always uses the user-avatar folder and a .png suffix, e.g.
     * user-avatar/<userId>_<millis>.png; a missing file returns without any callback.
     */
    public void uploadFile(File file) {
        if (!file.exists()) {
            return;
        }
        String fileType = ".png";
        if (file.isFile() && file.getName().contains(".")) {
            // the extension is read but the avatar is always stored as .png
            file.getName().substring(file.getName().lastIndexOf("."));
        }
        String folder = OssFolders.avatarDir;
        String objectKey = folder + "/" + userId + "_" + System.currentTimeMillis() + fileType;
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, file.getPath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.d("**********", currentSize + "*" + totalSize);
                if (callback != null) {
                    // Called on every progress tick, directly rather than through the Handler.
                    callback.onProgress2(currentSize, totalSize);
                }
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built from the bucket and key, not read from the put result.
                String endpoint = ossClient.presignPublicObjectURL(bucket, objectKey);
                Message message = new Message();
                message.what = 10000;
                message.obj = endpoint;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure is posted only if a callback is set at this moment, whereas a success
                // is always posted and the Handler checks the callback when it is delivered.
                if (callback != null) {
                    Message message = new Message();
                    message.what = 10002;
                    UploadError error = new UploadError();
                    error.extension = ".png";
                    try {
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // When the server answered, its error code is reported; a client-side
                            // failure gets the fixed failure text.
                            error.message = serviceException.getErrorCode();
                        } else {
                            error.message = "上传失败";
                        }
                    } catch (Exception ex) {
                        error.message = "上传失败";
                    }

                    message.obj = error;
                    handler.sendMessage(message);
                }
            }
        });

    }

    /**
     * General upload that picks the folder from the file extension; an empty path or a missing
     * file returns with no callback.
     */
    public void uploadFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        String fileType = "";
        if (file.isFile() && file.getName().contains(".")) {
            // A file name without a dot keeps no extension, and is stored as an image below.
            fileType = file.getName().substring(file.getName().lastIndexOf("."));
        }
        String folder = OssFolders.imageDir;
        // Matching is case-sensitive on the end of the extension: clip.mp4 goes to video with .mp4
        // and voice.wav goes to sound. photo.jpg, clip.MP4 and names without a dot go to imgs and
        // are renamed .png.
        if (fileType.endsWith("mp4")) {
            folder = OssFolders.videoDir;
        } else if (fileType.endsWith("wav")) {
            folder = OssFolders.soundDir;
        } else {
            fileType = ".png";
        }
        String objectKey = folder + "/" + userId + "_" + System.currentTimeMillis() + fileType;
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.d("**********", currentSize + "*" + totalSize);
                if (callback != null) {
                    callback.onProgress2(currentSize, totalSize);
                }
            }
        });
        // fileType may be reassigned above, so a final copy is needed for the anonymous callback
        // to capture it.
        String extension = fileType;
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String endpoint = ossClient.presignPublicObjectURL(bucket, objectKey);
                Message message = new Message();
                message.what = 10000;
                message.obj = endpoint;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (callback != null) {
                    Message message = new Message();
                    message.what = 10002;
                    UploadError error = new UploadError();
                    error.extension = extension;
                    try {
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            error.message = serviceException.getErrorCode();
                        } else {
                            error.message = "上传失败";
                        }
                    } catch (Exception ex) {
                        error.message = "上传失败";
                    }

                    message.obj = error;
                    handler.sendMessage(message);
                }
            }
        });

    }

    /**
     * Carries the extension and message of a failed upload from the SDK callback to the Handler.
     */
    public class UploadError {
        public String extension;
        public String message;
    }

    /**
     * onProgress2 receives the bytes sent and total bytes; onSuccess2 and onFailure2 arrive
     * through the Handler.
     */
    public interface UploadCallback {
        void onProgress2(long currentSize, long totalSize);

        void onSuccess2(String url);

        void onFailure2(String extension, String message);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The codes match those set in the completion callbacks; any other code is ignored.
            switch (msg.what) {
                case 10000:
                    String url = (String) msg.obj;
                    if (callback != null) {
                        callback.onSuccess2(url);
                    }
                    break;
                case 10002:
                    UploadError err = (UploadError) msg.obj;
                    if (callback != null) {
                        callback.onFailure2(err.extension, err.message);
                    }
                    break;
            }
        }
    };

    /**
     * Calling this again replaces the client, bucket and user id for all later uploads.
     */
    public void init(String keyId, String keySecret, String end, String bucket, long userId) {
        this.userId = userId;
        this.bucket = bucket;
        config = new ClientConfiguration();
        config.setConnectionTimeout(5 * 60 * 1000);
        config.setSocketTimeout(5 * 60 * 1000);
        config.setMaxConcurrentRequest(6);//同时上传的并发请求数
        config.setMaxErrorRetry(2);
        OSSLog.enableLog();
        // The key id and secret passed in are used directly for every request.
        OSSCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(keyId, keySecret);
        ossClient = new OSSClient(context, end, credentialProvider);
    }
}
