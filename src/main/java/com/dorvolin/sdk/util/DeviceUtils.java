/*
 * Collects device and app values for requests, each read on its own and turned into text, so none
 * of them throws or returns null. System-service reads are wrapped in catch-all blocks, nulls pass
 * through nonNull, and package lookups fall back to "". getDeviceId and getDeviceFingerprint build
 * on the other getters and on DeviceHelper's storage.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Device and app facts sent with every request. A value the system refuses to give is "".
 */
public class DeviceUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Catching Throwable also covers a SecurityException from a missing permission and a
            // method absent on the running Android version; both become "".
            return nonNull(tm.getImei());
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nonNull(tm.getSubscriberId());
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // No connection info gives "", and so does a null address.
            return info == null ? "" : nonNull(info.getMacAddress());
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getDeviceName() {
        return nonNull(Build.MODEL);
    }

    public static String getCpuName() {
        return nonNull(Build.HARDWARE);
    }

    public static String getBrand() {
        return nonNull(Build.BRAND);
    }

    public static String getSystemVersion() {
        return nonNull(Build.VERSION.RELEASE);
    }

    /**
     * The Android id, or where there is none an id made once and kept on this device.
     */
    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        // Storage is used only when the Android id is empty, so a device that has one never reads
        // or writes KEY_DEVICE_ID.
        if (TextUtils.isEmpty(id)) {
            id = DeviceHelper.getString(context, KEY_DEVICE_ID);
            if (TextUtils.isEmpty(id)) {
                // A random UUID is made once and saved, so later calls return the same value until
                // the preferences are cleared, for example by CacheUtils.clearCache.
                id = UUID.randomUUID().toString();
                DeviceHelper.putString(context, KEY_DEVICE_ID, id);
            }
        }
        return id;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The long version code is given as decimal text; an unknown package gives "".
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : nonNull(info.versionName);
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getRootFlag() {
        // Reports "1" when an su file exists at any of these three paths, else "0"; only existence
        // is checked.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Width x height in pixels.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called through reflection; any failure, including the class being
            // absent, yields false, and the brand is compared ignoring case.
            return "harmony".equalsIgnoreCase(String.valueOf(clazz.getMethod("getOsBrand").invoke(clazz)));
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * MD5 of the device's ids and build, with the salt when one is given.
     */
    public static String getDeviceFingerprint(Context context, String salt) {
        // Fields are joined with "|" in a fixed order, and the salt is appended only when it is
        // not null, so an empty salt still adds a trailing "|".
        String raw = getDeviceId(context) + "|" + Build.FINGERPRINT + "|" + getBrand() + "|" + getDeviceName()
                + (salt == null ? "" : "|" + salt);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(raw.getBytes("UTF-8"))) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest gives 32
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as no MD5 or no UTF-8, returns "" instead of throwing.
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null here makes both version getters return "".
            return null;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
