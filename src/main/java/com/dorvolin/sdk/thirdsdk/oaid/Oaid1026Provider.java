/*
 * Requests the OAID as Oaid1025Provider does and swaps only the listener that receives the answer;
 * the two static flags are process-wide state that the listener fills in for other code to read.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.dorvolin.sdk.callback.StringCallback;

/**
 * 1.0.26版: requested like 1.0.25, answered through SswlIdentifierListener1026.
 */
public class Oaid1026Provider extends Oaid1025Provider {

    /**
     * Written by SswlIdentifierListener1026; once true it stays true.
     */
    public static boolean oaidSupported = false;
    /**
     * True when the device keeps apps from reading its identifiers.
     */
    public static boolean oaidLimited = false;

    @Override
    protected IIdentifierListener newListener(Context ctx, StringCallback listener) {
        return new SswlIdentifierListener1026(ctx, listener);
    }
}
