/*
 * Order answer that reads the order number and the cashier h5 url from data, each empty when
 * absent.
 */
package com.dorvolin.sdk.network.http.response;

import com.dorvolin.sdk.constants.SdkConstants;

public class OrderResponse extends BaseResponse {

    public String getOrderSn() {
        return data.optString(SdkConstants.RequestParams.ORDER_SN_KEY);
    }

    public String getH5Url() {
        return data.optString(SdkConstants.RequestParams.H5_URL_KEY);
    }
}
