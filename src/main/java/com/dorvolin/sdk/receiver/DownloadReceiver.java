/*
 * Starts the system installer on an apk file by sending an ACTION_VIEW intent that carries the
 * file's uri and the apk type.
 */
package com.dorvolin.sdk.receiver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
public class DownloadReceiver {

    public static void installApk(Activity activity, String filePath) {
        File file = new File(filePath);
        // from Android 7 another app may not be given a file:// uri, so the apk goes through ApkProvider
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ApkProvider.getUri(activity, file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, ApkProvider.APK_TYPE);
        // The read grant lets the installer open the ApkProvider uri, and NEW_TASK starts it in a
        // task of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
