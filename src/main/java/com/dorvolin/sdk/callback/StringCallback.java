package com.dorvolin.sdk.callback;

/**
 * StringCallback
 * Callback carrying a string result.
 */
public interface StringCallback {

    /**
     * Invoked when the operation completes successfully.
     *
     * @param result the success result string
     */
    void onSuccess(String result);

    /**
     * Invoked when the operation fails.
     *
     * @param message the failure reason
     */
    void onFail(String message);
}
