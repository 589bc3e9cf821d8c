/*
 * Callbacks the camera view uses to deliver captured photos and videos, and to ask for an exit or
 * an image picker.
 */
package com.mirelia.yijiantong.widget.customcamera.listener;

import android.graphics.Bitmap;

/**
 * Results and actions of JCameraView.
 */
public interface JCameraListener {
    void onPreviewReady();

    void onPhotoCaptured(Bitmap photo);

    void onVideoCaptured(String path, Bitmap thumbnail);

    void onExit();

    void openImagePicker();
}
