/*
 * Mirrors ISSWLCallback on the channel side: IChannelSdk.init receives an implementation, and the
 * channel reports raw results through it, such as LoginInfo and PayResult.
 */
package com.dorvolin.template.api;

import com.dorvolin.template.bean.PayResult;

/**
 * How a channel SDK reports its results to the template layer.
 */
public interface ChannelCallback {

    void onInitSuccess();

    void onInitFail(String error);

    void onLoginSuccess(LoginInfo loginInfo);

    void onLoginFail(String error);

    void onLogout(boolean loginAgain);

    void onChannelExit();

    void onGameExit();

    /**
     * @param payResult the channel's order, or null when it has nothing to check
     */
    void onPaySuccess(PayResult payResult);

    void onPayFail(String error);
}
