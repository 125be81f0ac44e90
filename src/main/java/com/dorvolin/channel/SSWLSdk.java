/*
 * Adapts the template layer's channel calls to the sdk module. init stores the game's
 * ChannelCallback and installs three static listeners: session end, permissions and PayActivity's
 * result. Every later answer from the sdk module then goes back through that one callback. Login
 * opens the sdk's screens and turns the LoginResponse into a LoginInfo param map. Pay first asks
 * the server for an order, then starts PayActivity; role data goes to the server, to UcSdkBridge
 * and to GameInfoUtils. init must run before login, logout or pay, because their answers read
 * mCallback or the listeners init installs.
 */
package com.dorvolin.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvolin.sdk.callback.CallbackRegistry;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.callback.PermissionCallback;
import com.dorvolin.sdk.core.session.SessionInfo;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.f.a.request.PayOrderRequest;
import com.dorvolin.sdk.f.a.request.RoleLevelRequest;
import com.dorvolin.sdk.f.a.request.ServerLoginRequest;
import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.module.pay.activity.PayActivity;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.network.http.response.OrderResponse;
import com.dorvolin.sdk.thirdsdk.UcSdkBridge;
import com.dorvolin.sdk.util.Log2;
import com.dorvolin.sdk.utils.GameInfoUtils;
import com.dorvolin.template.api.ChannelCallback;
import com.dorvolin.template.api.IChannelSdk;
import com.dorvolin.template.api.LoginInfo;
import com.dorvolin.template.bean.OrderParam;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.PayResult;
import com.dorvolin.template.bean.RoleParam;

import java.util.Arrays;
import java.util.TreeMap;

/**
 * Channel 1, the maker's own: the sdk module's login screens, session and server. Its logins are
 * local, so the template layer takes the account from the params without a server check.
 */
public class SSWLSdk implements IChannelSdk {
    /**
     * The game's callback from init. The listeners below and every request answer read this field
     * when the answer arrives, so a second init redirects all of them to the newer callback.
     */
    private ChannelCallback mCallback;

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void initApplication(Application application) {
        // Passes the Application on unchanged; nothing else in this channel is set up at
        // application start.
        SdkManager.getInstance().initApplication(application);
    }

    /**
     * Init succeeds once the sdk's permission request has its answer.
     */
    @Override
    public void init(Activity activity, ChannelCallback callback) {
        mCallback = callback;
        // The sdk ends the session here: on logout, at the end of the play time, or when its
        // cache is cleared.
        CallbackRegistry.sdkListener = new SessionInfo() {
            @Override
            public void onLogout() {
                // Clears the shared request token first, so no request made after the logout
                // carries the ended session. The game is then told with false, whatever ended the
                // session.
                BaseRequest.token = null;
                mCallback.onLogout(false);
            }
        };
        CallbackRegistry.permissionCallback = new PermissionCallback() {
            @Override
            public void onInitFinished() {
                // Init success comes only from onInitFinished. A grant or denial by itself is only
                // logged and neither succeeds nor fails init.
                mCallback.onInitSuccess();
            }

            @Override
            public void onPermissionsGranted(String[] permissions, int[] grantResults) {
                Log2.i("权限已授予：" + Arrays.toString(permissions));
            }

            @Override
            public void onPermissionsDenied(String[] permissions, int[] grantResults) {
                Log2.w("权限被拒绝：" + Arrays.toString(permissions));
            }
        };
        // PayActivity's answer, whether this channel or the template layer opened it. The page
        // has already asked the server, so the result needs no further check.
        PayActivity.sPayCallback = new PayCallback() {
            @Override
            public void onPaySuccess(int code, int money, String gameBatchNo, String orderNumber, String autoCharged,
                                     String autoChargeUrl, String sysBatchNo) {
                // Only the order number is carried into the result; money, batch numbers and the
                // auto-charge fields from PayActivity are dropped.
                mCallback.onPaySuccess(new PayResult(orderNumber, false, false));
            }

            @Override
            public void onFail(int code, String msg) {
                // The same onPayFail also receives order-creation failures from pay, so the game
                // cannot tell the two apart from the callback alone.
                mCallback.onPayFail(msg);
            }
        };
        // The listeners above are installed before SdkManager.init, so any answer the sdk module
        // gives during or after init finds them in place.
        SdkManager.getInstance().init(activity);
    }

