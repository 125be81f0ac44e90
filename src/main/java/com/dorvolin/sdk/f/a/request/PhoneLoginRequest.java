/*
 * Phone and code login against the user host's phoneLogin action, adding the phone number, the
 * code and two fixed flags to the base parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class PhoneLoginRequest extends BaseRequest {

    private String phone;
    private String code;

    public PhoneLoginRequest(Context context, String phone, String code) {
        super(context);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=phoneLogin";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("phone", phone);
        params.put("code", code);
        // Fixed values: auto_reg is always 1 and type is always phone_login, whatever the caller
        // passes.
        params.put("auto_reg", "1");
        params.put("type", "phone_login");
        return params;
    }

}
