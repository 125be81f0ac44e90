/*
 * Reports events without telling the caller the outcome. trackEvent wraps the event name and
 * parameters in a PostDataRequest and posts it through HttpManager. Success and failure are only
 * written to the log, so a lost event is visible only there.
 */
package com.dorvolin.sdk.module.stats;

import android.content.Context;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.f.a.request.PostDataRequest;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.util.Log2;

import java.util.Map;

/**
 * Sends stats events to the server, one PostDataRequest each; the answer is only logged.
 */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    /**
     * event is final so that both callbacks, which run later on the main thread, can name it in
     * the log.
     */
    public void trackEvent(Context context, final String event, Map<String, Object> params) {
        HttpManager.post(context, new PostDataRequest(context, event, params), BaseResponse.class, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse authResult) {
                Log2.i("event sent: " + event);
            }

            @Override
            public void onFail(int code, String msg) {
                Log2.e("event " + event + " failed: " + code + " " + msg);
            }
        });
    }
}
