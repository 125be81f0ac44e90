/*
 * matches needs the whole string, so a "+86" prefix, spaces or a twelfth digit fail; the context
 * is unused.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

/**
 * Checks mainland China mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtil {

    public static boolean isPhoneNumber(Context context, String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
