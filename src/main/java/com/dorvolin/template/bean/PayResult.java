/*
 * Immutable report of one paid channel order: its order number and two flags, fixed at
 * construction, that whoever handles onPaySuccess reads before finishing the order.
 */
package com.dorvolin.template.bean;

/**
 * A channel's paid order: whether the server is to check it, or to be told of it, first.
 */
public class PayResult {
    private final String orderSn;
    private final boolean needQueryResult;
    private final boolean needNotifyResult;

    public PayResult(String orderSn, boolean needQueryResult, boolean needNotifyResult) {
        this.orderSn = orderSn;
        this.needQueryResult = needQueryResult;
        this.needNotifyResult = needNotifyResult;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public boolean isNeedQueryResult() {
        return needQueryResult;
    }

    public boolean isNeedNotifyResult() {
        return needNotifyResult;
    }
}
