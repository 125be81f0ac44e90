/*
 * Stand-in for the UC Huichuan "Gism" ad-attribution SDK (not rebuilt): it keeps the config it
 * is started with and every event it is sent, in order.
 */
package com.gism.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GismSDK {
    static boolean debug;
    static GismConfig config;
    /** Every event sent, in order. */
    public static final List<GismEvent> EVENTS = new CopyOnWriteArrayList<>();

    public static void debug() {
        debug = true;
    }

    public static void init(GismConfig gismConfig) {
        config = gismConfig;
    }

    public static void onLaunchApp() {
        onEvent(new GismEvent("launch_app"));
    }

    public static void onExitApp() {
        onEvent(new GismEvent("exit_app"));
    }

    /**
     * Only stored here in memory; the real SDK reports it for attribution.
     */
    public static void onEvent(GismEvent event) {
        EVENTS.add(event);
    }
}
