/*
 * Asks the user host's sys controller for SDK unread info, sending only the base request's
 * parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class SdkUnreadInfoRequest extends BaseRequest{

    public SdkUnreadInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=sys&ac=getSdkUnreadInfo";
    }

}
