/*
 * Fetches user info from the user host's getUserInfo action, adding no parameters to the base set.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class UserInfoRequest  extends BaseRequest{

    public UserInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=user&ac=getUserInfo";
    }

}
