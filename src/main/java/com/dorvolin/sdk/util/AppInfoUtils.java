/*
 * Reads named values from the app's manifest meta-data and turns each into text, with "" standing
 * for absent. The getters below are fixed keys passed through getMetaValue, and isGismEnabled
 * reads one key as a switch.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's settings from the manifest's meta-data.
 */
public class AppInfoUtils {
    public static final String KEY_APP_ID = "sswlAppId";
    public static final String KEY_APP_KEY = "sswlAppKey";
    public static final String KEY_APP_CHANNEL = "sswlAppChannel";
    public static final String KEY_OPEN_PLATFORM = "sswlOpenPlatform";
    public static final String KEY_CHANNEL_ID = "sswlChannelId";
    public static final String KEY_GISM = "sswlGism";

    /**
     * The meta-data value as text, or "" when the key or the context is missing.
     */
    public static String getMetaValue(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A key present with a null value counts as missing as well, so "" means absent in
            // every case.
            if (metaData == null || metaData.get(key) == null) {
                return "";
            }
            // String.valueOf keeps non-text meta-data usable: an integer 5 becomes "5" and a
            // boolean true becomes "true".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isGismEnabled(Context context) {
        String value = getMetaValue(context, KEY_GISM);
        // Only "1" and "true" switch it on, and case matters, so "TRUE", "yes" and "" are all off;
        // a boolean true in the manifest also reads as "true".
        return "1".equals(value) || "true".equals(value);
    }

    public static String getChannelId(Context context) {
        return getMetaValue(context, KEY_CHANNEL_ID);
    }

    public static String getAppId(Context context) {
        return getMetaValue(context, KEY_APP_ID);
    }

    public static String getAppKey(Context context) {
        return getMetaValue(context, KEY_APP_KEY);
    }

    public static String getAppChannel(Context context) {
        return getMetaValue(context, KEY_APP_CHANNEL);
    }

    public static String getOpenPlatform(Context context) {
        return getMetaValue(context, KEY_OPEN_PLATFORM);
    }
}
