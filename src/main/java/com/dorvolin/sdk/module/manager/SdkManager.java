package com.dorvolin.sdk.module.manager;

import android.app.Activity;
import android.content.Intent;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.f.a.request.AuthAndLoginRequest;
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

import java.util.Map;
import java.util.TreeMap;

/**
 * The sdk module's calls made for the template layer: login screens, partner login, orders and
 * notices.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private LoginCallback mLoginCallback;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the sdk's login screens. The signed-in account goes to the callback; a null callback
     * keeps the one given before.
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

    public void queryNoticeList(Activity activity, LoginCallback callback) {
        HttpManager.post(activity, new CheckLoginNoticeRequest(activity), NoticeResponse.class, callback);
    }

    public void confirmNotice(Activity activity, String noticeId, LoginCallback callback) {
        HttpManager.post(activity, new OrderNotifyRequest(activity, noticeId), ConfirmResponse.class, callback);
    }

    public void queryLoginResult(Activity activity, TreeMap<String, String> params, LoginCallback callback) {
        HttpManager.post(activity, new AuthAndLoginRequest(activity, params), LoginResponse.class,
                LoginManager.signedIn(activity, callback));
    }

    public void queryOrder(Activity activity, String orderSn, LoginCallback callback) {
        HttpManager.post(activity, new OrderQueryRequest(activity, orderSn), OrderResponse.class, callback);
    }

    public void createOrder(Activity activity, Map<String, String> extraParam, String price, String server, String cpTradeSn,
                            String goodsId, String goodsName, String goodsDesc, String gameRoleId, String gameRoleName,
                            String gameRoleLevel, String extInfo, String cpSendGoldUrl, LoginCallback callback) {
        HttpManager.post(activity, new PurchaseOrderRequest(activity, extraParam, price, server, cpTradeSn, goodsId, goodsName,
                goodsDesc, gameRoleId, gameRoleName, gameRoleLevel, extInfo, cpSendGoldUrl), OrderResponse.class, callback);
    }
}
