/*
 * Logs through android.util.Log with String.valueOf, so a null message prints "null"; DEBUG is a
 * public mutable switch that gates only i(), while w and e always log.
 */
package com.dorvolin.sdk.util;

import android.util.Log;

/**
 * The sdk module's log: one tag, and i() only while DEBUG is on.
 */
public class Log2 {
    private static final String TAG = "sswl_sdk";
    public static boolean DEBUG = true;

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
