/*
 * Value object set only by its constructor and read through getters. PayActivity builds it with
 * the same rounded cent amount in both fields and passes it to UcSdkBridge.reportPurchase.
 */
package com.dorvolin.sdk.module.stats.model;

/**
 * A paid order as the stats reports see it; amounts are in cents.
 */
public class PayOrder {
    private String productName;
    private int payAmount;
    private int price;

    public PayOrder(String productName, int payAmount, int price) {
        this.productName = productName;
        this.payAmount = payAmount;
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * The amount paid, in cents.
     */
    public int getPayAmount() {
        return payAmount;
    }

    /**
     * The original price, in cents.
     */
    public int getPrice() {
        return price;
    }
}
