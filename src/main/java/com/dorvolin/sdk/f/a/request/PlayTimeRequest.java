/*
 * Posts play time to the user host's postPlayTime action with the caller's age added to the base
 * parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class PlayTimeRequest extends BaseRequest {

    private int age;

    public PlayTimeRequest(Context context, int age) {
        super(context);
        this.age = age;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=postPlayTime";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // The int becomes its decimal text, so an age of 18 is sent as the string 18.
        params.put("age", String.valueOf(age));
        return params;
    }

}
