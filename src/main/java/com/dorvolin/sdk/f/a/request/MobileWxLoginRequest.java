/*
 * Logs in with a code passed in by the caller, which is added as code to the common signed fields.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class MobileWxLoginRequest extends BaseRequest {

    private String code;

    public MobileWxLoginRequest(Context context, String code) {
        super(context);
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=mobileWxLogin";
    }

    /**
     * Only code is added here. Every other value comes from BaseRequest.
     */
    @Override
    public Map<String, String> getParams() {

        Map<String, String> map = super.getParams();
        map.put("code", code);

        return map;
    }
}
