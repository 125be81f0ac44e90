/*
 * Carries the signed-in account to the game in ISSWLCallback.onLoginSuccess. Every field is set
 * once in the constructor and only read afterwards.
 */
package com.dorvolin.template.bean;

/**
 * The signed-in account as the game gets it.
 */
public class LoginResult {
    private final String token;
    private final String uid;
    private final String uname;
    private final String loginName;
    private final String gameUrl;
    /**
     * Both are kept as plain ints; this class puts no range on them.
     */
    private final int underage;
    private final int age;

    /**
     * Argument order matters: five of the arguments are Strings, so a swapped uid and uname still
     * compile.
     */
    public LoginResult(String token, String uid, String uname, String loginName, String gameUrl, int underage, int age) {
        this.token = token;
        this.uid = uid;
        this.uname = uname;
        this.loginName = loginName;
        this.gameUrl = gameUrl;
        this.underage = underage;
        this.age = age;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getUnderage() {
        return underage;
    }

    public int getAge() {
        return age;
    }
}
