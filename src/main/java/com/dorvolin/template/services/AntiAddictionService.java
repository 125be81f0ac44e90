/*
 * Arms one main-thread timer per start from the intent's limit and disarms it on destroy. When the
 * timer fires, it calls sdkListener.onLogout, but only if a listener is registered.
 */
package com.dorvolin.template.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorvolin.sdk.callback.CallbackRegistry;
import com.dorvolin.template.utils.LogUtil;

/**
 * Counts down the signed-in player's allowed play time ("limit_total_play_time", in seconds) and
 * then ends the session through the sdk's logout, which stops this service again.
 */
public class AntiAddictionService extends Service {
    /**
     * Bound to the main Looper, so mTimeUp always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeUp = new Runnable() {
        @Override
        public void run() {
            LogUtil.info("playTime", "可玩时长已用完，退出登录");
            if (CallbackRegistry.sdkListener != null) {
                CallbackRegistry.sdkListener.onLogout();
            }
        }
    };

    /**
     * A new start, as after the next login, begins the count again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives 0, and the timer then fires almost at once.
        int limit = intent.getIntExtra("limit_total_play_time", 0);
        LogUtil.info("playTime", "uid：" + intent.getStringExtra("uid") + "，可玩时长：" + limit + "秒");
        // Without this, a second start would leave two timers armed and log out twice.
        mHandler.removeCallbacks(mTimeUp);
        // Multiplying by a long keeps large limits exact: 3,000,000 seconds is 3,000,000,000 ms,
        // past the int maximum.
        mHandler.postDelayed(mTimeUp, limit * 1000L);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTimeUp);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
