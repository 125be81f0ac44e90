/*
 * Registration variant for the user host's regVerify action; it sends the same fields as a plain
 * registration, including the fixed is_login flag, plus a verify_json string.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class RegisterVerifyRequest extends BaseRequest {

    private String username;
    private String password;
    private String regType;
    private String code;
    private String verifyJson;

    /**
     * Arguments are username, password, code, regType, then verifyJson; all are strings, so a
     * swapped order would compile without error.
     */
    public RegisterVerifyRequest(Context context, String username, String password, String code, String regType, String verifyJson) {
        super(context);
        this.username = username;
        this.password = password;
        this.code = code;
        this.regType = regType;
        this.verifyJson = verifyJson;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=regVerify";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("username", username);
        params.put("password", password);
        params.put("reg_type", regType);
        params.put("code", code);
        params.put("is_login", "1");
        // Added last, after the fixed is_login value of 1, and passed through without parsing.
        params.put("verify_json", verifyJson);
        return params;
    }

}
