/*
 * Obtains the device OAID with the MSA SDK's JLibrary and MdidSdkHelper, using an OAID already
 * cached by DeviceHelper first when one exists. The caller learns the result through a
 * StringCallback. The callback is called at once for a cache hit or for a listed failure code;
 * otherwise the result comes later through LegacyIdentifierListener. init only calls
 * JLibrary.InitEntry.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.Log2;

/**
 * 1.0.13版
 */
public class LegacyOaidProvider implements OaidProvider {

    /**
     * Replaced on every request. It is used only for the synchronous result paths, while the
     * asynchronous path is handed the listener argument directly.
     */
    private StringCallback mOaidListener;

    @Override
    public void init(Context app) {
        // Catching Throwable means an Error raised by the SDK library, as well as an Exception, is
        // printed instead of crashing init.
        try {
            JLibrary.InitEntry(app);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动请求oaid
     */
    @Override
    public boolean requestOaid(Context ctx, StringCallback listener) {
        mOaidListener = listener;
        //本地oaid
        String oaid = DeviceHelper.getOaid(ctx);
        // A non-empty cached OAID ends the request at once: the SDK is not called and true is
        // returned.
        if(!TextUtils.isEmpty(oaid)){
            if(mOaidListener != null){
                mOaidListener.onSuccess(oaid);
            }
            return true;
        }
        //从oaid sdk获取
        int code = 0;
        try {
            // LegacyIdentifierListener receives the caller's listener, so a later result goes
            // straight to that listener.
            code = MdidSdkHelper.InitSdk(ctx, true, new LegacyIdentifierListener(ctx, listener));
            if (code == 1008612) {
                if(mOaidListener != null){
                    mOaidListener.onFail("不支持的设备");
                }
                Log2.e("不支持的设备");
            } else if (code == 1008613) {
                if(mOaidListener != null){
                    mOaidListener.onFail("加载配置文件出错");
                }
                Log2.e("加载配置文件出错");
            } else if (code == 1008611) {
                if(mOaidListener != null){
                    mOaidListener.onFail("不支持的设备厂商");
                }
                Log2.e("不支持的设备厂商");
            } else if (code == 1008614) {
                // This is the one listed branch that leaves the listener uncalled; it waits for
                // the asynchronous callback.
                Log2.i("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            } else if (code == 1008615) {
                if(mOaidListener != null){
                    mOaidListener.onFail("反射调用出错");
                }
                Log2.e("反射调用出错");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if(mOaidListener != null){
                mOaidListener.onFail(String.valueOf(e));
            }
        }
        Log2.i("oaid value = " + code);
        // True only for 1008614, the code whose own message says the result arrives
        // asynchronously, through the listener. If InitSdk throws, code stays 0 and false is
        // returned. Codes not listed above never call the listener here.
        return code == 1008614;
    }
}
