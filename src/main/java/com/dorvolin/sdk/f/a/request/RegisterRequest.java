/*
 * Registers an account through the user host's reg action, sending username, password, a code and
 * a registration type on top of the base parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class RegisterRequest extends BaseRequest {

    private String username;
    private String password;
    private String code;
    private String regType;

    /**
     * Arguments run username, password, code, regType; code and regType are both strings, so
     * swapping them still compiles.
     */
    public RegisterRequest(Context context, String username, String password, String code, String regType) {
        super(context);
        this.username = username;
        this.password = password;
        this.code = code;
        this.regType = regType;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=reg";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("username", username);
        params.put("password", password);
        params.put("reg_type", regType);
        params.put("code", code);
        // is_login is fixed to 1 on every call; the other four values come straight from the
        // constructor and overwrite any base entries of the same name.
        params.put("is_login", "1");
        return params;
    }

}
