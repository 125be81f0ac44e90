/*
 * Verifies a dynamic password by sending the given key under the name key with the common fields.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 验证动态密码
 *
 */
public class VerifyDynamicPasswordRequest extends BaseRequest {

    private String key;

    public VerifyDynamicPasswordRequest(Context context, String key) {
        super(context);
        this.key = key;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=verifyDynamicPassword";
    }

    @Override
    public Map<String, String> getParams() {

        // key is added after the base map, so it takes its sorted place in the signed string.
        Map<String, String> map = super.getParams();
        map.put("key", key);

        return map;

    }

}
