/*
 * Sends an order number to the partner host's zfhd action, adding it to the base parameters under
 * order_sn.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class OrderNotifyRequest extends BaseRequest {

    /**
     * Order number given at construction; it is put into the parameters unchanged on every
     * getParams call.
     */
    private String mOrderSn;

    public OrderNotifyRequest(Context context, String orderSn) {
        super(context);
        this.mOrderSn = orderSn;
    }

    @Override
    public String getUrl() {
        return "https://partner.vendor.example/?ct=index&ac=zfhd";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("order_sn", mOrderSn);
        return params;
    }

}
