package com.dorvolin.testing;

import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.stub.server.SdkServer;

import org.junit.rules.ExternalResource;

/** The server stand-in on this machine, with the SDK pointed at it for one test. */
public class TestServer extends ExternalResource {
    /** The app key in the shell's manifest. */
    public static final String APP_KEY = "shell-app-key";
    public SdkServer server;

    @Override
    protected void before() throws Throwable {
        server = SdkServer.standard(APP_KEY).start();
        System.setProperty(HttpManager.SERVER_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop();
    }
}
