/*
 * Read-only provider that serves a file by its absolute path. getUri puts the file's path after an
 * authority made of the package name plus ".apk". openFile turns the uri's path back into a File
 * and opens it read-only, whatever mode is asked for. getType always answers the apk mime type,
 * and query, insert, delete and update do nothing. The authority built here has to match the
 * provider's manifest entry for the uri to resolve.
 */
package com.dorvolin.sdk.receiver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the installer read a downloaded apk: content://&lt;package&gt;.apk/&lt;file path&gt;. Not
 * exported, so only a uri granted with the install intent can be read.
 */
public class ApkProvider extends ContentProvider {
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    public static Uri getUri(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".apk")
                .path(file.getAbsolutePath()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored. A missing file makes open throw FileNotFoundException.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return APK_TYPE;
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, and returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
