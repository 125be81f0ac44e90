/*
 * Logs in through another platform's identity via the user host's otherPlatformLogin action,
 * adding the platform name and the open id to the base parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class OtherPlatformLoginRequest extends BaseRequest {

    private String openPlatform;
    private String openId;

    public OtherPlatformLoginRequest(Context context, String openPlatform, String openId) {
        super(context);
        this.openPlatform = openPlatform;
        this.openId = openId;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=otherPlatformLogin";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Keys are openplatform and openid, lower case with no separator; both overwrite any base
        // entries of the same name.
        params.put("openplatform", openPlatform);
        params.put("openid", openId);
        return params;
    }

}
