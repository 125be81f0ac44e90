/*
 * Entry point the game calls into. initApplication sets up the shared context, the OAID and
 * UcSdkBridge in the Application; init then asks for any missing phone-state permission and
 * reports through CallbackRegistry.permissionCallback. showLoginDialog opens the login screens and
 * keeps the caller's LoginCallback, which onLoginResult and onLoginClosed answer later. Each
 * remaining method builds one request and passes it to HttpManager.post together with the response
 * class to parse into, so its callback runs on the main thread. The login callback is the only
 * state held between calls, and it lives in the single static instance.
 */
package com.dorvolin.sdk.module.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dorvolin.sdk.base.core.SdkContext;
import com.dorvolin.sdk.callback.CallbackRegistry;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.f.a.request.AuthAndLoginRequest;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.f.a.request.CheckLoginNoticeRequest;
import com.dorvolin.sdk.f.a.request.OrderNotifyRequest;
import com.dorvolin.sdk.f.a.request.OrderQueryRequest;
import com.dorvolin.sdk.f.a.request.PurchaseOrderRequest;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.ConfirmResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.network.http.response.NoticeResponse;
import com.dorvolin.sdk.network.http.response.OrderResponse;
import com.dorvolin.sdk.thirdsdk.UcSdkBridge;
import com.dorvolin.sdk.thirdsdk.oaid.OaidManager;
import com.dorvolin.sdk.thirdsdk.oaid.OaidProvider;
import com.dorvolin.sdk.util.AppInfoUtils;
import com.dorvolin.sdk.util.Log2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The sdk module's calls made for the template layer: login screens, partner login, orders and
 * notices.
 */
public class SdkManager {
    /**
     * Created eagerly, so mLoginCallback lives as long as the process.
     */
    private static final SdkManager INSTANCE = new SdkManager();
    /**
     * Tags the request sent from init, so that onRequestPermissionsResult ignores answers to any
     * other permission request the game forwards.
     */
    private static final int PERMISSION_REQUEST_CODE = 1010;
    /**
     * The login callback's code when the screens close without a sign-in.
     */
    private static final int LOGIN_CLOSED = -1;
    /**
     * What the sdk reads the device with (DeviceUtils' IMEI).
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Set by showLoginDialog and read by onLoginResult and onLoginClosed. It is never cleared, so
     * every later result goes to the last callback given.
     */
    private LoginCallback mLoginCallback;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the sdk module in the game's Application: its context, the OAID that every request
     * carries, and the Gism reports.
     */
    public void initApplication(Application application) {
        SdkContext.setApplication(application);
        OaidProvider oaid = OaidManager.getInstance();
        oaid.init(application);
        // The OAID arrives asynchronously. BaseRequest.OAID is set only when this callback
        // succeeds; on failure the message is logged and the field keeps its value.
        oaid.requestOaid(application, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                BaseRequest.OAID = result;
            }

            @Override
            public void onFail(String message) {
                Log2.w("oaid: " + message);
            }
        });
        // These static fields are filled before initSdk, so they are in place when it runs.
        UcSdkBridge.appId = AppInfoUtils.getAppId(application);
        UcSdkBridge.channel = AppInfoUtils.getAppChannel(application);
        UcSdkBridge.appName = String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
        UcSdkBridge.initSdk(application);
    }

    /**
     * Asks for the permissions that are not granted yet; CallbackRegistry.permissionCallback hears
     * the answer, and onInitFinished once nothing is left to ask.
     */
    public void init(Activity activity) {
        List<String> missing = new ArrayList<String>();
        // Below Android M, permissions are granted at install, so the list stays empty and init
        // finishes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        // With nothing missing, no dialog appears and onInitFinished is called synchronously.
        // Otherwise it comes later through onRequestPermissionsResult, so the game must forward
        // that answer.
        if (missing.isEmpty()) {
            CallbackRegistry.permissionCallback.onInitFinished();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The game's forwarded answer to init's request; a denied permission does not stop init.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // The flag starts true, so an empty grantResults counts as granted. Android gives an empty
        // array when the request is interrupted.
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            CallbackRegistry.permissionCallback.onPermissionsGranted(permissions, grantResults);
        } else {
            CallbackRegistry.permissionCallback.onPermissionsDenied(permissions, grantResults);
        }
        // This is called for either outcome, and always after the granted or denied callback.
        CallbackRegistry.permissionCallback.onInitFinished();
    }

    /**
     * Opens the sdk's login screens. The signed-in account goes to the callback, or its onFail
     * when the screens close without one; a null callback keeps the one given before.
     */
    public void showLoginDialog(Activity activity, LoginCallback callback) {
        if (callback != null) {
            mLoginCallback = callback;
        }
        activity.startActivity(new Intent(activity, PageContainerActivity.class));
    }

    /**
     * Called by the login screens once an account has signed in.
     */
    public void onLoginResult(LoginResponse response) {
        if (mLoginCallback != null) {
            mLoginCallback.onSuccess(response);
        }
    }

    /**
     * Called by the login screens when they close without a sign-in.
     */
    public void onLoginClosed(String msg) {
        if (mLoginCallback != null) {
            // A closed screen always reports LOGIN_CLOSED together with the message the screens
            // pass in.
            mLoginCallback.onFail(LOGIN_CLOSED, msg);
        }
    }

    public void queryNoticeList(Activity activity, LoginCallback callback) {
        // The answer is parsed as a NoticeResponse, so the callback can cast it and read
        // getNoticeList.
        HttpManager.post(activity, new CheckLoginNoticeRequest(activity), NoticeResponse.class, callback);
    }

    public void confirmNotice(Activity activity, String noticeId, LoginCallback callback) {
        // The notice id goes into an OrderNotifyRequest. The answer is a ConfirmResponse, which
        // carries only state and message.
        HttpManager.post(activity, new OrderNotifyRequest(activity, noticeId), ConfirmResponse.class, callback);
    }

    public void queryLoginResult(Activity activity, TreeMap<String, String> params, LoginCallback callback) {
        // Unlike the other queries, the caller's callback is wrapped by LoginManager.signedIn
        // before it receives the LoginResponse.
        HttpManager.post(activity, new AuthAndLoginRequest(activity, params), LoginResponse.class,
                LoginManager.signedIn(activity, callback));
    }

    /**
     * PayActivity calls this after the cashier closes. A non-success state reaches onFail with the
     * server's state as the code.
     */
    public void queryOrder(Activity activity, String orderSn, LoginCallback callback) {
        HttpManager.post(activity, new OrderQueryRequest(activity, orderSn), OrderResponse.class, callback);
    }

    public void createOrder(Activity activity, Map<String, String> extraParam, String price, String server, String cpTradeSn,
                            String goodsId, String goodsName, String goodsDesc, String gameRoleId, String gameRoleName,
                            String gameRoleLevel, String extInfo, String cpSendGoldUrl, LoginCallback callback) {
        // The values pass to PurchaseOrderRequest in the order given. The parsed OrderResponse
        // carries the new order's number and its h5 url.
        HttpManager.post(activity, new PurchaseOrderRequest(activity, extraParam, price, server, cpTradeSn, goodsId, goodsName,
                goodsDesc, gameRoleId, gameRoleName, gameRoleLevel, extInfo, cpSendGoldUrl), OrderResponse.class, callback);
    }
}
