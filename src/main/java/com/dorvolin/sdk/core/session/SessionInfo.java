/*
 * SSWLSdk.init installs an implementation that clears the request token and tells the game.
 */
package com.dorvolin.sdk.core.session;

/**
 * Told when the sdk module ends the signed-in session.
 */
public interface SessionInfo {

    void onLogout();
}
