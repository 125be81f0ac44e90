/*
 * Wraps one private SharedPreferences file for the sdk module, reached through the application
 * context, with plain string and long access plus named helpers for the OAID, uid and last login.
 * Other classes keep their own keys here through getString and putString.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sdk module's key/value storage on this device: the OAID, the signed-in user and what the
 * screens keep between runs.
 */
public class DeviceHelper {
    public static final String PREFS = "sswl_sdk";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_UID = "uid";
    private static final String KEY_LAST_LOGIN = "last_login_account";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context gives every caller the same file, whatever
        // Activity it holds.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", never null.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes in the background: the value can be read back at once in this process but
        // may not be on disk yet.
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0.
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getOaid(Context context) {
        return getString(context, KEY_OAID);
    }

    public static void saveOaid(Context context, String oaid) {
        putString(context, KEY_OAID, oaid);
    }

    public static String getUid(Context context) {
        return getString(context, KEY_UID);
    }

    public static void saveUid(Context context, String uid) {
        putString(context, KEY_UID, uid);
    }

    /**
     * "name,pwd" of the last account signed in on this device.
     */
    public static String getLastLoginAccount(Context context) {
        return getString(context, KEY_LAST_LOGIN);
    }

    public static void saveLastLoginAccount(Context context, String name, String pwd) {
        putString(context, KEY_LAST_LOGIN, name + "," + pwd);
    }
}
