/*
 * Checks under Robolectric that SSWLVideoAdApi answers the game's reward and fullscreen callbacks
 * through the ad that the application meta-data video_ad_config names. The test class serves as
 * both callbacks and records every answer as one string in answers, so each test compares the
 * whole ordered list of answers. Before each test, setUp builds a fresh Activity.
 */
package com.dorvolin.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAdApiProxyTest implements IRewardVideoCallback, IFullscreenVideoCallback {
    /**
     * Each callback appends one entry here in call order, and initAndShow returns this same list.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The proxy keeps the loaded ad in a static field: each test starts without one.
        Field field = VideoAdApiProxy.class.getDeclaredField("videoAdApi");
        field.setAccessible(true);
        // The null target is allowed because the field is static.
        field.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    public void onReward(String rewardName) {
        answers.add("reward " + rewardName);
    }

    @Override
    public void onComplete() {
        answers.add("complete");
    }

    @Override
    public void onClose() {
        answers.add("close");
    }

    @Override
    public void onFail(String msg) {
        answers.add("fail");
    }

    /**
     * The order matters: init comes first, then the reward show, then the fullscreen show, so the
     * reward's answers lead the list.
     */
    private List<String> initAndShow() {
        SSWLVideoAdApi api = SSWLVideoAdApi.getInstance();
        api.init(activity);
        api.showRewardVideoAd(activity, "reward_code", "u1", "gold", this);
        api.showFullScreenVideoAd(activity, "full_code", this);
        return answers;
    }

    @Test
    public void configuredAdAnswersTheGame() {
        // Across both show calls the callbacks must produce exactly these two answers: the reward
        // name "gold" comes back through onReward, followed by one complete, with no close or
        // fail.
        assertEquals(Arrays.asList("reward gold", "complete"), initAndShow());
    }

    @Test
    public void unknownAdClassFailsTheShowCalls() {
        // Rewrites video_ad_config in Robolectric's copy of the installed package before init
        // reads it, so that init is given a different ad class name and each of the two show calls
        // reports onFail once.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("video_ad_config", "com.dorvolin.stub.videoad.NoSuchAd");
        assertEquals(Arrays.asList("fail", "fail"), initAndShow());
    }
}
