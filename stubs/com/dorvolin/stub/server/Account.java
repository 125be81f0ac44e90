/*
 * Part of the server stand-in (see SdkServer): one account as the account server keeps it.
 */
package com.dorvolin.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

public class Account {
    public final String uid;
    public final String username;
    public String password;
    public String phone;
    public String token;
    /** -1 until the real name is verified. */
    public int age = -1;
    /** The verified real name and ID number, or null. */
    public String realName;
    public String idcard;

    Account(String uid, String username, String password) {
        this.uid = uid;
        this.username = username;
        this.password = password;
    }

    public boolean isUnderage() {
        return age >= 0 && age < 18;
    }

    /** The login answer: a fresh session token and the account's fields. */
    JSONObject login(String gameUrl) throws JSONException {
        token = SdkServer.md5Quietly(uid + ":" + System.nanoTime());
        return new JSONObject()
                .put("token", token)
                .put("code", uid)
                .put("user_id", uid)
                .put("username", username)
                .put("h5_game_url", gameUrl)
                .put("underage", age < 0 ? -1 : (isUnderage() ? 1 : 0))
                .put("age", age)
                .put("limit_total_play_time", isUnderage() ? AccountRoutes.UNDERAGE_PLAY_SECONDS : 0);
    }
}
