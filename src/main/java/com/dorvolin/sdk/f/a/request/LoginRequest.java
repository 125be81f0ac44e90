/*
 * Username and password login against the user host's login action; the credentials given to the
 * constructor are added to the base parameters when getParams runs.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class LoginRequest extends BaseRequest {

    private String username;
    private String password;

    public LoginRequest(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=login";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Set after the base map is built, so these keys win over any same-named base entries.
        params.put("username", username);
        params.put("password", password);
        return params;
    }

}
