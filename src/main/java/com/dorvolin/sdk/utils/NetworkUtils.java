/*
 * Reads the connection type and the operator name from system services; each failure returns a
 * fixed fallback instead of throwing.
 */
package com.dorvolin.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * "wifi", "mobile", another connection type in lower case, or "none".
     */
    public static String getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // The type name is lower-cased, so "WIFI" becomes "wifi" and "MOBILE" becomes
            // "mobile".
            return info.getTypeName().toLowerCase();
        } catch (Throwable t) {
            // A missing permission or service is treated as no network.
            return "none";
        }
    }

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getNetworkOperatorName();
            // A null name becomes "".
            return name == null ? "" : name;
        } catch (Throwable t) {
            return "";
        }
    }
}
