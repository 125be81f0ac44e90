/*
 * Asks for the login notice check. getParams is not overridden, so only the common BaseRequest
 * fields are sent.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class CheckLoginNoticeRequest extends BaseRequest {

    public CheckLoginNoticeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=notice&ac=checkLoginNotice";
    }
}
