/*
 * Login variant for the user host's loginVerify action that sends the same username and password
 * as a plain login plus an extra verify_json value.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class LoginVerifyRequest extends BaseRequest {

    private String username;
    private String password;
    /**
     * Passed through as an opaque string; nothing here parses or checks it.
     */
    private String verifyJson;

    public LoginVerifyRequest(Context context, String username, String password, String verifyJson) {
        super(context);
        this.username = username;
        this.password = password;
        this.verifyJson = verifyJson;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=loginVerify";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("username", username);
        params.put("password", password);
        // Sent under verify_json alongside the credentials; all three keys overwrite any base
        // entries of the same name.
        params.put("verify_json", verifyJson);
        return params;
    }

}
