/*
 * Request for the user host's guestLogin action; it sends only the parameters the base request
 * supplies.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class GuestLoginRequest extends BaseRequest {

    public GuestLoginRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=guestLogin";
    }

}
