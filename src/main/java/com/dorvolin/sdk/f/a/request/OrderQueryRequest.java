/*
 * Queries an order on the pay host, sending the order number and a uid together with the base
 * parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import com.dorvolin.sdk.util.DeviceHelper;

import java.util.Map;

public class OrderQueryRequest extends BaseRequest {

    private String mOrderSn;
    /**
     * Read once from DeviceHelper in the constructor, so later getParams calls reuse that value
     * instead of reading it again.
     */
    private String uid;

    public OrderQueryRequest(Context context, String orderSn) {
        super(context);
        this.mOrderSn = orderSn;
        this.uid = DeviceHelper.getUid(context);
    }

    @Override
    public String getUrl() {
        return "https://pay.vendor.example/?ct=index&ac=query";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("order_sn", mOrderSn);
        params.put("uid", uid);
        return params;
    }

}
