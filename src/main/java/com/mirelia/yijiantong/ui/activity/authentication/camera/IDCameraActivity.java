/*
 * Hosts a JCameraView and acts as its listener. A captured photo is saved through MediaSaver, its
 * path is returned with RESULT_OK, and the screen closes; a recorded video is deleted at once. A
 * camera init error shows a toast, and closing the camera finishes the screen with no result set.
 * The view is paused and resumed along with the activity.
 */
package com.mirelia.yijiantong.ui.activity.authentication.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.data.AppPaths;
import com.mirelia.yijiantong.widget.customcamera.JCameraView;
import com.mirelia.yijiantong.widget.customcamera.listener.JCameraErrorListener;
import com.mirelia.yijiantong.widget.customcamera.listener.JCameraListener;
import com.mirelia.yijiantong.widget.customcamera.util.MediaSaver;

import java.io.File;

/**
 * Takes a photo of one side of the ID card (extra "key1": 1 front, 2 back) and returns the saved
 * file's path in the result extra "key1".
 */
public class IDCameraActivity extends BaseActivity implements JCameraListener {

    JCameraView jCameraView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_camera;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        jCameraView = findViewById(R.id.jcameraview);
        // Any value but 2, including a missing extra, shows the front-side tip.
        jCameraView.setTip(getIntent().getIntExtra("key1", 1) == 2 ? "请拍摄身份证国徽面" : "请拍摄身份证人像面");
        // A long press records a video, which these screens do not use; it needs a folder anyway.
        jCameraView.setSaveVideoPath(AppPaths.ALBUM_DIR + "Video");
        jCameraView.setErrorListener(new JCameraErrorListener() {
            @Override
            public void onInitError() {
                showToast("相机不可用");
            }

            // A denied record permission is ignored, since any recorded video is deleted anyway.
            @Override
            public void onRecordPermissionDenied() {
            }
        });
        jCameraView.setJCameraLisenter(this);
    }

    @Override
    public void onPhotoCaptured(Bitmap photo) {
        // The path MediaSaver returns is passed back as is in the result extra "key1".
        String path = MediaSaver.saveBitmap("Image", photo);
        setResult(RESULT_OK, new Intent().putExtra("key1", path));
        finish();
    }

    @Override
    public void onVideoCaptured(String path, Bitmap thumbnail) {
        // The video file is deleted and the thumbnail is ignored.
        new File(path).delete();
    }

    @Override
    public void onPreviewReady() {
    }

    @Override
    public void onExit() {
        // Closing without a photo leaves the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void openImagePicker() {
        // The calling screens offer the album themselves.
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view is paused after the base class has handled onPause, and resumed after it in
        // onResume.
        jCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }
}
