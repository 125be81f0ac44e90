/*
 * Receives the SDK's results for the game. Unlike ChannelCallback, login gives a LoginResult and a
 * successful payment carries no data.
 */
package com.dorvolin.template.callback;

import com.dorvolin.template.bean.LoginResult;

/**
 * The game's callback for init, login, logout, exit and pay results.
 */
public interface ISSWLCallback {

    void onInitSuccess();

    void onInitFail(String error);

    void onLoginSuccess(LoginResult loginResult);

    void onLoginFail(String error);

    /**
     * @param loginAgain whether the game should open the login again
     */
    void onLogout(boolean loginAgain);

    /**
     * The channel showed its own exit dialog and the game may close.
     */
    void onChannelExit();

    /**
     * The channel has no exit dialog: the game shows its own.
     */
    void onGameExit();

    void onPaySuccess();

    /**
     * The error arrives as a message string, not a code.
     */
    void onPayFail(String error);
}
