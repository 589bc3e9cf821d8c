package com.mirelia.yijiantong.widget.audio;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Press-and-hold voice button: recording to a new file of the audio folder runs while it is held
 * (60 s at most); releasing hands the file and its length in seconds to the callback. Sliding up
 * before releasing cancels, and so does a recording under one second. While recording, a hint is
 * shown over the root view.
 */
public class RecordAudioButton extends AppCompatButton {

    private static final int MAX_MILLIS = 60 * 1000;

    private File audioDir;

    private RelativeLayout rootView;

    private TextView hintView;

    private FinishCallback callback;

    private MediaRecorder recorder;

    private File audioFile;

    private long startTime;

    private boolean canceled;

    public RecordAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioDir(File audioDir) {
        this.audioDir = audioDir;
    }

    public void setRootView(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public void setFinishCallBack(FinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    canceled = event.getY() < -getHeight();
                    showHint(canceled ? "松开手指，取消发送" : "手指上滑，取消发送");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording(event.getAction() == MotionEvent.ACTION_CANCEL);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecording() {
        if (audioDir == null) {
            return;
        }
        audioDir.mkdirs();
        audioFile = new File(audioDir, "audio_" + System.currentTimeMillis() + ".wav");
        canceled = false;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.setMaxDuration(MAX_MILLIS);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording(false);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            audioFile.delete();
            Toast.makeText(getContext(), "录音失败，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
        showHint("手指上滑，取消发送");
    }

    private void stopRecording(boolean cancel) {
        if (recorder == null) {
            return;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet.
            saved = false;
        }
        recorder.release();
        recorder = null;
        setText("按住 说话");
        if (hintView != null && rootView != null) {
            rootView.removeView(hintView);
        }
        if (cancel || canceled || !saved || seconds < 1) {
            audioFile.delete();
            if (!cancel && !canceled) {
                Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (callback != null) {
            callback.onRecordFinished(Uri.fromFile(audioFile), seconds);
        }
    }

    private void showHint(String text) {
        if (rootView == null) {
            return;
        }
        if (hintView == null) {
            hintView = new TextView(getContext());
            hintView.setTextColor(Color.WHITE);
            hintView.setBackgroundColor(Color.parseColor("#99000000"));
            hintView.setPadding(40, 30, 40, 30);
            hintView.setGravity(Gravity.CENTER);
        }
        hintView.setText(text);
        if (hintView.getParent() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootView.addView(hintView, params);
        }
    }

    public interface FinishCallback {
        void onRecordFinished(Uri audio, int seconds);
    }
}
