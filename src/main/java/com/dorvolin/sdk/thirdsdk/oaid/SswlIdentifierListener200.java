/*
 * Handles the SDK's onSupport callback for the 2.0.0 SDK. It caches and returns a non-empty OAID
 * through DeviceHelper, and otherwise reports an unsupported device or limited access as a
 * failure. Unlike the 1.0.26 listener it keeps no shared state, so every callback is handled on
 * its own.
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
 * 2.0.0版
 */
public class SswlIdentifierListener200 implements IIdentifierListener {

    private Context mCxt;
    private StringCallback mOaidListener;

    public SswlIdentifierListener200(Context cxt, StringCallback listener){
        mCxt=cxt;
        mOaidListener = listener;
    }

    public void onSupport(IdSupplier idSupplier) {
        String oaid = idSupplier.getOAID();
        // The order of the branches matters: a non-empty OAID succeeds even if the supplier also
        // reports that access is limited.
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
