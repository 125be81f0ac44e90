/*
 * Customer-service answer that reads two urls from data. optString gives an empty string when
 * either url is absent.
 */
package com.dorvolin.sdk.network.api.response;

import com.dorvolin.sdk.network.http.response.BaseResponse;

public class ServiceInfo extends BaseResponse {

    public String getServiceUrl() {
        return data.optString("service_url");
    }

    /**
     * A path on the static host.
     */
    public String getQrCodeUrl() {
        return data.optString("qrcode_url");
    }
}
