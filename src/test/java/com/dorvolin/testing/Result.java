/*
 * A LoginCallback that keeps its outcome in public fields. code doubles as the done flag: it stays
 * null until either callback runs, and a success sets it to 1. ok() waits for the outcome, then
 * returns the response cast to the caller's type, or throws an AssertionError that carries the
 * failure's code and msg.
 */
package com.dorvolin.testing;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.network.http.response.BaseResponse;

/** A LoginCallback that keeps what it is told; await() waits for it on the main looper. */
public class Result implements LoginCallback {
    public BaseResponse response;
    public Integer code;
    public String msg;

    @Override
    public void onSuccess(BaseResponse authResult) {
        response = authResult;
        code = 1;
    }

    @Override
    public void onFail(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Result await() {
        Wait.until(() -> code != null);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseResponse> T ok() {
        await();
        if (response == null) {
            throw new AssertionError("failed: " + code + " " + msg);
        }
        return (T) response;
    }
}
