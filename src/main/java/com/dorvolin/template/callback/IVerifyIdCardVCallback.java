/*
 * Callback for the deprecated verifyIdCard: success gives only an age, failure a message.
 */
package com.dorvolin.template.callback;

public interface IVerifyIdCardVCallback {

    /**
     * @param age the verified user's age
     */
    void onSuccess(int age);

    void onFail(String msg);
}
