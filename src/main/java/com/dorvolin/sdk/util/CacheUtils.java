/*
 * Empties DeviceHelper's whole preferences file at once; commit writes before returning, unlike
 * DeviceHelper's apply.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

/**
 * Wipes what the sdk module keeps on this device.
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        context.getSharedPreferences(DeviceHelper.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
