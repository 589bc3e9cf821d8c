/*
 * Callbacks the camera view uses to report a failed start or a refused recording.
 */
package com.mirelia.yijiantong.widget.customcamera.listener;

/**
 * Errors of JCameraView: the camera could not be opened, or recording was refused.
 */
public interface JCameraErrorListener {
    void onInitError();

    void onRecordPermissionDenied();
}
