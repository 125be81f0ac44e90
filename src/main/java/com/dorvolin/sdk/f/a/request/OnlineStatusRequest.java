/*
 * Queries the partner host's getOnline action, sending only the parameters the base request
 * builds.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class OnlineStatusRequest extends BaseRequest {

    public OnlineStatusRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://partner.vendor.example/?ct=index&ac=getOnline";
    }

}
