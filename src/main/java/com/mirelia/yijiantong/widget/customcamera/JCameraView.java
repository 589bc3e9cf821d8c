package com.mirelia.yijiantong.widget.customcamera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.customcamera.listener.JCameraErrorListener;
import com.mirelia.yijiantong.widget.customcamera.listener.JCameraListener;

import java.io.File;

/**
 * Camera screen: the preview of the back camera, a capture button (tap for a photo, hold to record
 * a video of at most the set duration), a back button and an album button. Results and errors go to
 * the listeners.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;

    private TextView tipView;

    private TextView captureView;

    private Camera camera;

    private MediaRecorder recorder;

    private String videoDir;

    private String videoPath;

    private int duration = 10 * 1000;

    private int mediaQuality = 1600000;

    private boolean surfaceReady;

    private boolean capturing;

    private JCameraListener listener;

    private JCameraErrorListener errorListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = DisplayUtils.dp2px(72, context);
        captureView = new TextView(context);
        captureView.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size / 2;
        addView(captureView, params);

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size * 7 / 4;
        addView(tipView, params);

        TextView backView = addButton("返回", Gravity.BOTTOM | Gravity.LEFT, size);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onExit();
            }
        });
        TextView albumView = addButton("相册", Gravity.BOTTOM | Gravity.RIGHT, size);
        albumView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.openImagePicker();
            }
        });
        // Screens that answer no album (the ID and face cameras) hide the button in their layout.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JCameraView);
        albumView.setVisibility(array.getBoolean(R.styleable.JCameraView_cameraShowAlbum, true) ? VISIBLE : GONE);
        array.recycle();

        captureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        captureView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startRecord();
                return true;
            }
        });
        captureView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) {
                    stopRecord();
                    return true;
                }
                return false;
            }
        });
    }

    private TextView addButton(String text, int gravity, int size) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.bottomMargin = size / 2;
        params.leftMargin = params.rightMargin = size / 2;
        addView(button, params);
        return button;
    }

    public void setSaveVideoPath(String path) {
        this.videoDir = path;
    }

    /**
     * @param duration longest video in milliseconds
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * @param mediaQuality video bit rate in bits per second
     */
    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setErrorListener(JCameraErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (errorListener != null) errorListener.onInitError();
            return;
        }
        startPreview();
    }

    public void onPause() {
        if (recorder != null) {
            stopRecord();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        capturing = false;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            if (listener != null) listener.onPreviewReady();
        } catch (Exception e) {
            if (errorListener != null) errorListener.onInitError();
        }
    }

    private void takePicture() {
        if (camera == null || recorder != null || capturing) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null && listener != null) {
                    listener.onPhotoCaptured(bitmap);
                }
                cam.startPreview();
                capturing = false;
            }
        });
    }

    private void startRecord() {
        if (camera == null) {
            return;
        }
        File dir = new File(videoDir);
        dir.mkdirs();
        videoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        camera.unlock();
        recorder = new MediaRecorder();
        try {
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOrientationHint(90);
            recorder.setMaxDuration(duration);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            tipView.setText("松开结束录像");
        } catch (Exception e) {
            // Starting fails when the microphone may not be used.
            recorder.release();
            recorder = null;
            camera.lock();
            new File(videoPath).delete();
            if (errorListener != null) errorListener.onRecordPermissionDenied();
        }
    }

    private void stopRecord() {
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when the recording was too short to hold any frame.
            saved = false;
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
        tipView.setText("");
        if (!saved) {
            new File(videoPath).delete();
            return;
        }
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (listener != null) {
            listener.onVideoCaptured(videoPath, thumbnail);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
