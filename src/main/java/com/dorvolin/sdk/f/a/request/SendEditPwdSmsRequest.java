/*
 * Requests an SMS code for changing the password, sending only the phone number on top of the
 * common fields.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 发送修改密码短信请求
 *
 */
public class SendEditPwdSmsRequest extends BaseRequest {

    private String phone;

    public SendEditPwdSmsRequest(Context context, String phone) {
        super(context);
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=sendEditPwdSms";
    }

    /**
     * phone is the single key added to the base set.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("phone", phone);
        return map;
    }
}
