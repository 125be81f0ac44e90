/*
 * Reads four ints once from a response's data object. optInt makes every missing field 0, so an
 * answer without is_verified reads as unverified and a missing age reads as 0.
 */
package com.dorvolin.sdk.realname.bean;

import org.json.JSONObject;

/**
 * The user's real-name state as the server gives it in a response's data.
 */
public class RealNameInfo {
    private final int isVerified;
    private final int age;
    private final int underage;
    private final int playTime;

    public RealNameInfo(JSONObject data) {
        isVerified = data.optInt("is_verified");
        age = data.optInt("age");
        underage = data.optInt("underage");
        playTime = data.optInt("play_time");
    }

    public int getIsVerified() {
        return isVerified;
    }

    public int getAge() {
        return age;
    }

    public int getUnderage() {
        return underage;
    }

    public int getPlayTime() {
        return playTime;
    }
}
