/*
 * Inserts a bitmap into the shared image store under the title "sswl_" plus the current
 * milliseconds, then logs the returned uri, which is null when the insert fails.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * Saves the image to the pictures folder (the gallery).
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "sswl_" + System.currentTimeMillis(), null);
        Log2.i("图片保存：" + uri);
    }
}
