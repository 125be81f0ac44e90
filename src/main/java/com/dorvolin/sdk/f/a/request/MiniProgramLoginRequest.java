/*
 * Request for the user host's miniProgramLogin action; no parameters are added to those the base
 * request builds.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class MiniProgramLoginRequest extends BaseRequest {

    public MiniProgramLoginRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=miniProgramLogin";
    }

}
