/*
 * Shows a short toast through the application context; a null context shows nothing, and the
 * one-argument form uses SdkContext's application.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.widget.Toast;

import com.dorvolin.sdk.base.core.SdkContext;

public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(String msg) {
        show(SdkContext.getApplication(), msg);
    }
}
