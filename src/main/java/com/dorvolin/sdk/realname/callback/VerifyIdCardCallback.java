/*
 * Age-only result, used by RealNameManager.verifyIdCard.
 */
package com.dorvolin.sdk.realname.callback;

public interface VerifyIdCardCallback {

    /**
     * @param age the verified user's age
     */
    void onSuccess(int age);

    void onFail(String msg);
}
