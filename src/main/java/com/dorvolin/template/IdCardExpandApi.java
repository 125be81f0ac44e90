/*
 * Starts real-name ID verification through RealNameManager and passes the outcome to the
 * template's own callback interfaces. Each method logs a banner with the calling activity's class
 * name, starts verification with an anonymous SDK callback, and relays success or failure to the
 * caller's callback. If the callback is null, an error is logged instead. Any Throwable raised
 * while starting is caught and reported through onFail with a fixed message, and the method
 * returns false.
 */
package com.dorvolin.template;

import android.app.Activity;

import com.dorvolin.sdk.realname.RealNameManager;
import com.dorvolin.sdk.realname.bean.RealNameInfo;
import com.dorvolin.sdk.realname.callback.VerifyIdCardCallback;
import com.dorvolin.sdk.realname.callback.VerifyIdCardInfoCallback;
import com.dorvolin.template.bean.VerifyIdCardInfo;
import com.dorvolin.template.callback.IVerifyIdCardVCallback;
import com.dorvolin.template.callback.IVerifyIdCardVCallback2;
import com.dorvolin.template.utils.LogUtil;

class IdCardExpandApi extends SSWLExpandApi {

    @Override
    @Deprecated
    public boolean verifyIdCard(Activity activity,
                                IVerifyIdCardVCallback verifyIdCardVCallback) {
        try {
            // Reading the activity's component name dereferences the activity. A null activity
            // throws here, and the catch below turns that into onFail and a false result.
            LogUtil.warn("\n\n=======================   " +
                    activity.getComponentName().getClassName() + " 实名认证   =================================");
            // The callback is captured by the anonymous class and checked for null only when a
            // result arrives, so a null callback never stops verification from starting.
            RealNameManager.getInstance().verifyIdCard(activity, new VerifyIdCardCallback() {
                @Override
                public void onSuccess(int age) {
                    if (verifyIdCardVCallback != null) {
                        verifyIdCardVCallback.onSuccess(age);
                    } else {
                        LogUtil.error("IVerifyIdCardVCallback is null");
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (verifyIdCardVCallback != null) {
                        verifyIdCardVCallback.onFail(msg);
                    } else {
                        LogUtil.error("IVerifyIdCardVCallback is null");
                    }
                }
            });
        } catch (Throwable e) {
            // The catch covers Throwable, so it also covers linkage errors when the real-name SDK
            // cannot be resolved at runtime. If the SDK reports a result synchronously and the
            // caller's handler throws, this block still runs and the same callback also gets
            // onFail.
            LogUtil.info("sswl", "verifyIdCard实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            if (verifyIdCardVCallback != null) {
                verifyIdCardVCallback.onFail("实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            } else {
                LogUtil.error("IVerifyIdCardVCallback is null");
            }
            return false;
        }
        // True only means the request was handed to RealNameManager. The verification result
        // arrives later through the callback.
        return true;
    }

    @Override
    public boolean verifyIdCard2(Activity activity,
                                 IVerifyIdCardVCallback2 verifyIdCardVCallback) {
        try {
            LogUtil.warn("\n\n=======================   " +
                    activity.getComponentName().getClassName() + " 实名认证   =================================");
            // Same flow as verifyIdCard, but the SDK reports a full RealNameInfo instead of just
            // an age.
            RealNameManager.getInstance().verifyIdCardInfo(activity, new VerifyIdCardInfoCallback() {
                @Override
                public void onSuccess(RealNameInfo info) {
                    if (verifyIdCardVCallback != null) {
                        // Copies verified flag, age, underage flag and play time into the
                        // template's VerifyIdCardInfo, so callers never receive the SDK's
                        // RealNameInfo type.
                        verifyIdCardVCallback.onSuccess(new VerifyIdCardInfo(info.getIsVerified(),
                                info.getAge(), info.getUnderage(), info.getPlayTime()));
                    } else {
                        LogUtil.error("IVerifyIdCardVCallback is null");
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (verifyIdCardVCallback != null) {
                        verifyIdCardVCallback.onFail(msg);
                    } else {
                        LogUtil.error("IVerifyIdCardVCallback is null");
                    }
                }
            });
        } catch (Throwable e) {
            LogUtil.info("sswl", "verifyIdCard2实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            if (verifyIdCardVCallback != null) {
                verifyIdCardVCallback.onFail("实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            } else {
                LogUtil.error("IVerifyIdCardVCallback is null");
            }
            return false;
        }
        return true;
    }
}
