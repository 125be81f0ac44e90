/*
 * Holds one channel login, fixed at construction.
 */
package com.dorvolin.template.api;

import java.util.TreeMap;

/**
 * A channel's login. A local login carries the account's fields in its params; any other is
 * checked by the server with the channel's params.
 */
public class LoginInfo {
    private final boolean localLogin;
    private final String userName;
    /**
     * Sorted by key because it is a TreeMap. The constructor keeps the caller's map itself, so
     * later changes by either side show through getParams.
     */
    private final TreeMap<String, String> params;

    public LoginInfo(boolean localLogin, String userName, TreeMap<String, String> params) {
        this.localLogin = localLogin;
        this.userName = userName;
        this.params = params;
    }

    public boolean isLocalLogin() {
        return localLogin;
    }

    public String getUserName() {
        return userName;
    }

    public TreeMap<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "LoginInfo{localLogin=" + localLogin + ", userName=" + userName + ", params=" + params + "}";
    }
}
