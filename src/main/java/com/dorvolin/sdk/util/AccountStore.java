/*
 * Keeps two account maps, passwords and tokens, each as one JSON text under its own key in
 * DeviceHelper's preferences. Every change loads the whole object, builds a new one with the
 * changed account first and the others after it in their old order, and writes it back. Reads copy
 * the object into a LinkedHashMap in stored order, so the order relies on the JSONObject keeping
 * keys in insertion order. Absent or unreadable text counts as no accounts.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The accounts signed in on this device: account name to password, and account name to login
 * token, each kept as one JSON object in DeviceHelper's storage, the account saved last first.
 */
public class AccountStore {
    private static final String KEY_PASSWORDS = "account_passwords";
    private static final String KEY_TOKENS = "account_tokens";

    /**
     * @param withEmpty also list the accounts whose password is empty
     */
    public static Map<String, String> getPasswords(Context context, boolean withEmpty) {
        Map<String, String> map = read(context, KEY_PASSWORDS);
        if (!withEmpty) {
            // Removing through the values view drops whole entries, so {a=x, b=} becomes {a=x}.
            map.values().removeIf(TextUtils::isEmpty);
        }
        return map;
    }

    public static Map<String, String> getTokens(Context context) {
        return read(context, KEY_TOKENS);
    }

    public static void savePassword(Context context, String user, String pwd) {
        put(context, KEY_PASSWORDS, user, pwd);
    }

    public static void saveToken(Context context, String user, String token) {
        put(context, KEY_TOKENS, user, token);
    }

    public static void removePassword(Context context, String user) {
        put(context, KEY_PASSWORDS, user, null);
    }

    public static void removeToken(Context context, String user) {
        put(context, KEY_TOKENS, user, null);
    }

    private static JSONObject load(Context context, String key) {
        try {
            // With nothing stored DeviceHelper returns "", which is not valid JSON, so this falls
            // through to an empty object; corrupt text does the same.
            return new JSONObject(DeviceHelper.getString(context, key));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static Map<String, String> read(Context context, String key) {
        JSONObject json = load(context, key);
        Map<String, String> map = new LinkedHashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String user = it.next();
            map.put(user, json.optString(user));
        }
        return map;
    }

    /** Sets the user's value and puts the user first; null removes the user. */
    private static void put(Context context, String key, String user, String value) {
        JSONObject json = load(context, key);
        JSONObject saved = new JSONObject();
        try {
            // A null value makes JSONObject.put remove the name, and the loop below skips the user
            // too, so the account is gone; any other value makes the user the first key.
            saved.put(user, value);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String other = it.next();
                if (!other.equals(user)) {
                    saved.put(other, json.get(other));
                }
            }
        } catch (JSONException e) {
            // On a JSONException nothing is written and the stored map stays as it was.
            return;
        }
        DeviceHelper.putString(context, key, saved.toString());
    }
}
