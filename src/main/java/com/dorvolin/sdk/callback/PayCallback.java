package com.dorvolin.sdk.callback;

/**
 * PayCallback
 * Delivers the result of a payment / recharge flow.
 */
public interface PayCallback {

    /**
     * Invoked once the payment has completed successfully.
     *
     * @param code result code
     * @param money payment amount
     * @param gameBatchNo game-side order number
     * @param orderNumber internal order number
     * @param autoCharged auto-charge mode
     * @param autoChargeUrl auto-charge URL
     * @param sysBatchNo system order number
     */
    void onPaySuccess(int code, int money, String gameBatchNo, String orderNumber, String autoCharged, String autoChargeUrl, String sysBatchNo);

    /**
     * Invoked when the payment fails.
     *
     * @param code result code
     * @param msg failure description
     */
    void onFail(int code, String msg);
}
