/*
 * Stand-in for a vendor channel SDK (channel id 2: a vendor's sign-in and billing service, not
 * rebuilt). Its login signs in one vendor account and reports the vendor's user id and token, as
 * the vendor's server would confirm them, for the SDK server to check. Its billing answers unpaid
 * unless a test's own call set sPaid; the orders it took are kept for the server stand-in to
 * confirm. Its exit reports onChannelExit.
 */
package com.dorvolin.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvolin.sdk.utils.SignUtils;
import com.dorvolin.template.api.ChannelCallback;
import com.dorvolin.template.api.IChannelSdk;
import com.dorvolin.template.api.LoginInfo;
import com.dorvolin.template.bean.OrderParam;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.PayResult;
import com.dorvolin.template.bean.RoleParam;

import java.io.UnsupportedEncodingException;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class OPPOSdk implements IChannelSdk {
    /** The vendor account signed in on this device; the first login makes one. */
    public static String sUserId;
    /** The token the vendor gave sUserId. */
    public static String sToken;
    /** Whether the vendor's cashier takes the next payments. */
    public static boolean sPaid;
    /** The server orders whose payment the vendor's cashier took, as the vendor's server knows them. */
    public static final Set<String> sPaidOrders = ConcurrentHashMap.newKeySet();
    private ChannelCallback mCallback;

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void init(Activity activity, ChannelCallback callback) {
        mCallback = callback;
        callback.onInitSuccess();
    }

    @Override
    public void login(Activity activity) {
        if (sUserId == null) {
            try {
                sUserId = "v" + System.currentTimeMillis();
                sToken = SignUtils.md5("vendor:" + sUserId);
            } catch (UnsupportedEncodingException e) {
                mCallback.onLoginFail(e.getMessage());
                return;
            }
        }
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("channel_user_id", sUserId);
        params.put("channel_token", sToken);
        mCallback.onLoginSuccess(new LoginInfo(false, sUserId, params));
    }

    @Override
    public void logout(Activity activity) {
        mCallback.onLogout(false);
    }

    @Override
    public OrderParam createOrderParam(PayParam payParam) {
        OrderParam orderParam = new OrderParam(payParam);
        orderParam.getExtraParam().put("channel_user_id", sUserId);
        return orderParam;
    }

    /**
     * A paid order goes back with its server order number, for the server to check and be told.
     */
    @Override
    public void pay(Activity activity, OrderParam orderParam) {
        if (sPaid) {
            sPaidOrders.add(orderParam.getSswlOrderId());
            mCallback.onPaySuccess(new PayResult(orderParam.getSswlOrderId(), true, true));
        } else {
            mCallback.onPayFail("未支付");
        }
    }

    @Override
    public void uploadUserData(Activity activity, RoleParam roleParam) {
    }

    /** The vendor's exit (no dialog here): the game is told to end. */
    @Override
    public boolean exit(Activity activity) {
        mCallback.onChannelExit();
        return true;
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onLaunchCreate(Activity activity) {
    }

    @Override
    public void onLaunchStart(Activity activity) {
    }

    @Override
    public void onLaunchResume(Activity activity) {
    }

    @Override
    public void onLaunchPause(Activity activity) {
    }

    @Override
    public void onLaunchStop(Activity activity) {
    }

    @Override
    public void onLaunchDestroy(Activity activity) {
    }

    @Override
    public void onLaunchRestart(Activity activity) {
    }

    @Override
    public void onLaunchNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
