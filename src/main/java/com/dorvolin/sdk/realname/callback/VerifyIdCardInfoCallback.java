/*
 * Full result of RealNameManager.verifyIdCardInfo; a failure carries only a message.
 */
package com.dorvolin.sdk.realname.callback;

import com.dorvolin.sdk.realname.bean.RealNameInfo;

public interface VerifyIdCardInfoCallback {

    void onSuccess(RealNameInfo info);

    void onFail(String msg);
}
