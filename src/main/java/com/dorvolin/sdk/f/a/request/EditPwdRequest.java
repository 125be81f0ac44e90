/*
 * Changes the password using a phone number, its SMS code and the new password, all sent as fields
 * of the signed parameter set.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 修改密码
 *
 */
public class EditPwdRequest extends BaseRequest {

    private String phone;
    private String code;
    private String password;

    public EditPwdRequest(Context context, String phone, String code, String password) {
        super(context);
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=editPwd";
    }

    /**
     * The password is put as given. buildSignedParams URL-encodes it in the request string and
     * keeps it raw in getSortedParams.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        return map;
    }
}
