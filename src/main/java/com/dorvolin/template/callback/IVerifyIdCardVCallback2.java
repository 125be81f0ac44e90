/*
 * Callback for verifyIdCard2: success gives the whole VerifyIdCardInfo, failure a message.
 */
package com.dorvolin.template.callback;

import com.dorvolin.template.bean.VerifyIdCardInfo;

public interface IVerifyIdCardVCallback2 {

    void onSuccess(VerifyIdCardInfo info);

    void onFail(String msg);
}
