/*
 * Loads a video ad implementation by reflection and forwards reward and full-screen ad calls to
 * it. On init, the class name is read from the "video_ad_config" config value. The class is then
 * built with its public no-argument constructor and stored in a static field that all proxy
 * instances share. Load failures are only logged, so the show methods rely on catching the
 * resulting exception and reporting onFail.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;
import com.dorvolin.template.utils.DeviceUtil;
import com.dorvolin.template.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class VideoAdApiProxy extends SSWLVideoAdApi {
    /**
     * Static and shared by every instance. It stays null until a load succeeds, and a later failed
     * load keeps whatever instance was there before.
     */
    private static SSWLVideoAdApi videoAdApi;

    protected VideoAdApiProxy(){}


    // Instantiates the ad implementation class named in the "video_ad_config" setting
    public void loadVideoAdApi(Context context) {
        LogUtil.warn("\n\n=======================初始化穿山甲文件类==============");
        // Declared outside the try so the class-not-found log can show the name that was tried.
        String videoAdClassName = "";
        try {
            videoAdClassName = DeviceUtil.getConfigValue(context, "video_ad_config");
            Class<?> clazz = Class.forName(videoAdClassName);
            // getConstructor finds only a public no-argument constructor; a class without one ends
            // in the NoSuchMethodException branch.
            Constructor<?> constructor = clazz.getConstructor();
            videoAdApi = (SSWLVideoAdApi) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            LogUtil.error("找不到穿山甲文件类：" + videoAdClassName);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            LogUtil.error("找不到构造方法");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LogUtil.error("非法访问");
            e.printStackTrace();
        } catch (InstantiationException e) {
            LogUtil.error("实例化异常");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogUtil.error("调用目标异常");
            e.printStackTrace();
        }

    }


    @Override
    public void init(Context appContext) {
        // Each init reloads the class and replaces any instance stored earlier.
        loadVideoAdApi(appContext);
        try {
            // If loading failed and the field is still null, the resulting NullPointerException is
            // caught here and logged.
            videoAdApi.init(appContext.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error("==============穿山甲文件类初始化异常==============");
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, String codeName, String userId, String rewardName, IRewardVideoCallback rewardVideoCallback) {
        try {
            // Without a loaded implementation the call fails, is logged, and the callback hears
            // onFail.
            videoAdApi.showRewardVideoAd(activity, codeName, userId, rewardName, rewardVideoCallback);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error("==============穿山甲文件类初始化未成功==============");
            rewardVideoCallback.onFail("穿山甲文件类初始化未成功");
        }
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, String codeName, IFullscreenVideoCallback fullscreenVideoCallback) {
        try {
            // Uses the same fallback as the reward ad: any failure is logged and reported through
            // the callback.
            videoAdApi.showFullScreenVideoAd(activity, codeName, fullscreenVideoCallback);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error("==============穿山甲文件类初始化未成功==============");
            // The callback is invoked without a null check, so it must be non-null for this
            // fallback to report anything.
            fullscreenVideoCallback.onFail("穿山甲文件类初始化未成功");
        }
    }
}
