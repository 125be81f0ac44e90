/*
 * Request for the partner host's authAndLogin action that sends the base parameters merged with a
 * caller-supplied map.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class AuthAndLoginRequest extends BaseRequest {

    /**
     * Caller map whose entries are copied into the parameter map; Map.putAll needs a non-null map,
     * so callers must pass one.
     */
    private Map<String, String> extraParams;

    public AuthAndLoginRequest(Context context, Map<String, String> extraParams) {
        super(context);
        this.extraParams = extraParams;
    }

    @Override
    public String getUrl() {
        return "https://partner.vendor.example/?ct=index&ac=authAndLogin";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Runs after the base parameters are built, so an extra entry with the same key replaces
        // the base value.
        params.putAll(extraParams);
        return params;
    }
}
