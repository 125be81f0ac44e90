/*
 * Sends Activity lifecycle events to the SdkApiImpl behind the SSWLSdkApi singleton. Each callback
 * runs two separate tests: whether the Activity's component equals sGameComponent, and whether it
 * equals the component of the package's launch Intent. An Activity that passes both is reported
 * twice, once to each set of methods. All state is static, so every tracker instance reports the
 * same way: sGameComponent gates game events, and sCurrentActivityRef follows each resume.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Reports Activity events to SdkApiImpl, since SdkApiDelegate drops them: the game Activity's
 * (the one that called init) to onStart..onNewIntent, and the app's launcher Activity's to
 * onLaunchCreate..onLaunchNewIntent. Registered on the Application when the Instrumentation hook
 * fails; InstrumentationProxy reports through it too.
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The game Activity, set by init.
     */
    static ComponentName sGameComponent;
    /**
     * The last resumed Activity.
     */
    static WeakReference<Activity> sCurrentActivityRef = new WeakReference<Activity>(null);

    /**
     * The cast holds because SSWLSdkApi.getInstance only ever creates an SdkApiDelegate. Calling
     * this also creates the singleton if no one has yet.
     */
    private static SdkApiImpl impl() {
        return ((SdkApiDelegate) SSWLSdkApi.getInstance()).getDelegate();
    }

    private static boolean isGame(Activity activity) {
        // While sGameComponent is still null, equals returns false, so no game event is reported
        // before init sets it.
        return activity.getComponentName().equals(sGameComponent);
    }

    private static boolean isLauncher(Activity activity) {
        // This is asked afresh on every event. A package with no launcher entry gets null here,
        // and then no Activity counts as the launcher.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return launch != null && activity.getComponentName().equals(launch.getComponent());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isLauncher(activity)) {
            impl().onLaunchCreate(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isGame(activity)) {
            impl().onStart(activity);
        }
        if (isLauncher(activity)) {
            impl().onLaunchStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set for every resumed Activity, game or not, and never cleared on pause. The weak
        // reference lets a finished Activity be collected, after which get returns null.
        sCurrentActivityRef = new WeakReference<Activity>(activity);
        if (isGame(activity)) {
            impl().onResume(activity);
        }
        if (isLauncher(activity)) {
            impl().onLaunchResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isGame(activity)) {
            impl().onPause(activity);
        }
        if (isLauncher(activity)) {
            impl().onLaunchPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isGame(activity)) {
            impl().onStop(activity);
        }
        if (isLauncher(activity)) {
            impl().onLaunchStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isGame(activity)) {
            impl().onDestroy(activity);
        }
        if (isLauncher(activity)) {
            impl().onLaunchDestroy(activity);
        }
    }

    /**
     * Not among the Application's callbacks: only InstrumentationProxy reports a restart.
     */
    void onActivityRestarted(Activity activity) {
        if (isGame(activity)) {
            impl().onRestart(activity);
        }
        if (isLauncher(activity)) {
            impl().onLaunchRestart(activity);
        }
    }

    /**
     * Not among the Application's callbacks: only InstrumentationProxy reports a new Intent.
     */
    void onActivityNewIntent(Activity activity, Intent intent) {
        if (isGame(activity)) {
            impl().onNewIntent(activity, intent);
        }
        if (isLauncher(activity)) {
            impl().onLaunchNewIntent(activity, intent);
        }
    }
}
