/*
 * Adds an SDK log entry through the user host's addSdkLog action, sending a log type with the base
 * parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class SdkLogRequest extends BaseRequest {

    /**
     * Log type values offered to callers; the constructor accepts any string, not only these two.
     */
    public static final String LOG_TYPE_BIND_PHONE = "bind_phone";
    public static final String LOG_TYPE_FLOAT_BALL = "float_ball";

    private String logType;    

    public SdkLogRequest(Context context, String logType) {
        super(context);
        this.logType = logType;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=index&ac=addSdkLog";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("log_type", logType);
        return params;
    }

}
