/*
 * Clears SSWLSdkApi's static sInstance by reflection, so the next getInstance() builds a new
 * object. start() then repeats the shell's startup order: attachBaseContext is called with the
 * Application's base context before the Application's onCreate runs.
 */
package com.dorvolin.testing;

import android.app.Application;

import com.dorvolin.template.SSWLSdkApi;

import java.lang.reflect.Field;

/** SSWLSdkApi afresh, as in a new process (each test's Application started the last one). */
public final class FreshSdk {
    private FreshSdk() {
    }

    public static void reset() throws Exception {
        Field field = SSWLSdkApi.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Then started as the shell's Application starts it. */
    public static void start(Application app) throws Exception {
        reset();
        SSWLSdkApi.getInstance().attachBaseContext(app.getBaseContext());
        app.onCreate();
    }
}
