/*
 * Routes a game's SDK calls to a channel implementation of IChannelSdk that is picked by channel
 * id and loaded by reflection. For channel ids above 1 a second, official instance built from the
 * id-1 class may also be loaded. That instance is initialized first, its success then starts the
 * channel SDK's init, and lifecycle and role-data calls go to both. Calls must come in order:
 * attachBaseContext or initApplication from the Application, then init from the game activity,
 * before login or pay. Channel results return through ChannelCallbackImpl, which may query the
 * server through SdkManager before reaching the game's ISSWLCallback, held in a static field.
 * Login and pay are throttled and posted to the main thread.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.module.pay.activity.PayActivity;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.network.http.response.NoticeResponse;
import com.dorvolin.sdk.network.http.response.OrderResponse;
import com.dorvolin.template.api.ChannelCallback;
import com.dorvolin.template.api.IChannelSdk;
import com.dorvolin.template.api.LoginInfo;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.bean.OrderParam;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.PayResult;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.constant.ChannelConfig;
import com.dorvolin.template.services.AntiAddictionService;
import com.dorvolin.template.utils.AppUtil;
import com.dorvolin.template.utils.DeviceUtil;
import com.dorvolin.template.utils.DialogUtil;
import com.dorvolin.template.utils.LogUtil;
import com.dorvolin.template.utils.ReflectUtil;
import com.dorvolin.template.utils.SdkUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

class SdkApiImpl extends SSWLSdkApi {

    /**
     * The game's callback, replaced by each init call that gets past the mSdkInited guard; every
     * ChannelCallbackImpl forwards its results here, and because it is static every instance
     * shares it.
     */
    private static ISSWLCallback sSdkCallback;
    /**
     * True once initSecondaryChannel has taken the non-"0" branch; together with channelId > 1 it
     * sends pay through server-side order creation and enables the notice-list query in init.
     */
    private static boolean isOfficialMode = false;
    /**
     * Stays 0 until initChannel reads it through DeviceUtil; initSecondaryChannel may force it to
     * 1, which turns off every channelId > 1 branch. The value 15 makes hookInstrumentation return
     * without hooking.
     */
    private static int channelId;
    /**
     * Created once by initChannel; every public entry point logs and returns early (exit returns
     * false) while it is still null.
     */
    private IChannelSdk mChannelSdk;
    /**
     * Non-null only when initSecondaryChannel loaded the id-1 class; the lifecycle forwards skip
     * it when it is the same object as mChannelSdk, so no call reaches one instance twice.
     */
    private IChannelSdk mOfficialSdk;
    /**
     * Bound to the main looper, so the posted login, logout and pay work and the 2000 ms re-enable
     * timers run on the UI thread whatever thread the caller is on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only at the end of a successful initApplication; init and login throw a RuntimeException
     * while it is false.
     */
    private volatile boolean mApplicationInited = false;
    /**
     * Written only by ChannelCallbackImpl: true on any init success, false on any init failure.
     * init returns at once while it is true; login only shows a dialog while it is false.
     */
    private volatile boolean mSdkInited = false;
    /**
     * Cleared by login and set back 2000 ms later by a delayed post; while false, further login
     * calls are logged and dropped.
     */
    private boolean mLoginEnabled = true;
    /**
     * Same throttle as mLoginEnabled, applied to pay.
     */
    private boolean mPayEnabled = true;
    /**
     * Registered only when the Instrumentation hook fails in the main process; any earlier tracker
     * is unregistered first, so repeated initApplication calls leave exactly one registered.
     */
    private ActivityLifecycleTracker mLifecycleTracker;

    protected SdkApiImpl() {
    }

    @Override
    public void attachBaseContext(Context base) {
        LogUtil.warn("\n\n=======================   attachBaseContext  =================================");
        initChannel(base);
        if (mChannelSdk == null) {
            LogUtil.error("attachBaseContext mChannelSdk == null");
            return;
        }
        mChannelSdk.attachBaseContext(base);
    }

    // application 被调用
    @Override
    public void initApplication(Application applicationContext) {
        LogUtil.warn("\n\n=======================   Application:" + applicationContext.getApplicationInfo().className + " onCreate =================================");
        // The hook and its fallback run only in the main process; other processes skip them but
        // still load and initialize the channel SDK below.
        if(AppUtil.isMainProcess(applicationContext)) {
            boolean hookSuccess = hookInstrumentation();
            //Hook失败回退
            if(!hookSuccess) {
                if(mLifecycleTracker != null) {
                    applicationContext.unregisterActivityLifecycleCallbacks(mLifecycleTracker);
                }
                mLifecycleTracker = new ActivityLifecycleTracker();
                applicationContext.registerActivityLifecycleCallbacks(mLifecycleTracker);
            }
        }
        // Does nothing if attachBaseContext already loaded the SDK, because initChannel only loads
        // when mChannelSdk is null or channelId is still 0.
        initChannel(applicationContext);
        if (mChannelSdk == null) {
            LogUtil.error("initApplication mChannelSdk == null");
            return;
        }
        // The secondary channel is set up before mChannelSdk.initApplication, so the official
        // instance's initApplication runs first. In mode "0" channelId becomes 1, and from then on
        // every channelId > 1 check fails.
        if (channelId > 1) {
            //使用官方渠道
            initSecondaryChannel(applicationContext);
        }
        mChannelSdk.initApplication(applicationContext);
        // Reached only when a channel SDK was loaded; the early return above leaves the flag
        // false, so a failed class load surfaces as the exception thrown from init or login.
        mApplicationInited = true;
    }

    /**
     * Loads the channel once, when mChannelSdk is null or channelId is 0. The class name comes
     * from ChannelConfig by id and needs a public no-argument constructor. Each reflection
     * failure, including an exception thrown inside that constructor (wrapped as
     * InvocationTargetException), is logged and leaves mChannelSdk as it was, so callers find it
     * null and stop.
     */
    private void initChannel(Context applicationContext) {
        String clsName = "";
        try {
            if (mChannelSdk == null || channelId == 0) {
                channelId = DeviceUtil.getChannelId(applicationContext);
                LogUtil.info("渠道id：" + channelId);
                clsName = ChannelConfig.getClassNameById(channelId);
                // Example: with channelId 1 and a non-empty "lebianYun" meta-data value, the class
                // registered for id 13 is loaded, while channelId itself stays 1.
                if(channelId == 1 && !TextUtils.isEmpty(DeviceUtil.getMetaData(applicationContext, "lebianYun"))) {
                    clsName = ChannelConfig.getClassNameById(13);
                }
                Class<?> channelClazz = Class.forName(clsName);
                mChannelSdk = (IChannelSdk) channelClazz.getConstructor().newInstance();
            }
        } catch (ClassNotFoundException e) {
            LogUtil.error("找不到渠道类：" + clsName);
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

    /**
     * Hook系统Instrumentation，拦截Activity生命周期
     */
    private boolean hookInstrumentation() {
        // Returning false for channel 15 sends initApplication to the ActivityLifecycleTracker
        // fallback without touching the framework object.
        if(channelId == 15) {
            return false;
        }
        try {
            // Gets the process's ActivityThread through its static currentActivityThread method
            // and replaces its mInstrumentation field with an InstrumentationProxy that wraps the
            // original instance. Any Throwable, such as a missing class or member or denied
            // access, is caught and turns into false, so the caller registers the tracker instead.
            Class atClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = ReflectUtil.getMethod(atClass, "currentActivityThread", (Class[]) null);
            Object at = currentActivityThread.invoke(null, (Object[]) null);
            Field instrumentationField = ReflectUtil.getField(atClass, "mInstrumentation");
            Object originInstrumentation = instrumentationField.get(at);
            instrumentationField.set(at, new InstrumentationProxy((Instrumentation) originInstrumentation));
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.error("hookSystemInstrumentation fail...");
            return false;
        }
    }

    /**
     * Called only when channelId > 1. Mode "0" keeps the loaded channel SDK alone and forces
     * channelId to 1. Any other mode, including null since "0".equals(null) is false, loads the
     * id-1 class as mOfficialSdk and runs its initApplication. A reflection failure here leaves
     * isOfficialMode true but mOfficialSdk null, so init starts the channel SDK directly while pay
     * still takes the server-order path.
     */
    private void initSecondaryChannel(Application applicationContext) {
        try {
            String sdkMode = SdkUtil.getSdkMode(applicationContext);
            if ("0".equals(sdkMode)) {
                isOfficialMode = false;
                channelId = 1;
            } else {
                isOfficialMode = true;
                Class<?> singleChannelClass = Class.forName(ChannelConfig.getClassNameById(1));
                mOfficialSdk = (IChannelSdk) singleChannelClass.getConstructor().newInstance();
                mOfficialSdk.initApplication(applicationContext);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        }
    }


    @Override
    public void init(final Activity activity, ISSWLCallback callback) {
        // mSdkInited is set only by a channel callback, so a second init made before the first
        // result arrives is not stopped here and runs again.
        if (mSdkInited) {
            LogUtil.warn("已初始化，无需再初始化");
            return;
        }
        // The game component is recorded before the initApplication check, so it is stored even
        // when the next line throws.
        ActivityLifecycleTracker.sGameComponent = activity.getComponentName();
        if (!mApplicationInited) {
            throw new RuntimeException("请在Application onCreate方法调用SSWLSdkApi.getInstance().initApplication(this)初始化");
        }
        LogUtil.warn("\n\n=======================  初始化 Activity：" + activity.getComponentName().getClassName() + ", 进程 =  " + AppUtil.getProcessName(activity) + "   =================================");
        // Stored before the null checks, so a null callback still replaces an earlier one and then
        // makes this call return.
        sSdkCallback = callback;
        if (mChannelSdk == null) {
            LogUtil.error("mChannelSdk == null");
            return;
        }
        if (sSdkCallback == null) {
            LogUtil.error("sSSWLCallback == null");
            return;
        }
        // When the official instance exists it is initialized with isOfficialSdk true; its
        // onInitSuccess then calls initChannelSdk, so the game's onInitSuccess only ever comes
        // from the channel SDK's own init result.
        if (channelId > 1 && mOfficialSdk != null) {
            mOfficialSdk.init(activity, new ChannelCallbackImpl(activity, true));
        } else {
            initChannelSdk(activity);
        }
        // The notice list is fetched only in official mode and shown through SdkUtil; a failed
        // query is ignored.
        if (channelId > 1 && isOfficialMode) {
            SdkManager.getInstance().queryNoticeList(activity, new LoginCallback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    SdkUtil.showNotice(activity, ((NoticeResponse) response).getNoticeList());
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
        // Each stored notice id is confirmed in turn, 2000 ms apart, from the main thread's queue,
        // so the caller is not held. Any exception is logged and ends the loop.
        try {
            String[] notices = SdkUtil.getNotices(activity);
            if(notices != null && notices.length > 0) {
                for(int i = 0; i < notices.length; i++) {
                    final String noticeId = notices[i];
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryNotice(activity, noticeId);
                        }
                    }, 2000L * i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        }
    }

    private void initChannelSdk(Activity activity) {
        // The callback is flagged false, so this SDK's init success goes straight to the game
        // instead of chaining into another init.
        mChannelSdk.init(activity, new ChannelCallbackImpl(activity, false));
    }

    private void queryNotice(final Activity activity, final String noticeId) {
        // The id is marked shown before the server call, so a failed confirm still leaves it shown
        // but not read; only a successful confirm marks it read. onPaySuccess reuses this method
        // with an order number as the id.
        SdkUtil.markNoticeShown(activity, noticeId);
        SdkManager.getInstance().confirmNotice(activity, noticeId, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                SdkUtil.markNoticeRead(activity, noticeId);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Adapts one IChannelSdk's results for the game. The flag says whether it serves the official
     * instance, which changes only init success: chaining into the channel SDK's init instead of
     * reporting. The activity given at init is kept and reused for later login and pay follow-up
     * work.
     */
    private class ChannelCallbackImpl implements ChannelCallback {
        private boolean isOfficialSdk;
        private Activity activity;

        public ChannelCallbackImpl(Activity activity, boolean isOfficialSdk) {
            this.activity = activity;
            this.isOfficialSdk = isOfficialSdk;
        }

        @Override
        public void onInitSuccess() {
            LogUtil.info("SSWLSdkApiImpl onInitSuccess: isOfficalSdk = " + isOfficialSdk);
            // On the official instance's success the flag turns true before the channel SDK has
            // finished, so a repeated init call in that window returns early.
            mSdkInited = true;
            if (isOfficialSdk) {
                initChannelSdk(activity);
            } else {
                sSdkCallback.onInitSuccess();
            }
        }

        @Override
        public void onInitFail(String error) {
            LogUtil.error("SSWLSdkApiImpl onInitFail:" + error);
            // A failure from either instance clears the flag and is reported, so the game can call
            // init again to retry.
            mSdkInited = false;
            sSdkCallback.onInitFail(error);
        }

        @Override
        public void onLoginSuccess(LoginInfo loginInfo) {
            LogUtil.info("SSWLSdkApiImpl onLoginSuccess:" + loginInfo.toString());
            // A local login builds the result from the params map. Otherwise the params go to the
            // server through queryLoginResult; if the server fails, the channel SDK is logged out
            // and the game receives no login callback at all.
            if(loginInfo.isLocalLogin()) {
                TreeMap<String, String> params = loginInfo.getParams();
                String uid = params.get("code");
                String token = params.get("token");
                String uname = params.get("userId");
                String gameUrl = params.get("gameUrl");
                // Missing or non-numeric underage and age stay -1; Integer.parseInt(null) throws
                // NumberFormatException, which is caught here. Example: age "17" gives 17, an
                // absent age gives -1.
                int underage = -1;
                try {
                    underage = Integer.parseInt(params.get("underage"));
                } catch (Throwable e) {
                    LogUtil.error("未成年字段：" + e.getMessage());
                }
                int age = -1;
                try {
                    age = Integer.parseInt(params.get("age"));
                } catch (Throwable e) {
                    LogUtil.error("年龄字段：" + e.getMessage());
                }
                // A missing or non-numeric limitTotalPlayTime stays -1, which later keeps the
                // anti-addiction service from starting.
                int limitTotalPlayTime = -1;
                try {
                    limitTotalPlayTime = Integer.parseInt(params.get("limitTotalPlayTime"));
                } catch (NumberFormatException e) {
                    LogUtil.error("可玩游戏时长：" + e.getMessage());
                }
                String loginName = loginInfo.getUserName();
                // The "code" param is passed as uid and "userId" as uname, in the same constructor
                // order the server branch uses with getCode and getUserId.
                sSdkCallback.onLoginSuccess(new LoginResult(token, uid, uname, loginName, gameUrl, underage, age));
                // Only the local-login branch starts the anti-addiction service; the first flag is
                // true when age is unknown (negative).
                startAntiAddictionService(activity, age < 0, limitTotalPlayTime, uid, age);
            } else {
                SdkManager.getInstance().queryLoginResult(activity, loginInfo.getParams(), new LoginCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LoginResponse loginResponse = (LoginResponse) response;
                        sSdkCallback.onLoginSuccess(new LoginResult(loginResponse.getToken(), loginResponse.getCode(), loginResponse.getUserId(),
                                loginResponse.getUserName(), loginResponse.getGameUrl(), loginResponse.getUnderage(), loginResponse.getAge()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mChannelSdk.logout(activity);
                    }
                });
            }
        }

        @Override
        public void onLoginFail(String error) {
            LogUtil.error("onLoginFail onLoginFail:" + error);
            sSdkCallback.onLoginFail(error);
            // Only an error string exactly equal to "404" opens SdkManager's login dialog, and
            // this happens after the game has already received onLoginFail.
            if(!TextUtils.isEmpty(error) && "404".equals(error)) {
                SdkManager.getInstance().showLoginDialog(activity, null);
            }
        }

        @Override
        public void onLogout(boolean loginAgain) {
            LogUtil.info("SSWLSdkApiImpl onLogout");
            // The anti-addiction service is stopped before the game is told; any error while
            // stopping is printed and ignored, so onLogout always reaches the game.
            try {
                Intent intent = new Intent(activity, AntiAddictionService.class);
                activity.stopService(intent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            sSdkCallback.onLogout(loginAgain);
        }

        @Override
        public void onChannelExit() {
            LogUtil.info("SSWLSdkApiImpl onChannelExit");
            sSdkCallback.onChannelExit();
        }

        @Override
        public void onGameExit() {
            LogUtil.info("SSWLSdkApiImpl onGameExit");
            sSdkCallback.onGameExit();
        }

        @Override
        public void onPaySuccess(PayResult payResult) {
            LogUtil.info("SSWLSdkApiImpl onPaySuccess");
            // Falls back to the current activity kept by ActivityLifecycleTracker when the stored
            // one is null or finishing. If neither is usable, the game is told of success with no
            // notify or query step.
            Activity targetActivity = activity;
            if (targetActivity == null || targetActivity.isFinishing()) {
                targetActivity = ActivityLifecycleTracker.sCurrentActivityRef.get();
            }
            if(targetActivity != null && !targetActivity.isFinishing()) {
                if(payResult == null) {
                    sSdkCallback.onPaySuccess();
                    return;
                }
                // A null result means plain success. Notify and query are independent flags and
                // may both run: notify confirms the order number as a notice, while query lets the
                // server's queryOrder decide between onPaySuccess and onPayFail with its message.
                if(payResult.isNeedNotifyResult()) {
                    queryNotice(targetActivity, payResult.getOrderSn());
                }
                if (payResult.isNeedQueryResult()) {
                    SdkManager.getInstance().queryOrder(targetActivity, payResult.getOrderSn(), new LoginCallback() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            sSdkCallback.onPaySuccess();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            sSdkCallback.onPayFail(msg);
                        }
                    });
                } else {
                    sSdkCallback.onPaySuccess();
                }
            } else {
                sSdkCallback.onPaySuccess();
                LogUtil.error(" Activity = null");
            }
        }

        @Override
        public void onPayFail(String error) {
            LogUtil.info("SSWLSdkApiImpl onPayFail:" + error);
            // Forwarded unchanged; no server step is involved in a failure.
            sSdkCallback.onPayFail(error);
        }
    }

    @Override
    public void login(final Activity activity) {
        LogUtil.warn("\n\n=======================   登录:" + activity.getComponentName().getClassName() + " ，进程：" + AppUtil.getProcessName(activity) + "   =================================");
        // Unlike init, login throws when initApplication has not completed, before any channel
        // check.
        if (!mApplicationInited) {
            throw new RuntimeException("尚未初始化，请在Application onCreate方法调用SSWLSdkApi.getInstance().initApplication(this)初始化");
        }

        try {
            // A missing init only triggers a warning dialog and login still goes on; any error
            // from showing the dialog is swallowed.
            if (!mSdkInited) {
                DialogUtil.showDialog(activity, "尚未初始化，请在游戏运行的activity onCreate方法中调用SSWLSdkApi.getInstance().init()初始化");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mChannelSdk == null) {
            LogUtil.error("mChannelSdk == null");
            return;
        }

        // Example: calls at 0 ms and 1500 ms keep only the first; the flag is set back at about
        // 2000 ms, so a call after that goes through.
        if (!mLoginEnabled) {
            LogUtil.warn("点击登录太频繁，忽略...");
            return;
        }

        mLoginEnabled = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoginEnabled = true;
            }
        }, 2000);

        // Posted rather than called directly, so the channel login runs on the main thread after
        // the current message completes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mChannelSdk.login(activity);
            }
        });
    }

    @Override
    public void logout(final Activity activity) {
        LogUtil.warn("\n\n=======================  " + activity.getComponentName().getClassName() + " 登出   =================================");
        if (mChannelSdk == null) {
            LogUtil.error("mChannelSdk == null");
            return;
        }

        // Logout is not throttled; each call posts its own channel logout.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mChannelSdk.logout(activity);
            }
        });
    }

    @Override
    public void pay(final Activity activity, final PayParam payParam) {
        LogUtil.warn("\n\n=======================   " + activity.getComponentName().getClassName() + " 支付   =================================");
        LogUtil.info("\n\npayParam = " + payParam.toString());
        if (mChannelSdk == null) {
            LogUtil.error("mChannelSdk == null");
            return;
        }

        // Shares the 2000 ms throttle pattern with login, using its own flag, so a pay call does
        // not block a login call.
        if (!mPayEnabled) {
            LogUtil.warn("点击支付太频繁，忽略...");
            return;
        }

        mPayEnabled = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPayEnabled = true;
            }
        }, 2000);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Official mode first creates a server order. Price example: getPrice 600 and
                // count 2 give 6.0 * 2, sent as "12.0". createOrderParam is called here only for
                // the extra params, and called again after success to build the actual pay
                // request.
                if (channelId > 1 && isOfficialMode) {
                    double dPrice = payParam.getPrice();
                    dPrice = dPrice / 100;
                    String price = String.valueOf(dPrice * payParam.getCount());
                    Map<String, String> extraParam = mChannelSdk.createOrderParam(payParam).getExtraParam();
                    SdkManager.getInstance().createOrder(activity, extraParam,
                            price, payParam.getServerID(), payParam.getCpOrderId(),
                            payParam.getProductId(), payParam.getProductName(), payParam.getProductDesc(),
                            payParam.getRoleID(), payParam.getRoleName(), String.valueOf(payParam.getRoleLevel()),
                            payParam.getExtend(), payParam.getCpSendGoldUrl(), new LoginCallback() {

                                @Override
                                public void onSuccess(BaseResponse response) {
                                    OrderResponse order = (OrderResponse) response;
                                    String orderSn = order.getOrderSn();
                                    String h5Url = order.getH5Url();
                                    // An empty h5 url sends the server order number and the
                                    // server's extra data as a string to the channel SDK's own
                                    // pay. Otherwise PayActivity is opened with the order, role,
                                    // goods and price, the price recomputed the same way as above,
                                    // plus the h5 url.
                                    if (TextUtils.isEmpty(h5Url)) {
                                        OrderParam orderParam = mChannelSdk.createOrderParam(payParam);
                                        orderParam.setSswlOrderId(orderSn);
                                        orderParam.setExtraResult(response.getExtraData().toString());
                                        mChannelSdk.pay(activity, orderParam);
                                    } else {
                                        Intent intent = new Intent(activity, PayActivity.class);
                                        intent.putExtra("order_sn", orderSn);
                                        intent.putExtra("game_role_id", payParam.getRoleID());
                                        intent.putExtra("game_role_name", payParam.getRoleName());
                                        intent.putExtra("game_role_level", payParam.getRoleLevel());
                                        intent.putExtra("cp_trade_sn", payParam.getCpOrderId());
                                        double dPrice = payParam.getPrice();
                                        dPrice = dPrice / 100;
                                        String price = String.valueOf(dPrice * payParam.getCount());
                                        intent.putExtra("money", price);
                                        intent.putExtra("extinfo", payParam.getExtend());
                                        intent.putExtra("goods_id", payParam.getProductId());
                                        intent.putExtra("goods_name", payParam.getProductName());
                                        intent.putExtra("goods_desc", payParam.getProductDesc());
                                        intent.putExtra("server", payParam.getServerID());
                                        intent.putExtra("h5_url", h5Url);
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    // Code -1018 gets a dialog whose positive button logs out
                                    // through the channel SDK; every other failure reaches the
                                    // game as onPayFail with the server message.
                                    if (code == -1018) {
                                        new AlertDialog.Builder(activity)
                                                .setTitle("温馨提示")
                                                .setMessage("您的登录信息过期，请重新登录之后再进行充值")
                                                .setNegativeButton("暂不充值", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        mChannelSdk.logout(activity);
                                                    }
                                                })
                                                .show();
                                    } else {
                                        sSdkCallback.onPayFail(msg);
                                    }
                                }
                            });
                } else {
                    // Outside official mode the channel SDK builds its request straight from
                    // PayParam and pays with no server order number.
                    OrderParam orderParam = mChannelSdk.createOrderParam(payParam);
                    mChannelSdk.pay(activity, orderParam);
                }
            }
        });
    }

    @Override
    public void uploadUserData(final Activity activity, RoleParam roleParam) {
        LogUtil.warn("\n\n=======================   " + activity.getComponentName().getClassName() + " 上传用户数据   =================================");
        LogUtil.info("角色数据：" + roleParam.toString());
        if (mChannelSdk == null) {
            LogUtil.error("mChannelSdk == null");
            return;
        }
        // The role data goes to the channel SDK, then to a distinct official instance, then is
        // saved locally through SdkUtil, which happens even when only the first SDK exists.
        mChannelSdk.uploadUserData(activity, roleParam);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.uploadUserData(activity, roleParam);
        }
        SdkUtil.saveUserData(activity, roleParam);
    }

    @Override
    public boolean exit(final Activity activity) {
        LogUtil.warn("\n\n=======================   " + activity.getComponentName().getClassName() + " 退出   =================================");
        if (mChannelSdk == null) {
            LogUtil.error("mChannelSdk == null");
            return false;
        }

        // A call off the main thread is only logged; the channel exit still runs and its result is
        // returned. false comes from here only when no channel SDK is loaded.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // myLooper() is null on threads without a looper
            LogUtil.error("请确认是否在Android主线程调用exit方法,当前是： " + Looper.myLooper());
        }
        return mChannelSdk.exit(activity);
    }

    @Override
    public void onStop(final Activity activity) {
        // Every lifecycle forward below follows one pattern: nothing happens without a channel
        // SDK, then the channel SDK is called, then the official instance if it is loaded and
        // distinct.
        if (mChannelSdk == null) {
            LogUtil.error("onStop mChannelSdk == null");
            return;
        }
        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onStop   =================================");
        mChannelSdk.onStop(activity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onStop(activity);
        }
    }

    @Override
    public void onDestroy(final Activity activity) {
        if (mChannelSdk == null) {
            LogUtil.error("onDestroy mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onDestroy   =================================");
        mChannelSdk.onDestroy(activity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onDestroy(activity);
        }
    }

    @Override
    public void onResume(final Activity activity) {
        if (mChannelSdk == null) {
            LogUtil.error("onResume mChannelSdk == null");
            return;
        }
        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onResume   =================================");
        mChannelSdk.onResume(activity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onResume(activity);
        }
    }

    @Override
    public void onPause(final Activity activity) {
        if (mChannelSdk == null) {
            LogUtil.error("onPause mChannelSdk == null");
            return;
        }
        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onPause   =================================");
        mChannelSdk.onPause(activity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onPause(activity);
        }
    }

    @Override
    public void onStart(final Activity activity) {
        if (mChannelSdk == null) {
            LogUtil.error("onStart mChannelSdk == null");
            return;
        }
        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onStart   =================================");
        mChannelSdk.onStart(activity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onStart(activity);
        }
    }

    @Override
    public void onRestart(final Activity activity) {
        if (mChannelSdk == null) {
            LogUtil.error("onRestart mChannelSdk == null");
            return;
        }
        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onRestart   =================================");
        mChannelSdk.onRestart(activity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onRestart(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (mChannelSdk == null) {
            LogUtil.error("onNewIntent mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onNewIntent    =================================");

        mChannelSdk.onNewIntent(activity, intent);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onNewIntent(activity, intent);
        }
    }

    @Override
    public void onLaunchCreate(Activity launchActivity) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchCreate mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   lauchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchCreate   =================================");
        mChannelSdk.onLaunchCreate(launchActivity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchCreate(launchActivity);
        }
    }

    @Override
    public void onLaunchStart(Activity launchActivity) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchStart mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   lauchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchStart   =================================");
        mChannelSdk.onLaunchStart(launchActivity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchStart(launchActivity);
        }
    }

    @Override
    public void onLaunchResume(Activity launchActivity) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchResume mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   lauchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchResume   =================================");
        mChannelSdk.onLaunchResume(launchActivity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchResume(launchActivity);
        }
    }

    @Override
    public void onLaunchPause(Activity launchActivity) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchPause mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   lauchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchPause   =================================");
        mChannelSdk.onLaunchPause(launchActivity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchPause(launchActivity);
        }
    }

    @Override
    public void onLaunchStop(Activity launchActivity) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchStop mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   lauchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchStop   =================================");
        mChannelSdk.onLaunchStop(launchActivity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchStop(launchActivity);
        }
    }

    @Override
    public void onLaunchDestroy(Activity launchActivity) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchDestroy mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   lauchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchDestroy   =================================");
        mChannelSdk.onLaunchDestroy(launchActivity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchDestroy(launchActivity);
        }
    }

    @Override
    public void onLaunchRestart(Activity launchActivity) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchRestart mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   lauchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchRestart   =================================");
        mChannelSdk.onLaunchRestart(launchActivity);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchRestart(launchActivity);
        }
    }

    @Override
    public void onLaunchNewIntent(Activity launchActivity, Intent intent) {
        if (mChannelSdk == null) {
            LogUtil.error("onLaunchNewIntent mChannelSdk == null");
            return;
        }

        LogUtil.warn("\n\n=======================   launchActivity " + launchActivity.getComponentName().getClassName() + " onLaunchNewIntent   =================================");
        mChannelSdk.onLaunchNewIntent(launchActivity, intent);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onLaunchNewIntent(launchActivity, intent);
        }
    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        if (mChannelSdk == null) {
            LogUtil.error("onActivityResult mChannelSdk == null");
            return;
        }
        LogUtil.warn("\n\n=======================   activity " + activity.getComponentName().getClassName() + " onActivityResult   =================================");
        mChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mChannelSdk == null) {
            LogUtil.error("onRequestPermissionsResult mChannelSdk == null");
            return;
        }
        // Permission results are logged through android Log under the "permlog" tag rather than
        // LogUtil.
        Log.w("permlog","\n\n=======================   activity " + activity.getComponentName().getClassName() + " onRequestPermissionsResult  requestCode = "+ requestCode +" =================================");
        Log.w("permlog","\n\n=======================   进程 =  " + AppUtil.getProcessName(activity) + " =================================");
        Log.w("permlog","\n\n=======================   permissions.length =  " + permissions.length + " =================================");
        if(permissions.length > 0) {
            // permissions[i] is paired with grantResults[i], relying on both arrays having equal
            // length, as Android delivers them.
            for(int i = 0;i < permissions.length;i++){
                Log.w("permlog","permission = " + permissions[i] + " , grantResult = " + grantResults[i]);
            }
        }
        // Both SDKs receive the same arrays after logging; nothing here alters the grant results.
        mChannelSdk.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        if (mOfficialSdk != null && mOfficialSdk != mChannelSdk) {
            mOfficialSdk.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }

    /**
     * Starts AntiAddictionService only when the total play time is positive, passing the uid and
     * limit as extras. Example: 3600 starts the service with limit_total_play_time 3600, while 0
     * or the -1 default just logs and starts nothing.
     */
    private void startAntiAddictionService(Activity activity, boolean shouldRealName, int totalPlayTime, String userId, int age) {
        LogUtil.info("playTime", "年龄：" + age);
        if(totalPlayTime > 0) {
            Intent intent = new Intent(activity, AntiAddictionService.class);
            intent.putExtra("uid", userId);
            intent.putExtra("limit_total_play_time", totalPlayTime);
            activity.startService(intent);
        } else {
            LogUtil.info("playTime", "已成年或者未知年龄");
        }
    }
}
