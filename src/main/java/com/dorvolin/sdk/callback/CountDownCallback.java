/*
 * Hooks for a countdown's start, each tick with the time left, and its end.
 */
package com.dorvolin.sdk.callback;

/**
 * Steps of a countdown.
 */
public interface CountDownCallback {

    void onStart();

    void onTick(long millisUntilFinished);

    void onFinish();
}
