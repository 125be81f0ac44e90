/*
 * Validates a login token for a username against the account endpoint.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class CheckTokenRequest extends BaseRequest {

    private String username;
    private String loginToken;

    public CheckTokenRequest(Context context, String username, String token) {
        super(context);
        this.username = username;
        this.loginToken = token;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=checkToken";
    }

    /**
     * Putting token here overwrites the base entry. The constructor's token is sent instead of the
     * shared BaseRequest.token, even when that one is set.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("username", username);
        map.put("token", loginToken);
        return map;
    }

}
