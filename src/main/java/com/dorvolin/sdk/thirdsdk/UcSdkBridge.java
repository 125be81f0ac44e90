/*
 * Forwards app launch and exit, registration, purchase, role creation and role level-up events to
 * GismSDK, and copies all but the level-up into StatsManager events tagged with appName, channel
 * and aid. The public static appId, channel and appName are read when initSdk builds the
 * GismConfig and again each time a report builds its map, so they need to be assigned before
 * initSdk runs. initSdk sets the shared initialized flag, and every report method does nothing
 * while that flag is false.
 */
package com.dorvolin.sdk.thirdsdk;

import android.app.Application;
import android.content.Context;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.dorvolin.sdk.module.stats.StatsManager;
import com.dorvolin.sdk.module.stats.model.PayOrder;
import com.dorvolin.sdk.util.AppInfoUtils;
import com.dorvolin.sdk.util.Log2;

import java.util.HashMap;
import java.util.Map;

public class UcSdkBridge {
    public static String appId;
    public static String channel;
    public static String appName;
    /**
     * Gate for every report method: it is true only when AppInfoUtils.isGismEnabled returned true
     * and initSdk then finished without throwing.
     */
    private static boolean initialized = false;

    public static void initSdk(Application app){
        initialized = AppInfoUtils.isGismEnabled(app.getApplicationContext());
        if(initialized){
            try {
                // Debug mode is switched on before GismSDK.init, so it applies from the first
                // event on.
                if(Log2.DEBUG){
                    GismSDK.debug();
                }
                GismConfig gismConfig = GismConfig.newBuilder(app)
                        .appID(appId)
                        .appName(appName)
                        .appChannel(channel)
                        .build();
                GismSDK.init(gismConfig);
                Map<String, Object> map=new HashMap<>();
                map.put("appName", appName);
                map.put("channel", channel);
                map.put("aid", appId);
                // uc_init is tracked only after GismSDK.init returns normally; a failed setup
                // records no init event.
                StatsManager.getInstance().trackEvent(app, "uc_init", map);
                Log2.i("UC汇川初始化成功");
            }catch (Exception e){
                // Clearing the flag makes all later reports skip GismSDK after a failed setup.
                initialized = false;
                Log2.e("init uc_sdk error:" + e.getMessage());
            }
        }
    }

    /**
     * There is no try block here, so an exception from GismSDK.onLaunchApp reaches the caller,
     * whereas reportRegister catches its own.
     */
    public static void reportAppLaunch(Context context){
        if(initialized){
            Log2.i("UC汇川上报启动App");
            GismSDK.onLaunchApp();
            Map<String, Object> map=new HashMap<>();
            map.put("appName", appName);
            map.put("channel", channel);
            map.put("aid", appId);
            StatsManager.getInstance().trackEvent(context, "uc_launchApp", map);
        }
    }

    public static void reportAppExit(Context context){
        if(initialized){
            Log2.i("UC汇川上报退出App");
            GismSDK.onExitApp();
            Map<String, Object> map=new HashMap<>();
            map.put("appName", appName);
            map.put("channel", channel);
            map.put("aid", appId);
            StatsManager.getInstance().trackEvent(context, "uc_exitApp", map);
        }
    }

    /**
     * regType and success go to Gism and also into the stats map as registMethod and isSuccess. An
     * exception from either call is only logged.
     */
    public static void reportRegister(Context context, String regType, boolean success){
        if(initialized){
            try{
                Log2.i("UC汇川注册上报类型：" + regType + ", 是否注册成功：" + success);
                GismSDK.onEvent(GismEventBuilder
                        .onRegisterEvent()
                        .registerType(regType)
                        .isRegisterSuccess(success)
                        .build());
                Map<String, Object> map=new HashMap<>();
                map.put("isSuccess", success);
                map.put("registMethod", regType);
                map.put("appName", appName);
                map.put("channel", channel);
                map.put("aid", appId);
                StatsManager.getInstance().trackEvent(context, "uc_register", map);
            }catch (Exception ex){
                Log2.e("uc_sdk register error:" + ex.getMessage());
            }
        }
    }

    public static void reportPurchase(Context context, PayOrder payOrder){
        if(initialized){
            String productName = payOrder.getProductName();
            // getPayAmount is taken as cents, so 648 gives 6.48.
            float payAmount = payOrder.getPayAmount()/100f;
            Log2.i("UC汇川支付上报支付金额：" + payAmount);
            // A zero or negative amount, such as a payAmount of 0 on a free order, sends nothing
            // to Gism or to StatsManager. Every purchase that is sent is marked isPaySuccess true.
            if(payAmount > 0){
                GismSDK.onEvent(GismEventBuilder
                        .onPayEvent()
                        .contentName(productName)
                        .payAmount(payAmount)
                        .isPaySuccess(true)
                        .build());

                Map<String, Object> map=new HashMap<>();
                map.put("goodsName", productName);
                map.put("amount", payAmount);
                //原始金额
                map.put("originMoney", payOrder.getPrice()/100f);
                map.put("appName", appName);
                map.put("channel", channel);
                map.put("aid", appId);
                StatsManager.getInstance().trackEvent(context, "uc_purchase", map);
            }
        }
    }

    public static void reportCreateRole(Context context){
        if(initialized){
            Log2.i("UC汇川创建角色上报");
            // The role-creation event carries no fields.
            GismSDK.onEvent(GismEventBuilder
                    .onRoleEVent()
                    .build());

            Map<String, Object> map=new HashMap<>();
            map.put("appName", appName);
            map.put("channel", channel);
            map.put("aid", appId);
            StatsManager.getInstance().trackEvent(context, "uc_createRoleEvent", map);
        }
    }

    /**
     * lv goes only to Gism, and no StatsManager event is tracked for it.
     */
    public static void reportRoleUpgrade(Context context, int lv){
        if(initialized){
            Log2.i("UC汇川角色升级上报级数：" + lv);
            GismSDK.onEvent(GismEventBuilder
                    .onUpgradeEvent()
                    .level(lv)
                    .build());
        }
    }
}
