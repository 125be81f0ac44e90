/*
 * Static holder for the Application; getApplication returns null until setApplication has run.
 */
package com.dorvolin.sdk.base.core;

import android.app.Application;

/**
 * Holds the game's Application for the sdk module's code that has no Context of its own.
 */
public class SdkContext {
    /**
     * A second set replaces the first.
     */
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
