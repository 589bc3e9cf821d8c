/*
 * Reuses the ID camera screen with its own layout and swaps in a face tip after the parent's
 * setup.
 */
package com.mirelia.yijiantong.ui.activity.authentication.camera;

import android.os.Bundle;

import com.mirelia.yijiantong.R;

/**
 * Takes the face photo; like IDCameraActivity it returns the saved file's path in "key1".
 */
public class FaceCameraActivity extends IDCameraActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_camera;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after super.initData, so it replaces the ID card tip set there.
        jCameraView.setTip("请正对镜头拍摄人脸");
    }
}
