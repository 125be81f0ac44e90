/*
 * Hands out one shared VideoAdApiProxy as the video-ad implementation, created on the first
 * request under the class lock.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;

/**
 * The game's entry to video ads. The ad class that the "video_ad_config" setting names extends
 * this too, with a public no-arg constructor.
 */
public abstract class SSWLVideoAdApi {
    private static SSWLVideoAdApi sInstance;

    public static synchronized SSWLVideoAdApi getInstance() {
        if (sInstance == null) {
            sInstance = new VideoAdApiProxy();
        }
        return sInstance;
    }

    /**
     * Init takes only a Context. Each show call takes an Activity, an ad code name and its own
     * callback for the outcome.
     */
    public abstract void init(Context appContext);

    public abstract void showRewardVideoAd(Activity activity, String codeName, String userId, String rewardName,
                                           IRewardVideoCallback rewardVideoCallback);

    public abstract void showFullScreenVideoAd(Activity activity, String codeName,
                                               IFullscreenVideoCallback fullscreenVideoCallback);
}
