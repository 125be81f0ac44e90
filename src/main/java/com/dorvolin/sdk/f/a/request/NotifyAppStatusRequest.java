/*
 * Request aimed at the partner host's notifyAppStatus action; it carries only the base request's
 * parameters, with no extra fields.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class NotifyAppStatusRequest extends BaseRequest {

    public NotifyAppStatusRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://partner.vendor.example/?ct=index&ac=notifyAppStatus";
    }

}
