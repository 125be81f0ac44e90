/*
 * Reads the decor view's root window insets and reports a cutout only when they exist and name
 * one; nothing is cached, so each call reads them again.
 */
package com.dorvolin.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

public class ScreenUtils {

    /**
     * Whether the screen has a display cutout; false until the window is attached.
     */
    public static boolean hasCutout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
