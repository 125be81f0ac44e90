/*
 * Wraps a CountDownTimer whose callbacks record the time left and pass each tick and the finish on
 * to the CountDownCallback; start tells the callback first and then starts counting.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.os.CountDownTimer;

import com.dorvolin.sdk.callback.CountDownCallback;

/**
 * The countdown of a sent verification code; it knows the time left.
 */
public class VercodeTimer {
    private final CountDownCallback callback;
    private final CountDownTimer timer;
    private long leftTime;

    public VercodeTimer(Context context, long millisInFuture, long interval, CountDownCallback callback) {
        this.callback = callback;
        // Before the first tick, the full duration counts as left.
        this.leftTime = millisInFuture;
        this.timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftTime = millisUntilFinished;
                VercodeTimer.this.callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Finishing sets it to 0; a cancel keeps the value from the last tick.
                leftTime = 0;
                VercodeTimer.this.callback.onFinish();
            }
        };
    }

    public void start() {
        // onStart runs before the timer starts, so the callback is set up before the first onTick.
        callback.onStart();
        timer.start();
    }

    /** Stops the countdown; the callback hears no more of it. */
    public void cancel() {
        timer.cancel();
    }

    public long getLeftTime() {
        return leftTime;
    }
}
