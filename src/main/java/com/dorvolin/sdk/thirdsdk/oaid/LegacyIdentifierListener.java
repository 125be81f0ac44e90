/*
 * Gives the 1.0.13 SDK the same listener as 1.0.25; the subclass adds only a constructor that
 * passes both arguments on.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;

import com.dorvolin.sdk.callback.StringCallback;

/**
 * oaid回调接口
 * 1.0.13版: the SDK calls back as in 1.0.25, with OnSupport(boolean, IdSupplier).
 */
public class LegacyIdentifierListener extends SswlIdentifierListener1025 {

    public LegacyIdentifierListener(Context ctx, StringCallback listener) {
        super(ctx, listener);
    }
}
