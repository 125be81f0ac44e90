/*
 * Wraps android.util.Log at the warn, error and info levels.
 */
package com.dorvolin.template.utils;

import android.util.Log;

/**
 * The template layer's log, under one tag unless a call gives its own.
 */
public class LogUtil {
    private static final String TAG = "sswl_template";

    public static void warn(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on to
        // Log.
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
