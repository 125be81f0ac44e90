/*
 * Receives the MSA SDK's OnSupport callback, caches the OAID through DeviceHelper and passes it to
 * the caller's StringCallback.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.util.DeviceHelper;

/**
 * oaid回调接口
 */
public class SswlIdentifierListener1025 implements IIdentifierListener {

    private Context mCxt;
    private StringCallback mOaidListener;

    public SswlIdentifierListener1025(Context ctx, StringCallback listener){
        mCxt=ctx;
        mOaidListener = listener;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // A null supplier returns without calling the listener at all. isSupport is ignored, so
        // whatever getOAID returns, even an empty value, is saved and reported as a success.
        if(idSupplier == null){
            return;
        }
        String oaid = idSupplier.getOAID();
        DeviceHelper.saveOaid(mCxt, oaid);
        if(mOaidListener != null){
            mOaidListener.onSuccess(oaid);
        }
    }
}
