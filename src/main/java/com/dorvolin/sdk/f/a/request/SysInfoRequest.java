/*
 * Reads system info from the user host's sys getInfo action, with no parameters added beyond the
 * base ones.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class SysInfoRequest extends BaseRequest{

    public SysInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=sys&ac=getInfo";
    }

}
