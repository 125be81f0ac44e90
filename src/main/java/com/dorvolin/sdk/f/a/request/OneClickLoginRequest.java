/*
 * One-click login: sends the given access token as access_token together with the common fields.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 一键登录请求
 *
 */
public class OneClickLoginRequest extends BaseRequest {

    private String accessToken;

    public OneClickLoginRequest(Context context, String accessToken) {
        super(context);
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=oneClickLogin";
    }

    /**
     * access_token is a separate key from token, so the base session token is still sent alongside
     * it when it is set.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("access_token", accessToken);
        return map;
    }

}
