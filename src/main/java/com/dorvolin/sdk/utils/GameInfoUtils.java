/*
 * Holds the server and role ids in static fields shared by the whole process, both "" until
 * setRole; null arguments are stored as "", so the getters never return null.
 */
package com.dorvolin.sdk.utils;

/**
 * The game server and role last reported by the game; every request carries them.
 */
public class GameInfoUtils {
    private static String serverId = "";
    private static String roleId = "";

    public static String getServerId() {
        return serverId;
    }

    public static String getRoleId() {
        return roleId;
    }

    public static void setRole(String serverId, String roleId) {
        GameInfoUtils.serverId = serverId == null ? "" : serverId;
        GameInfoUtils.roleId = roleId == null ? "" : roleId;
    }
}
