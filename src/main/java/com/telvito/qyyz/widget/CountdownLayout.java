/*
 * Formats a millisecond count through show(). setTime stores and displays the value, and start()
 * runs a CountDownTimer from it. Each tick is written back into time, so a later start() resumes
 * from where stop() left it. The listener, if set, hears every tick and the end. The format flags
 * are read on each show(), so set them before setTime or start.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss and counts it down once a second after start(). Without hours
 * (setIsShowMs(true), or setIsShowZeroHour(false) while under an hour) it shows mm:ss.
 */
public class CountdownLayout extends AppCompatTextView {
    private long time;
    private boolean showZeroHour = true;
    private boolean showMs;
    private CountDownTimer timer;
    private OnCountdownListener listener;

    public CountdownLayout(Context context) {
        super(context);
    }

    public CountdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Time left in milliseconds.
     */
    public void setTime(long time) {
        // Negative input is clamped to 0, which displays 00:00:00.
        this.time = Math.max(time, 0);
        show(this.time);
    }

    public void setIsShowZeroHour(boolean showZeroHour) {
        this.showZeroHour = showZeroHour;
    }

    public void setIsShowMs(boolean showMs) {
        this.showMs = showMs;
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancels any running timer first, so repeated start() calls never leave two timers
        // writing to the view.
        stop();
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time = millisUntilFinished;
                show(millisUntilFinished);
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                time = 0;
                show(0);
                // Dropped so that a later stop() has nothing to cancel.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so the display reaches zero only at the end: 1,500 ms shows
        // 00:00:02 and 3,661,000 ms shows 01:01:01.
        long seconds = (millis + 999) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (showMs || (!showZeroHour && hours == 0)) {
            // Hours are folded into the minutes, so 3,661 s shows 61:01.
            setText(String.format(Locale.getDefault(), "%02d:%02d", hours * 60 + minutes, seconds % 60));
        } else {
            setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds % 60));
        }
    }

    public interface OnCountdownListener {
        void onTick(long time);

        void onFinish();
    }
}
