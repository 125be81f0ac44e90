/*
 * Handles the SDK's onSupport callback for the 1.0.26 SDK. It caches and returns a non-empty OAID,
 * or fails the listener when the device is unsupported or access is limited. It also records
 * support and limit state in Oaid1026Provider's static oaidSupported and oaidLimited fields, which
 * this listener and that provider share.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.Log2;

/**
 * oaid回调接口
 * 1.0.26版
 */
public class SswlIdentifierListener1026 implements IIdentifierListener {

    private Context mCxt;
    private StringCallback mOaidListener;

    public SswlIdentifierListener1026(Context cxt, StringCallback listener){
        mCxt=cxt;
        mOaidListener = listener;
    }

    public void onSupport(IdSupplier idSupplier) {
        // Once any callback has reported supported, a later unsupported callback returns early
        // without touching oaidLimited or the listener. For example, if a supported callback is
        // followed by an unsupported one, only the first is delivered.
        if (idSupplier.isSupported()) {
            Oaid1026Provider.oaidSupported = true;
        } else {
            //之前已返回过支持，就不再更新
            if (Oaid1026Provider.oaidSupported) {
                return;
            }
        }
        //true代表限制了应用获取设备标识符
        Oaid1026Provider.oaidLimited = idSupplier.isLimited();
        String oaid = idSupplier.getOAID();
        // A non-empty OAID is reported as a success even when isLimited is true, because this
        // branch is checked first.
        if (!TextUtils.isEmpty(oaid)) {
            DeviceHelper.saveOaid(mCxt, oaid);
            if(mOaidListener != null){
                mOaidListener.onSuccess(oaid);
            }
        } else if (!idSupplier.isSupported()) {
            Log2.w("不支持获取oaid");
            if(mOaidListener != null){
                mOaidListener.onFail("不支持获取oaid");
            }
        } else if (idSupplier.isLimited()) {
            Log2.w("限制了应用获取补充设备标识符");
            if(mOaidListener != null){
                mOaidListener.onFail("限制了应用获取补充设备标识符");
            }
        }
    }
}
