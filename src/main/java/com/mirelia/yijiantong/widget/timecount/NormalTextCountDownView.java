/*
 * Runs a CountDownTimer with one-second ticks and writes normalText plus the formatted time left
 * on each tick. startCountDown cancels any running timer first, so only one timer ever updates the
 * text. stop cancels the timer without calling the end listener. On finish, the text shows all
 * zeros before the listener runs.
 */
package com.mirelia.yijiantong.widget.timecount;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text that counts down to a deadline each second as "text + X天X时X分X秒" and tells a listener
 * when the count reaches zero.
 */
public class NormalTextCountDownView extends AppCompatTextView {

    private String normalText = "";

    private CountDownTimer timer;

    private OnCountdownEndListener endListener;

    public NormalTextCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalText(String normalText) {
        this.normalText = normalText;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * @param millis time left in milliseconds
     */
    public void startCountDown(long millis) {
        stop();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(normalText + formatCountDown(millisUntilFinished, true));
            }

            @Override
            public void onFinish() {
                // The last tick can leave a second or more on screen, so the finish writes the
                // zero time explicitly.
                setText(normalText + formatCountDown(0, true));
                if (endListener != null) {
                    endListener.onEnd(NormalTextCountDownView.this);
                }
            }
        };
        // Shows the full time straight away instead of waiting for the timer's first tick to
        // arrive.
        setText(normalText + formatCountDown(millis, true));
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * @param millis      time in milliseconds
     * @param withSeconds whether the seconds are shown after the minutes
     * @return e.g. "1天2时3分" or "1天2时3分4秒"
     */
    public String formatCountDown(long millis, boolean withSeconds) {
        // Truncates to whole seconds: 90061500 ms gives 90061 s, which is 1天1时1分1秒.
        long seconds = millis / 1000;
        // Days are not capped, and hours and minutes are not zero-padded, so 3 minutes shows as
        // 0天0时3分.
        String text = seconds / 86400 + "天" + seconds % 86400 / 3600 + "时" + seconds % 3600 / 60 + "分";
        return withSeconds ? text + seconds % 60 + "秒" : text;
    }

    public interface OnCountdownEndListener {
        void onEnd(NormalTextCountDownView view);
    }
}
