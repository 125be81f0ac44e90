package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.network.http.response.BaseResponse;

/**
 * LoginCallback
 * Delivers the result of a login/authentication flow.
 */
public interface LoginCallback {

    /**
     * Invoked once authentication finished successfully.
     *
     * @param authResult authentication result
     */
    void onSuccess(BaseResponse authResult);

    /**
     * Invoked when authentication fails.
     *
     * @param code error code
     * @param msg failure description
     */
    void onFail(int code, String msg);
}
