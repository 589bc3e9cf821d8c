package com.mirelia.yijiantong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three bars that rise and fall while the voice plays; start begins the animation, which runs
 * while the icon is shown.
 */
public class VoicePlayingIcon extends View {

    private static final int BARS = 3;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean playing;

    public VoicePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2A82E4"));
    }

    public void start() {
        playing = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (BARS * 2f - 1);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < BARS; i++) {
            // Each bar follows the same wave, shifted by a third of a period.
            double phase = playing ? (time / 400.0 + i * 2 * Math.PI / BARS) : 0;
            float level = playing ? (float) (0.55 + 0.45 * Math.sin(phase)) : 0.4f;
            float left = i * barWidth * 2;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        if (playing && getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
