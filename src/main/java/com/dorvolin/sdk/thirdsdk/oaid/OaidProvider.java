/*
 * Contract for a source of the device OAID: a setup call, then requests answered through a
 * StringCallback.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;

import com.dorvolin.sdk.callback.StringCallback;

public interface OaidProvider {

    void init(Context app);

    /**
     * 主动请求oaid
     */
    boolean requestOaid(Context ctx, StringCallback listener);

}
