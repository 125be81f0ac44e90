/*
 * A JUnit rule that starts a standard SdkServer with APP_KEY and, for one test, points
 * HttpManager.SERVER_PROPERTY at the server's base URL after remembering the property's earlier
 * value. after() puts that earlier value back, or clears the property if there was none, and then
 * stops the server, so later tests see the setting they started with.
 */
package com.dorvolin.testing;

import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.stub.server.SdkServer;

import org.junit.rules.ExternalResource;

/** The server stand-in on this machine, with the SDK pointed at it for one test. */
public class TestServer extends ExternalResource {
    /** The app key in the shell's manifest. */
    public static final String APP_KEY = "shell-app-key";
    public SdkServer server;
    private String previous;

    @Override
    protected void before() throws Throwable {
        previous = System.getProperty(HttpManager.SERVER_PROPERTY);
        server = SdkServer.standard(APP_KEY).start();
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        if (previous == null) {
            System.clearProperty(HttpManager.SERVER_PROPERTY);
        } else {
            System.setProperty(HttpManager.SERVER_PROPERTY, previous);
        }
        server.stop();
    }
}
