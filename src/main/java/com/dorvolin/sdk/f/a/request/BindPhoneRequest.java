/*
 * Binds a phone number to the account by posting phone and code, along with the common signed
 * fields, to a fixed account endpoint.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 绑定手机
 *
 */
public class BindPhoneRequest extends BaseRequest {

    private String phone;
    private String code;

    public BindPhoneRequest(Context context, String phone, String code) {
        super(context);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=user&ac=bindPhone";
    }

    /**
     * These keys are put after super.getParams(), so they join the sorted set that
     * buildSignedParams signs.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("phone", phone);
        map.put("code", code);
        return map;
    }
}
