/*
 * Request for the user host's activation action; it adds no parameters beyond those the base
 * request supplies.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class ActivateRequest extends BaseRequest{
    public ActivateRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=active";
    }

}
