/*
 * Immutable: the four ints are fixed in the constructor, and the object reaches the game through
 * IVerifyIdCardVCallback2.onSuccess.
 */
package com.dorvolin.template.bean;

/**
 * The real-name state handed to the game: verified (1) or not (0), age, underage (1) or not (0),
 * and play time.
 */
public class VerifyIdCardInfo {
    private final int isVerified;
    private final int age;
    private final int underage;
    private final int playTime;

    /**
     * Argument order is isVerified, age, underage, playTime. All four are ints, so a swap still
     * compiles.
     */
    public VerifyIdCardInfo(int isVerified, int age, int underage, int playTime) {
        this.isVerified = isVerified;
        this.age = age;
        this.underage = underage;
        this.playTime = playTime;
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
