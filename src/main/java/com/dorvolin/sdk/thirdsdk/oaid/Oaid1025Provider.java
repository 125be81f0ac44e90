package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.Log2;

public class Oaid1025Provider implements OaidProvider {

    /**
     * Static flag shared by all callers and reset at the start of every request.
     */
    public static boolean oaidSupported = false;
    /**
     * Read once when the class loads, so later changes to Log2.DEBUG do not reach the SDK.
     */
    public static boolean debugMode = Log2.DEBUG;

    @Override
    public void init(Context app) {
        // 此版本无需初始化
    }

    /**
     * The SDK callback for this version; the providers of later versions give their own.
     */
    protected IIdentifierListener newListener(Context ctx, StringCallback listener) {
        return new SswlIdentifierListener1025(ctx, listener);
    }

    /**
     * 主动请求oaid
     */
    @Override
    public boolean requestOaid(Context ctx, StringCallback listener) {
        int code = 0;
        String msg = "";
        try {
            // Reset even when a cached OAID is then returned.
            oaidSupported = false;
            //本地oaid
            String oaid = DeviceHelper.getOaid(ctx);
            // A cached OAID is delivered synchronously and the SDK is never called.
            if(!TextUtils.isEmpty(oaid)){
                if(listener != null){
                    listener.onSuccess(oaid);
                }
                return true;
            }
            //从oaid sdk获取
            code = MdidSdkHelper.InitSdk(ctx, debugMode, newListener(ctx, listener));

            // Only 1008614 leaves the listener waiting for the newListener callback. The other
            // listed codes fail it here, and unknown codes only log, leaving it uncalled.
            switch (code) {
                case 1008614:
                    //获取接口是异步的，结果会在回调中返回
                    msg = "获取接口是异步的，SDK内部会回调onSupport";
                    break;
                case 1008612:
                    //不支持的设备
                    msg = "不支持的设备, SDK内部不会回调onSupport";
                    if(listener != null){
                        listener.onFail(msg);
                    }
                    break;
                case 1008611:
                    //不支持的设备厂商
                    msg = "不支持的设备厂商, SDK内部不会回调onSupport";
                    if(listener != null){
                        listener.onFail(msg);
                    }
                    break;
                case 1008613:
                    //加载配置文件出错
                    msg = "加载配置文件出错, SDK内部不会回调onSupport";
                    if(listener != null){
                        listener.onFail(msg);
                    }
                    break;
                case 1008615:
                    //sdk调用出错
                    msg = "sdk调用出错, SDK内部不会回调onSupport";
                    if(listener != null){
                        listener.onFail(msg);
                    }
                    break;
                default:
                    Log2.w("getoaid: unknown code: " + code);
                    break;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            code = -1;
            msg = String.valueOf(e);
            if(listener != null){
                listener.onFail(msg);
            }
        }
        // msg stays empty for unknown codes, or for a cached hit that returned early.
        Log2.w(msg);
        return code == 0;
    }
}
