/*
 * Tells whether cloud mode is on by reading one meta-data key.
 */
package com.dorvolin.sdk.thirdsdk;

import android.text.TextUtils;

import com.dorvolin.sdk.base.core.SdkContext;
import com.dorvolin.sdk.util.AppInfoUtils;

/**
 * Cloud mode: the game runs in the cloud channel that the "lebianYun" meta-data switches on.
 */
public class CloudFlags {

    public static boolean isCloudEnabled() {
        // Any non-empty value turns it on, even "0" or "false"; a missing key reads as "", which
        // is off.
        return !TextUtils.isEmpty(AppInfoUtils.getMetaValue(SdkContext.getApplication(), "lebianYun"));
    }
}
