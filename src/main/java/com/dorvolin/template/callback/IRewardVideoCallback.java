/*
 * Reports the outcome of SSWLVideoAdApi.showRewardVideoAd; onReward is given a reward name.
 */
package com.dorvolin.template.callback;

public interface IRewardVideoCallback {

    /**
     * The video was shown to the end, so the user earns the reward.
     */
    void onReward(String rewardName);

    /**
     * The video was closed before its end; no reward.
     */
    void onClose();

    void onFail(String msg);
}
