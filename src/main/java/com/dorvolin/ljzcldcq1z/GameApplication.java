/*
 * Passes the Application's two start-up moments to SSWLSdkApi, each after the framework's super
 * call: first attachBaseContext with the base Context, then onCreate with the Application itself.
 */
package com.dorvolin.ljzcldcq1z;

import android.app.Application;
import android.content.Context;

import com.dorvolin.template.SSWLSdkApi;

/**
 * The game shell's Application: starts the SDK.
 */
public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SSWLSdkApi.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SSWLSdkApi.getInstance().initApplication(this);
    }
}
