/*
 * Thin reads over AppInfoUtils: raw meta-data values, and the channel id as a number.
 */
package com.dorvolin.template.utils;

import android.content.Context;

import com.dorvolin.sdk.util.AppInfoUtils;

/**
 * The template layer's reads of the manifest's meta-data.
 */
public class DeviceUtil {

    /**
     * The channel id setting, or 0 when it is missing or not a number.
     */
    public static int getChannelId(Context context) {
        try {
            // Trimmed first, so " 3 " gives 3, while "abc" or a blank value throws
            // NumberFormatException and falls to 0.
            return Integer.parseInt(AppInfoUtils.getChannelId(context).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getMetaData(Context context, String key) {
        return AppInfoUtils.getMetaValue(context, key);
    }

    /**
     * A config value such as "video_ad_config"; "" when it is not set.
     */
    public static String getConfigValue(Context context, String key) {
        // The same read as getMetaData; only the name differs.
        return getMetaData(context, key);
    }
}
