/*
 * Answers a fixed constant, so registration is always offered; changing that means editing
 * REGISTER_ENABLED.
 */
package com.dorvolin.sdk.util;

/**
 * Switches of the sdk's login screens (not the build constants of com.dorvolin.sdk.SdkConfig).
 */
public class SdkConfig {
    private static final boolean REGISTER_ENABLED = true;

    /**
     * Whether the login screens offer account registration.
     */
    public static boolean isRegisterEnabled() {
        return REGISTER_ENABLED;
    }
}
