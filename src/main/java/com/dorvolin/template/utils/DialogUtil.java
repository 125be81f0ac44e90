/*
 * Builds and shows an AlertDialog on the given Activity, with one OK button that just closes it.
 */
package com.dorvolin.template.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the game's developer of a misuse in a plain dialog.
 */
public class DialogUtil {

    public static void showDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
