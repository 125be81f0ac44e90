/*
 * Requests an SMS code for a phone number. type is passed through unchanged and sent with phone.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 短信请求
 *
 */
public class SmsRequest extends BaseRequest {

    private String phone;
    private String type;

    public SmsRequest(Context context, String phone, String type) {
        super(context);
        this.phone = phone;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=sms";
    }

    /**
     * Neither value is checked here, so a null value is signed as the text "null".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("type", type);
        map.put("phone", phone);
        return map;
    }
}