    @Override
    public void login(Activity activity) {
        SdkManager.getInstance().showLoginDialog(activity, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // This cast holds only if the sdk hands this callback a LoginResponse; any other
                // type throws ClassCastException.
                LoginResponse login = (LoginResponse) response;
                // A TreeMap keeps the keys sorted, so iterating the params always gives age, code,
                // gameUrl, limitTotalPlayTime, token, underage, userId.
                TreeMap<String, String> params = new TreeMap<String, String>();
                params.put("code", login.getCode());
                params.put("token", login.getToken());
                params.put("userId", login.getUserId());
                params.put("gameUrl", login.getGameUrl());
                // String.valueOf turns each value into text; for example, an age of 18 becomes
                // "18".
                params.put("underage", String.valueOf(login.getUnderage()));
                params.put("age", String.valueOf(login.getAge()));
                params.put("limitTotalPlayTime", String.valueOf(login.getLimitTotalPlayTime()));
                mCallback.onLoginSuccess(new LoginInfo(true, login.getUserName(), params));
            }

            @Override
            public void onFail(int code, String msg) {
                mCallback.onLoginFail(msg);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Takes the same path as a session end from the sdk module: the listener from init clears
        // the token and reports onLogout(false). init must have run first.
        CallbackRegistry.sdkListener.onLogout();
    }

    @Override
    public OrderParam createOrderParam(PayParam payParam) {
        // Wraps the PayParam with no channel-specific fields; pay reads the PayParam and the extra
        // param back from this object.
        return new OrderParam(payParam);
    }

    /**
     * The server makes the order (price in cents times count, sent in yuan); PayActivity then pays
     * it on the cashier page.
     */
    @Override
    public void pay(final Activity activity, OrderParam orderParam) {
        final PayParam payParam = orderParam.getPayParam();
        // Example: a price of 600 cents and a count of 2 give 600 / 100.0 * 2 = 12.0, sent as
        // "12.0". The same string later goes into the Intent as money.
        final String price = String.valueOf(payParam.getPrice() / 100.0 * payParam.getCount());
        // The order answer comes through a LoginCallback, used here as a general response
        // callback. On success PayActivity opens; on failure the game hears onPayFail at once.
        HttpManager.post(activity, new PayOrderRequest(activity, orderParam.getExtraParam(), price, payParam.getServerID(),
                payParam.getCpOrderId(), payParam.getProductId(), payParam.getProductName(), payParam.getProductDesc(),
                payParam.getRoleID(), payParam.getRoleName(), String.valueOf(payParam.getRoleLevel()), payParam.getExtend(),
                payParam.getCpSendGoldUrl()), OrderResponse.class, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                OrderResponse order = (OrderResponse) response;
                // PayActivity's own result returns through PayActivity.sPayCallback, installed in
                // init, not through this callback.
                Intent intent = new Intent(activity, PayActivity.class);
                intent.putExtra("order_sn", order.getOrderSn());
                intent.putExtra("h5_url", order.getH5Url());
                intent.putExtra("money", price);
                intent.putExtra("game_role_id", payParam.getRoleID());
                intent.putExtra("game_role_name", payParam.getRoleName());
                // The role level goes in as the raw value, not as the string sent to the server.
                intent.putExtra("game_role_level", payParam.getRoleLevel());
                intent.putExtra("cp_trade_sn", payParam.getCpOrderId());
                intent.putExtra("extinfo", payParam.getExtend());
                intent.putExtra("goods_id", payParam.getProductId());
                intent.putExtra("goods_name", payParam.getProductName());
                intent.putExtra("goods_desc", payParam.getProductDesc());
                intent.putExtra("server", payParam.getServerID());
                activity.startActivity(intent);
            }

            @Override
            public void onFail(int code, String msg) {
                mCallback.onPayFail(msg);
            }
        });
    }

    /**
     * Entering a server is a server login; a new role and a level-up report the role's level, to
     * the server and to Gism. Every later request then carries this server and role.
     */
    @Override
    public void uploadUserData(Activity activity, RoleParam roleParam) {
        String level = String.valueOf(roleParam.getRoleLevel());
        BaseRequest request;
        // Only entering a server is a server login. Every other data type, including any that is
        // neither creation nor level-up, is sent as a role-level report.
        if (roleParam.getDataType() == RoleParam.TYPE_ENTER_SERVER) {
            request = new ServerLoginRequest(activity, roleParam.getServerId(), roleParam.getServerName(), roleParam.getRoleId(),
                    roleParam.getRoleName(), level, "", roleParam.getRoleVipLevel());
        } else {
            request = new RoleLevelRequest(activity, roleParam.getServerId(), roleParam.getServerName(), roleParam.getRoleId(),
                    roleParam.getRoleName(), level, "", roleParam.getRoleVipLevel());
        }
        // These reports are separate from the choice of request: creation and level-up each add
        // one, and entering a server adds none.
        if (roleParam.getDataType() == RoleParam.TYPE_CREATE_ROLE) {
            UcSdkBridge.reportCreateRole(activity);
        } else if (roleParam.getDataType() == RoleParam.TYPE_LEVEL_UP) {
            UcSdkBridge.reportRoleUpgrade(activity, roleParam.getRoleLevel());
        }
        // The outcome is only logged; the game hears nothing either way.
        HttpManager.post(activity, request, BaseResponse.class, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                Log2.i("角色数据已上报");
            }

            @Override
            public void onFail(int code, String msg) {
                Log2.e("角色数据上报失败：" + code + " " + msg);
            }
        });
        // Runs whatever the request's outcome, right after the request is handed to HttpManager.
        GameInfoUtils.setRole(roleParam.getServerId(), roleParam.getRoleId());
    }

    /**
     * The sdk has no exit dialog: the game shows its own.
     */
    @Override
    public boolean exit(Activity activity) {
        // The exit is reported to UcSdkBridge before the game hears onGameExit, so the report is
        // made before the game can finish.
        UcSdkBridge.reportAppExit(activity);
        mCallback.onGameExit();
        return false;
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
        // This launch report is the only work any of the launch hooks does.
        UcSdkBridge.reportAppLaunch(activity);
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
        // Permission answers reach the sdk module only through this call, so the Activity that
        // receives them must pass them here.
        SdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
