/*
 * Integer division drops the milliseconds, so 12999 ms gives "12".
 */
package com.dorvolin.sdk.utils;

public class TimeUtils {

    /**
     * Seconds since the epoch, as the server's "time" field.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
