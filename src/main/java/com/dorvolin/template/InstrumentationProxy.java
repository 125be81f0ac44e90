/*
 * Wraps an Instrumentation so that each Activity lifecycle call first runs on the wrapped
 * instance, keeping the platform's own behaviour and order, and only then reaches
 * ActivityLifecycleTracker. Because the report follows the real call, the tracker sees an Activity
 * after its own onCreate, onResume and so on have returned. Restart and new-Intent calls, which
 * the Application callbacks never deliver, reach the tracker's two extra methods here.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in ActivityThread for the process's Instrumentation: each Activity call goes to the
 * original first, then is reported through an ActivityLifecycleTracker.
 */
class InstrumentationProxy extends Instrumentation {
    private final Instrumentation mBase;
    private final ActivityLifecycleTracker mTracker = new ActivityLifecycleTracker();

    /**
     * A repeated hook wraps the original again, not the proxy, so each event is reported once.
     */
    public InstrumentationProxy(Instrumentation base) {
        // Unwrapping one level is enough: every proxy stores a non-proxy base, so a proxy of a
        // proxy still ends at the original.
        mBase = base instanceof InstrumentationProxy ? ((InstrumentationProxy) base).mBase : base;
    }

    /**
     * Only the original is bound to ActivityThread, so ending it is the original's call.
     */
    @Override
    public void finish(int resultCode, Bundle results) {
        mBase.finish(resultCode, results);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Creation is passed on unreported, so the tracker's first event for an Activity is its
        // create.
        return mBase.newActivity(cl, className, intent);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // Base first, so a throw from the Activity's own onCreate escapes before anything is
        // reported.
        mBase.callActivityOnCreate(activity, icicle);
        mTracker.onActivityCreated(activity, icicle);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        mBase.callActivityOnStart(activity);
        mTracker.onActivityStarted(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        mBase.callActivityOnRestart(activity);
        mTracker.onActivityRestarted(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        mBase.callActivityOnResume(activity);
        mTracker.onActivityResumed(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        mBase.callActivityOnPause(activity);
        mTracker.onActivityPaused(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        mBase.callActivityOnStop(activity);
        mTracker.onActivityStopped(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        mBase.callActivityOnDestroy(activity);
        mTracker.onActivityDestroyed(activity);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        mBase.callActivityOnNewIntent(activity, intent);
        mTracker.onActivityNewIntent(activity, intent);
    }
}
