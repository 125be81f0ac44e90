/*
 * Lists every call a channel SDK must answer, shaped like SSWLSdkApi: Application setup, init,
 * account and payment calls, game- and launcher-Activity lifecycle, and Activity results. Payment
 * takes two steps. First createOrderParam turns the game's PayParam into the channel's OrderParam,
 * and then pay receives that OrderParam.
 */
package com.dorvolin.template.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvolin.template.bean.OrderParam;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;

/**
 * A channel SDK, loaded by the class name that ChannelConfig gives for the channel id; it needs a
 * public no-arg constructor.
 */
public interface IChannelSdk {

    void attachBaseContext(Context base);

    void initApplication(Application application);

    /**
     * Results come back later through the given callback, not as return values.
     */
    void init(Activity activity, ChannelCallback callback);

    void login(Activity activity);

    void logout(Activity activity);

    /**
     * Builds the OrderParam that pay later takes; the channel can fill its extra params here.
     */
    OrderParam createOrderParam(PayParam payParam);

    void pay(Activity activity, OrderParam orderParam);

    void uploadUserData(Activity activity, RoleParam roleParam);

    /**
     * @return whether the channel handled the exit
     */
    boolean exit(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onLaunchCreate(Activity activity);

    void onLaunchStart(Activity activity);

    void onLaunchResume(Activity activity);

    void onLaunchPause(Activity activity);

    void onLaunchStop(Activity activity);

    void onLaunchDestroy(Activity activity);

    void onLaunchRestart(Activity activity);

    void onLaunchNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
