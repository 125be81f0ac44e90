/*
 * Stand-in for the video ad service (not rebuilt), named by the "video_ad_config" setting. It
 * shows no video: an ad fails before init or without a code name, is closed early when its
 * Activity is finishing, and else counts as shown to the end.
 */
package com.dorvolin.stub.videoad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.template.SSWLVideoAdApi;
import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;

public class VideoAdStub extends SSWLVideoAdApi {
    private Context context;

    public VideoAdStub() {
    }

    @Override
    public void init(Context appContext) {
        context = appContext;
    }

    @Override
    public void showRewardVideoAd(Activity activity, String codeName, String userId, String rewardName,
                                  IRewardVideoCallback callback) {
        if (context == null || TextUtils.isEmpty(codeName)) {
            callback.onFail(context == null ? "not initialized" : "no code name");
        } else if (activity.isFinishing()) {
            callback.onClose();
        } else {
            callback.onReward(rewardName);
        }
    }

    /** Played as a reward video, whose end here has no reward. */
    @Override
    public void showFullScreenVideoAd(Activity activity, String codeName, final IFullscreenVideoCallback callback) {
        showRewardVideoAd(activity, codeName, "", "", new IRewardVideoCallback() {
            @Override
            public void onReward(String rewardName) {
                callback.onComplete();
            }

            @Override
            public void onClose() {
                callback.onClose();
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }
}
