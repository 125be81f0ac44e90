/*
 * Fetches the hot and new game notice list from the user host's notice controller, sending the
 * base parameters plus a fixed type.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class HotNewGameNoticeRequest extends BaseRequest {

    public HotNewGameNoticeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=notice&ac=getHotNewGameNoticeList";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Constant type value sdk; no caller input changes it.
        params.put("type", "sdk");
        return params;
    }

}
