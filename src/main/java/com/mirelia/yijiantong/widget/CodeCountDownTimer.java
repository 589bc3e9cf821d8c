/*
 * Timing comes from CountDownTimer, and this class only rewrites the button. The first tick saves
 * the button's text and disables it; later ticks see it disabled and keep the saved text.
 */
package com.mirelia.yijiantong.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" button: it shows the seconds left and stays disabled until the
 * count ends, then gets its own text back.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;

    private CharSequence text;

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView.isEnabled()) {
            text = textView.getText();
            textView.setEnabled(false);
        }
        // Rounds up: 59001 ms left shows 60s, and 1000 ms shows 1s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        // Restores the text saved on the first tick.
        textView.setText(text);
    }
}
