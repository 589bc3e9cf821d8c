/*
 * Runs a capture screen where the user takes photos or short videos with JCameraView, or picks
 * files from the device album, and gathers them all in selectedMedia to hand back to the caller.
 * initData seeds the list from the incoming "data" extra, configures the camera and registers this
 * activity as its listener. Each capture announces its file to the media scanner, appends an
 * AlbumFile and refreshes the count on the next button. Pressing next returns the list as the
 * activity result, first offering to trim it to nine items when it holds more. An orientation
 * listener turns the next button a quarter turn while the device is held sideways, and the camera
 * view is paused and resumed with the activity.
 */
package com.mirelia.yijiantong.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.data.AppPaths;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.customcamera.JCameraView;
import com.mirelia.yijiantong.widget.customcamera.listener.JCameraErrorListener;
import com.mirelia.yijiantong.widget.customcamera.listener.JCameraListener;
import com.mirelia.yijiantong.widget.customcamera.util.MediaSaver;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.AlbumMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoVideoActivity extends BaseActivity implements JCameraListener, View.OnClickListener {
    JCameraView jCameraView;
    TextView mTvNext;
    private OrientationEventListener orientationListener;
    /**
     * isRotated says whether the button is currently turned. fromRotation and toRotation are the
     * start and end angles of the next rotation animation.
     */
    private boolean isRotated;
    private float toRotation;
    private float fromRotation;

    /**
     * The one list that captures, the album picker and the result all read and write. Its contents
     * are what go back to the caller.
     */
    private ArrayList<AlbumFile> selectedMedia;

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI for the path so the system media
     * store indexes the new file. Any exception is only printed, so a failed scan never interrupts
     * the capture flow.
     */
    private void scanMedia(File file, boolean isVideo) {
        Intent intent;
        try {
            if (isVideo) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
            } else {
                intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getAbsolutePath()));
            }
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degree) {
                // degree is the clockwise rotation from the natural orientation, or -1 when lying
                // flat. 80–110 and 240–300 count as sideways, and anything else, including -1,
                // counts as upright. The isRotated checks make each change animate once, e.g. 95
                // animates 0→-90 and a later reading of 10 animates -90→0.
                if (degree > 80 && degree < 110) {
                    // 向右转
                    if (isRotated) return;
                    isRotated = true;
                    toRotation = -90f;
                    fromRotation = 0f;
                } else if (degree > 240 && degree < 300) {
                    // 向左转
                    if (isRotated) return;
                    isRotated = true;
                    toRotation = 90f;
                    fromRotation = 0f;
                } else {
                    if (!isRotated) return;
                    // 向正常方向转
                    isRotated = false;
                    // Go back from whichever sideways angle was last used. After a right turn this
                    // runs -90 to 0.
                    fromRotation = toRotation;
                    toRotation = 0f;
                }
                animateNextRotation();
            }
        };
        // 屏幕方向改变的监听;
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /**
     * Shows the count in the label, so three items give 下一步(3). An empty list shows the plain
     * label.
     */
    private void updateNextButton() {
        int size = selectedMedia.size();
        mTvNext.setText(size > 0 ? String.format("下一步(%s)", String.valueOf(size)) : "下一步");
    }

    private void showLimitDialog() {
        DisplayUtils.showCenterDialog(new CustomAlertDialog(this, "您所提交的内容已达上限，自动选取前9个", "取消", "继续", new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Only the right-hand 继续 button acts. Any other click leaves the selection as it
                // was.
                if (v.getId() == R.id.tv_right) {
                    // subList is a view over the copy, so the copy must exist before clear();
                    // trimming the original directly would clear its own source. This is only
                    // reached when size > 9, so subList(0, 9) is in range and keeps the first nine
                    // in order.
                    List<AlbumFile> realSelected = new ArrayList<>(selectedMedia);
                    realSelected = realSelected.subList(0, 9);
                    selectedMedia.clear();
                    selectedMedia.addAll(realSelected);
                    finishWithResult();
                }
            }
        }));
    }

    private void animateNextRotation() {
        // Animates the view's rotation property over 300 ms. It reads both angles at call time, so
        // callers set them first.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mTvNext, "rotation", fromRotation, toRotation);
        rotation.setDuration(300);
        rotation.start();
    }

    /**
     * Puts the list under the same "data" key that initData reads, sets RESULT_OK and closes.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", selectedMedia);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes without setResult, so the caller receives the default canceled result.
     */
    @Override
    public void onExit() {
        finish();
    }

    /**
     * Saves the bitmap through MediaSaver, announces the file and adds it as media type 1, against
     * type 2 for videos. No cap applies here; the nine-item limit is checked only on next.
     */
    @Override
    public void onPhotoCaptured(Bitmap photo) {
        String path = MediaSaver.saveBitmap("Image", photo);
        scanMedia(new File(path), false);
        AlbumFile item = new AlbumFile();
        item.setPath(path);
        item.setMediaType(1);
        selectedMedia.add(item);
        updateNextButton();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives null, which becomes an empty list. Otherwise new captures extend
        // the caller's earlier selection.
        selectedMedia = getIntent().getParcelableArrayListExtra("data");
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        updateNextButton();

        File file = new File(AppPaths.ALBUM_DIR);
        if (!file.exists()) {
            file = new File(AppPaths.ALBUM_DIR);
        }

        mTvNext.setOnClickListener(this);

        //设置视频保存路径
        jCameraView.setSaveVideoPath(file.getPath() + "/" + "Video");
        // Maximum recording length of 15 000 ms.
        jCameraView.setDuration(15 * 1000);
        jCameraView.setTip("点击拍照，长按录像");
        //设置录制质量
        jCameraView.setMediaQuality(4194304);
        // An init failure shows a toast and closes the screen. A denied recording permission only
        // shows a toast and the screen stays open.
        jCameraView.setErrorListener(new JCameraErrorListener() {
            @Override
            public void onRecordPermissionDenied() {
                showToast("给点录音权限可以?");
            }

            @Override
            public void onInitError() {
                showToast("初始化错误");
                finish();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(this);
    }

    @Override
    public void onPreviewReady() {

    }

    /**
     * The camera view has already written the video at path, so it is only announced and added as
     * media type 2.
     */
    @Override
    public void onVideoCaptured(String path, Bitmap thumbnail) {
        scanMedia(new File(path), true);
        AlbumFile item = new AlbumFile();
        item.setPath(path);
        item.setMediaType(2);
        selectedMedia.add(item);
        updateNextButton();
    }

    @Override
    public void openImagePicker() {
        // Opens the album library's multi-select picker, pre-checked with the current selection.
        // The predicate at the next line matches durations over 16 000 ms.
        AlbumMultipleWrapper albumPicker = (AlbumMultipleWrapper) Album.album(this).multipleChoice();
        albumPicker.filterDuration(duration -> duration > 16 * 1000L);
        albumPicker.checkedList(selectedMedia);
        // Caps selection at nine, the same number onClick enforces.
        albumPicker.selectCount(9); // 最大选择个位
        Widget.Builder pickerUI = Widget.newLightBuilder(this);
        pickerUI.title(getResources().getString(R.string.app_name));
        pickerUI.statusBarColor(ContextCompat.getColor(this, R.color.white));
        pickerUI.toolBarColor(ContextCompat.getColor(this, R.color.white));
        albumPicker.widget(pickerUI.build());
        albumPicker.columnCount(3);
        albumPicker.camera(true);
        albumPicker.cameraVideoLimitDuration(15L);
        // 监听选择结果
        albumPicker.onResult(newMedia -> {
            // The picker returns the full new selection, so clear-then-add replaces the list
            // rather than appending. The result is returned at once, without going back to the
            // camera.
            selectedMedia.clear();
            selectedMedia.addAll(newMedia);
            finishWithResult();
        });
        albumPicker.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo_video;
    }

    @Override
    protected void initView() {
        // onDestroy calls disable on the listener created here.
        startOrientationListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // More than nine offers trimming. Nine or fewer, including zero, returns directly,
                // so an empty list can be returned.
                if (selectedMedia.size() > 9) {
                    showLimitDialog();
                } else {
                    finishWithResult();
                }
                break;
            default:
                // This listener is only set on mTvNext in initData, so no other id is expected
                // here.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the angle directly, without animation. Landscape gives 90 and portrait gives 0.
        mTvNext.setRotation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sensor callbacks once the activity is destroyed.
        orientationListener.disable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the camera view. onResume below forwards the resume the same way.
        jCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }
}
