/*
 * Each lookup asks Resources.getIdentifier for a name of a given type in the app's own package and
 * gets 0 when nothing matches; getString falls back to the name itself.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

/**
 * Looks up the sdk's resources by name, so the sdk's code needs no generated R class.
 */
public class ResUtil {

    private static int get(Context context, String name, String type) {
        // getIdentifier searches by name at run time; 0 means there is no such resource.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }

    public static String getString(Context context, String name) {
        int id = get(context, name, "string");
        // A missing string returns the name itself instead of calling getString with id 0.
        return id == 0 ? name : context.getString(id);
    }
}
