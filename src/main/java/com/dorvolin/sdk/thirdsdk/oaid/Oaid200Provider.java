/*
 * Keeps Oaid1025Provider's request and overrides only newListener, so a 2.0.0 answer goes to
 * SswlIdentifierListener200 with the same context and callback.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.dorvolin.sdk.callback.StringCallback;

/**
 * 2.0.0版: requested like 1.0.25, answered through SswlIdentifierListener200.
 */
public class Oaid200Provider extends Oaid1025Provider {

    @Override
    protected IIdentifierListener newListener(Context ctx, StringCallback listener) {
        return new SswlIdentifierListener200(ctx, listener);
    }
}
