/*
 * Stand-in for the Gism SDK's config (not rebuilt): the app's id, name and channel.
 */
package com.gism.sdk;

import android.app.Application;

public class GismConfig {
    final Application application;
    String appID;
    String appName;
    String appChannel;

    private GismConfig(Application application) {
        this.application = application;
    }

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    public static class Builder {
        private final GismConfig config;

        Builder(Application application) {
            config = new GismConfig(application);
        }

        public Builder appID(String appID) {
            config.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return config;
        }
    }
}
