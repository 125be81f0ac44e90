/*
 * Verifies an SMS code. phone and code are added to the common fields and signed with them.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 短信验证请求
 *
 */
public class CheckSmsRequest extends BaseRequest {

    private String phone;
    private String code;

    public CheckSmsRequest(Context context, String phone, String code) {
        super(context);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=checkSms";
    }

    /**
     * Both keys are put after the base map, including its ExtraParams merge, so their values are
     * the ones signed.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("phone", phone);
        map.put("code", code);
        return map;
    }
}
