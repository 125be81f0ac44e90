/*
 * Declares every SDK call the game makes and hands out one shared SdkApiDelegate, built around a
 * new SdkApiImpl, as the implementation. The on* methods without Launch carry the game Activity's
 * lifecycle and the onLaunch* ones the launcher Activity's. The last two pass on results the
 * Activity receives. attachBaseContext and initApplication take the Application, and init takes an
 * Activity and the ISSWLCallback.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;

/**
 * The game's entry to the SDK: one instance routes every call to the channel SDK chosen by the
 * channel id setting.
 */
public abstract class SSWLSdkApi {
    /**
     * Typed as SdkApiDelegate rather than SSWLSdkApi, so ActivityLifecycleTracker can cast the
     * result of getInstance and reach its SdkApiImpl.
     */
    private static SdkApiDelegate sInstance;

    public static synchronized SSWLSdkApi getInstance() {
        // Lazy and synchronized: the first caller builds the delegate, and every later caller
        // shares it.
        if (sInstance == null) {
            sInstance = new SdkApiDelegate(new SdkApiImpl());
        }
        return sInstance;
    }

    public abstract void attachBaseContext(Context base);

    public abstract void initApplication(Application application);

    public abstract void init(Activity activity, ISSWLCallback callback);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, PayParam payParam);

    public abstract void uploadUserData(Activity activity, RoleParam roleParam);

    public abstract boolean exit(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    /**
     * The onLaunch* calls concern the app's launcher Activity, which ActivityLifecycleTracker
     * picks by the package's launch Intent.
     */
    public abstract void onLaunchCreate(Activity activity);

    public abstract void onLaunchStart(Activity activity);

    public abstract void onLaunchResume(Activity activity);

    public abstract void onLaunchPause(Activity activity);

    public abstract void onLaunchStop(Activity activity);

    public abstract void onLaunchDestroy(Activity activity);

    public abstract void onLaunchRestart(Activity activity);

    public abstract void onLaunchNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
