/*
 * Finds this process's name by matching its pid in ActivityManager's running-process list. It then
 * compares that name with the package name to tell the main process apart from the app's others.
 */
package com.dorvolin.template.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * The template layer's questions about the running process.
 */
public class AppUtil {

    /**
     * Whether this is the app's own process, named after the package, and not one of its other
     * processes.
     */
    public static boolean isMainProcess(Application application) {
        // A null name never equals the package name, so a process missing from the list counts as
        // not main.
        return application.getPackageName().equals(getProcessName(application));
    }

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list is fetched twice, once for the null check and once to walk it.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
