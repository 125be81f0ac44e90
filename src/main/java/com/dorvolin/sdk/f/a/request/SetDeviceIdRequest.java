/*
 * Reports the push device id as push_device_id. This is a separate key from the base device_id,
 * which still comes from DeviceUtils, so both are sent.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 上报推送设备id请求
 *
 */
public class SetDeviceIdRequest extends BaseRequest {

    private String pushDeviceId;

    public SetDeviceIdRequest(Context context, String pushDeviceId) {
        super(context);
        this.pushDeviceId = pushDeviceId;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=push&ac=setUserDeviceId";
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = super.getParams();
        params.put("push_device_id", pushDeviceId);

        return params;
    }


}
