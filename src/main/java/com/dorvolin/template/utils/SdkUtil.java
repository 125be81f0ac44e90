/*
 * Reads the sdk-mode meta-data, shows server notices, and keeps a set of order numbers under
 * UserConstants.KEY_NOTIFY_ORDERS as one comma-joined string through DeviceHelper. Every notice
 * method reads the whole list, changes it in memory, and writes it back only when it changed.
 */
package com.dorvolin.template.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.text.TextUtils;

import com.dorvolin.sdk.util.AppInfoUtils;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.constant.UserConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The template layer's settings and stored data: sdk mode, order notices and the last role.
 */
public class SdkUtil {
    public static final String KEY_SDK_MODE = "sswlSdkMode";
    private static final String KEY_ROLE = "role_data";

    /**
     * "0" runs a channel above 1 without the id-1 SDK; anything else is official mode.
     */
    public static String getSdkMode(Application application) {
        return AppInfoUtils.getMetaValue(application, KEY_SDK_MODE);
    }

    /**
     * Shows the server's login notices, one dialog each.
     */
    public static void showNotice(Activity activity, JSONArray notices) {
        // Entries that are not JSON objects are skipped. A missing title or content shows as empty
        // text, since optString supplies it.
        for (int i = 0; i < notices.length(); i++) {
            JSONObject notice = notices.optJSONObject(i);
            if (notice != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(notice.optString("title"))
                        .setMessage(notice.optString("content"))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * The order numbers whose notice the server has not confirmed yet.
     */
    public static String[] getNotices(Activity activity) {
        List<String> notices = readNotices(activity);
        // Nothing stored gives an empty array, never null.
        return notices.toArray(new String[0]);
    }

    /**
     * Keeps the order number until its notice is confirmed.
     */
    public static void markNoticeShown(Activity activity, String orderSn) {
        List<String> notices = readNotices(activity);
        // Empty ids and ones already held are ignored. With "A1,B2" stored, adding "C3" writes
        // "A1,B2,C3", and adding "B2" writes nothing.
        if (!TextUtils.isEmpty(orderSn) && !notices.contains(orderSn)) {
            notices.add(orderSn);
            writeNotices(activity, notices);
        }
    }

    public static void markNoticeRead(Activity activity, String orderSn) {
        List<String> notices = readNotices(activity);
        // remove returns false for an id that is not held, so the store is then left untouched.
        if (notices.remove(orderSn)) {
            writeNotices(activity, notices);
        }
    }

    public static void saveUserData(Activity activity, RoleParam roleParam) {
        // Overwrites the single stored role with RoleParam's toString text, so only the last
        // report is kept.
        DeviceHelper.putString(activity, KEY_ROLE, roleParam.toString());
    }

    private static List<String> readNotices(Activity activity) {
        String stored = DeviceHelper.getString(activity, UserConstants.KEY_NOTIFY_ORDERS);
        List<String> notices = new ArrayList<String>();
        if (!TextUtils.isEmpty(stored)) {
            // Arrays.asList is fixed-size, so it is copied into the ArrayList that callers then
            // add to and remove from.
            notices.addAll(Arrays.asList(stored.split(",")));
        }
        return notices;
    }

    private static void writeNotices(Activity activity, List<String> notices) {
        DeviceHelper.putString(activity, UserConstants.KEY_NOTIFY_ORDERS, TextUtils.join(",", notices));
    }
}
