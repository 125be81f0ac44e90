/*
 * Builds signed parameter sets for the SDK's HTTP requests. Each subclass gives an endpoint
 * through getUrl and usually extends getParams. This class fills in the common device, app and
 * session fields, sorts all keys, and writes two query strings, one raw and one URL-encoded. Both
 * strings and the app key go to SignUtils.sign. Device and app values are cached in static fields
 * that every instance shares. Call buildSignedParams before getSortedParams, since sortedParams
 * stays null until a build succeeds.
 */
package com.dorvolin.sdk.f.a.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.sdk.SdkConfig;
import com.dorvolin.sdk.util.AppInfoUtils;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.DeviceUtils;
import com.dorvolin.sdk.utils.GameInfoUtils;
import com.dorvolin.sdk.utils.NetworkUtils;
import com.dorvolin.sdk.utils.ScreenUtils;
import com.dorvolin.sdk.utils.SignUtils;
import com.dorvolin.sdk.utils.SignatureUtils;
import com.dorvolin.sdk.utils.TimeUtils;
import com.dorvolin.sdk.thirdsdk.CloudFlags;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest {
    private static String platform = "android";
    private static String reserved = "";
    /**
     * Each of these static caches is shared by every request instance. Its getter fetches the
     * value only while the cache is empty or null, so a lookup that returns empty is tried again
     * on the next call.
     */
    private static String androidId = "";
    private static String versionCode = "";
    private static String appVersion = "";
    private static String mPackageName = "";//应用包名
    private static String systemVersion = "";//系统版本号
    private static String deviceName = "";//设备名称
    private static String mAppId = "";
    private static String imei = "";
    private static String imsi = "";
    private static String mac = "";
    private static String appChannel = "";
    private static String mAppName
            = "";
    private static String screenSize = "";
    private static String isRoot = "";
    private static String openPlatform = "";
    private static String brand = "";
    private static String netType = "";
    private static String isp = "";
    private static String cpuName = "";
    private static String apkSignature = "";
    /**
     * getParams reads this field directly rather than through a getter, so the oaid sent is
     * whatever value it holds at that moment, which may be empty.
     */
    public static volatile String OAID = "";
    public static volatile boolean enabled = true;
    /**
     * -1 means not yet checked. isHotfixSupported then stores 1 or 0 and never checks again.
     */
    private static int hotfixSupport = -1;
    private static String harmony = "";

    /**
     * Sent as ip_v6 exactly as stored.
     */
    public static String ipV6 = "";

    /**
     * Shared session token for all requests. getParams adds it only when it is non-empty.
     */
    public static String token;
    /**
     * Fixed when the object is built, so a request object sent later still signs its creation
     * time.
     */
    private String time;
    protected Context context;

    public BaseRequest(Context context) {
        this.context = context;
        this.time = TimeUtils.getCurrentTime();
    }

    /**
     * Lets the caller supply the time value instead of the current time.
     */
    public BaseRequest(Context context, String time) {
        this.context = context;
        this.time = time;
    }

    /**
     * Each subclass returns its own endpoint.
     */
    public abstract String getUrl();

    public String getHttpMethod() {
        return "POST";
    }

    /**
     * 构建加密之后的参数
     *
     * @return 加密后的参数
     */
    public String buildSignedParams() {
        // This buffer holds the raw values for sortedParams. encodedBuffer holds the same pairs
        // with URL-encoded values.
        StringBuffer paramBuffer = new StringBuffer();

        StringBuffer encodedBuffer = new StringBuffer();

        String signature = "";
        // getParams builds a new map on each call, including any keys a subclass adds, so the
        // signed set matches the subclass's fields.
        Map<String, String> params = getParams();
        // 用于签名的参数列表
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys sort ascending by String order, so both strings list the pairs in the same fixed
        // order. For example, keys b and a come out as a then b.
        Collections.sort(keys);
        try {
            for (String key : keys) {
                String value = params.get(key);
                paramBuffer.append(key + "=" + value + "&");

                // Null or empty values go in unencoded. A null value becomes the text "null" in
                // both strings.
                if (!TextUtils.isEmpty(value)) {
                    encodedBuffer.append(key + "=" + URLEncoder.encode(value, "utf-8") + "&");
                } else {
                    encodedBuffer.append(key + "=" + value + "&");
                }
            }
            //接口参数
            signature = encodedBuffer.toString().substring(0, encodedBuffer.length() - 1);
            sortedParams = paramBuffer.toString().substring(0, paramBuffer.length() - 1);
            // The value returned by SignUtils.sign replaces the encoded string and is what callers
            // receive.
            signature = SignUtils.sign(AppInfoUtils.getAppKey(context), sortedParams, signature);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * Holds the raw, unencoded sorted pairs from the last successful buildSignedParams call.
     */
    private String sortedParams;

    /**
     * Later getters use this context. Static caches that are already filled are not refreshed.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getSortedParams() {
        return sortedParams;
    }

    protected String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtils.getImei(context);
        }
        return imei;
    }

    protected String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            imsi = DeviceUtils.getImsi(context);
        }
        return imsi;
    }

    protected String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = DeviceUtils.getAndroidId(context);
        }
        return androidId;
    }

    private String getMac() {
        if (TextUtils.isEmpty(mac)) {
            mac = DeviceUtils.getMac(context);
        }
        return mac;
    }

    private String getOAID() {
        if (TextUtils.isEmpty(OAID)) {
            OAID = DeviceHelper.getOaid(context);
        }
        return OAID;
    }

    /**
     * 是否支持热修复，即包内是否集成了sswl.dex
     */
        private int isHotfixSupported() {
            // Opens and closes the sswl.dex asset only to test that it exists. Any Throwable
            // counts as unsupported.
            if (hotfixSupport == -1) {
                try {
                    context.getAssets().open("sswl.dex").close();
                    hotfixSupport = 1;
                } catch (Throwable e) {
                    hotfixSupport = 0;
                }
            }
        return hotfixSupport;
    }

    protected String getNetType() {
        if (TextUtils.isEmpty(netType)) {
            netType = NetworkUtils.getNetType(context);
        }
        return netType;
    }

    protected String getApkSignature() {
        if (TextUtils.isEmpty(apkSignature)) {
            // Reads the signature of the app's own package.
            apkSignature = SignatureUtils.getApkSignature(context, context.getPackageName());
        }
        return apkSignature;
    }

    protected String getIsp() {
        if (TextUtils.isEmpty(isp)) {
            isp = NetworkUtils.getOperatorName(context);
        }
        return isp;
    }

    protected String getPlatform() {
        return platform;
    }

    /**
     * The SDK's version name, sent with every request.
     */
    protected String getSdkVersion() {
        return SdkConfig.VERSION_NAME;
    }

    protected String getToken() {
        return token;
    }

    protected String getDeviceName() {
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = DeviceUtils.getDeviceName();
        }
        return deviceName;
    }

    protected String getCpuName() {
        if (TextUtils.isEmpty(cpuName)) {
            cpuName = DeviceUtils.getCpuName();
        }
        return cpuName;
    }

    protected String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = DeviceUtils.getBrand();
        }
        return brand;
    }

    protected String getOpenPlatform() {
        if (TextUtils.isEmpty(openPlatform)) {
            String pf = AppInfoUtils.getOpenPlatform(context);
            // Falls back to "sswl" when no open platform is configured.
            if (TextUtils.isEmpty(pf)) {
                pf = "sswl";
            }
            openPlatform = pf;
        }
        return openPlatform;
    }

    protected String getSystemVersion() {
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = DeviceUtils.getSystemVersion();
        }
        return systemVersion;
    }

    /**
     * Not cached, so each call asks DeviceUtils again.
     */
    protected String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }

    protected String getAppId() {
        if (TextUtils.isEmpty(mAppId)) {
            mAppId = AppInfoUtils.getAppId(context);
        }
        return mAppId;
    }

    protected String getAppChannel() {
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = AppInfoUtils.getAppChannel(context);
        }
        return appChannel;
    }

    protected String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = DeviceUtils.getVersionCode(context);
        }
        return versionCode;
    }

    protected String getAppName() {
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = DeviceUtils.getAppName(context);
        }
        return mAppName;
    }

    protected String getIsRoot() {
        if (TextUtils.isEmpty(isRoot)) {
            isRoot = DeviceUtils.getRootFlag();
        }
        return isRoot;
    }

    protected String getPackageName() {
        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = DeviceUtils.getPackageName(context);
        }
        return mPackageName;
    }

    protected String getScreenSize() {
        if (TextUtils.isEmpty(screenSize)) {
            screenSize = DeviceUtils.getScreenSize(context);
        }
        return screenSize;
    }

    protected String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = DeviceUtils.getAppVersion(context);
        }
        return appVersion;
    }

    /**
     * Not cached, so each call asks DeviceHelper again.
     */
    protected String getUserId() {
        return DeviceHelper.getUid(context);
    }

    protected String getHarmony() {
        if (TextUtils.isEmpty(harmony)) {
            // Once set, the value is "1" or "0" and never empty, so the HarmonyOS check runs only
            // once.
            harmony = DeviceUtils.isHarmonyOs() ? "1" : "0";
        }
        return harmony;
    }


    /**
     * 是否为全面屏手机
     */
    protected int isCutout() {
        // Only an Activity can be checked for a cutout. Any other context reports 0. The result is
        // not cached.
        if (context instanceof Activity) {
            return ScreenUtils.hasCutout((Activity) context) ? 1 : 0;
        }
        return 0;
    }


    /**
     * Subclasses call this first and then put their own keys. Their later puts replace base
     * entries with the same name.
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("imei", getImei());// 设备id
        map.put("imsi", getImsi());
        map.put("mac", getMac());// 当前设备的MAC地址
        map.put("oaid", OAID);
        map.put("android_id", getAndroidId());// Android id
        map.put("platform", getPlatform());// 请求平台
        map.put("sdk_version", getSdkVersion());// SDK版本号
        map.put("device_id", getDeviceId());// 设备id
        map.put("app_id", getAppId());// 手游在平台注册的游戏id
        // When the shared token is empty the token key is left out entirely rather than sent
        // blank.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", getToken());// token
        }
        // The time stamped in the constructor, not the time of this call.
        map.put("time", time);// 请求的时间
        map.put("brand", getBrand());// 手机品牌
        map.put("device_name", getDeviceName());//设备名称
        map.put("cpu_name", getCpuName());//cpu名称
        // model repeats device_name, and version_no below repeats app_version.
        map.put("model", getDeviceName());// 手机型号
        map.put("system_version", getSystemVersion());//系统版本号
        map.put("app_channel", getAppChannel());//渠道编号
        map.put("app_version", getAppVersion());//应用版本号
        map.put("app_name", getAppName());//应用名称
        map.put("version_no", getAppVersion());//应用版本号
        map.put("version_code", getVersionCode());//应用版本code
        map.put("package_name", getPackageName());//应用包名
        map.put("screen_size", getScreenSize());//屏幕尺寸
        map.put("is_root", getIsRoot());//是否root
        map.put("user_id", getUserId());//用户id
        map.put("net_type", getNetType());//网络类型
        map.put("isp", getIsp());//网络运营商
        map.put("openplatform", getOpenPlatform());
        map.put("is_cutout", String.valueOf(isCutout()));//是否支持刘海屏
        map.put("support_hotfix", String.valueOf(isHotfixSupported()));//热修复支持情况
        map.put("apk_signature", getApkSignature());//包签名
        map.put("harmony", getHarmony());
        map.put("ip_v6", ipV6);
        // The fingerprint is fetched twice and added only when non-empty.
        if (!TextUtils.isEmpty(DeviceUtils.getDeviceFingerprint(context, null))) {
            map.put("di", DeviceUtils.getDeviceFingerprint(context, null));//设备指纹
        }
        if (!map.containsKey("server_id")) {
            // server_id and role_id default to the GameInfoUtils values. Subclasses that put these
            // keys afterwards replace them.
            map.put("server_id", GameInfoUtils.getServerId());
        }
        if (!map.containsKey("role_id")) {
            map.put("role_id", GameInfoUtils.getRoleId());
        }

        // ssyun is sent as "1" only when cloud is enabled, and is absent otherwise.
        if (CloudFlags.isCloudEnabled()) {
            map.put("ssyun", "1");
        }
        // Extra entries are merged after every base key, so "site" overwrites any base entry with
        // that name.
        if (ExtraParams.getExtraParams() != null) {
            map.putAll(ExtraParams.getExtraParams());
        }
        return map;
    }
}
