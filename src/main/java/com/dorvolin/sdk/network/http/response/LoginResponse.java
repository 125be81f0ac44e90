/*
 * The signed-in account returned by the login calls. It reads the token, code, user id, name, game
 * url and three age and play-time numbers from data.
 */
package com.dorvolin.sdk.network.http.response;

import com.dorvolin.sdk.constants.SdkConstants;

public class LoginResponse extends BaseResponse {

    public String getToken() {
        return data.optString(SdkConstants.ResponseKeys.TOKEN);
    }

    public String getCode() {
        return data.optString(SdkConstants.ResponseKeys.CODE);
    }

    public String getUserId() {
        return data.optString("user_id");
    }

    public String getUserName() {
        return data.optString(SdkConstants.ResponseKeys.USERNAME);
    }

    public String getGameUrl() {
        return data.optString(SdkConstants.ResponseKeys.H5_GAME_URL);
    }

    /**
     * The three int getters return -1 when the key is absent, unlike optInt's default of 0, so a
     * caller can tell a missing value from zero.
     */
    public int getUnderage() {
        return data.optInt("underage", -1);
    }

    public int getAge() {
        return data.optInt("age", -1);
    }

    public int getLimitTotalPlayTime() {
        return data.optInt("limit_total_play_time", -1);
    }
}
