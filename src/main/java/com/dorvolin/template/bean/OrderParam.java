/*
 * Ties a channel order to the PayParam it came from. The PayParam and the extra-param map are
 * fixed, while the order id and result start null and are set later.
 */
package com.dorvolin.template.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel's order for a PayParam: the channel's extra params for the server order, and the
 * server's order number and data once it exists.
 */
public class OrderParam {
    private final PayParam payParam;
    /**
     * Final but mutable: callers fill it through getExtraParam, which returns this same map.
     */
    private final Map<String, String> extraParam = new HashMap<String, String>();
    private String sswlOrderId;
    private String extraResult;

    public OrderParam(PayParam payParam) {
        this.payParam = payParam;
    }

    public PayParam getPayParam() {
        return payParam;
    }

    public Map<String, String> getExtraParam() {
        return extraParam;
    }

    public String getSswlOrderId() {
        return sswlOrderId;
    }

    public void setSswlOrderId(String sswlOrderId) {
        this.sswlOrderId = sswlOrderId;
    }

    public String getExtraResult() {
        return extraResult;
    }

    public void setExtraResult(String extraResult) {
        this.extraResult = extraResult;
    }
}
