/*
 * Parsed form of every server answer. HttpManager creates a subclass by reflection and calls
 * parse; getState then decides success, and subclasses read their own fields from data.
 */
package com.dorvolin.sdk.network.http.response;

import com.dorvolin.sdk.constants.SdkConstants;

import org.json.JSONObject;

/**
 * A server answer {"state":..,"msg":..,"data":{..}}; subclasses read their fields from data.
 */
public class BaseResponse {
    protected int state;
    protected String msg;
    /**
     * data starts as an empty object and stays that way when the answer has no data object, so
     * subclass getters read defaults instead of failing on null.
     */
    protected JSONObject data = new JSONObject();

    public void parse(JSONObject json) {
        // optInt and optString give 0 and an empty string for missing keys, so a partial answer
        // still parses.
        state = json.optInt(SdkConstants.ResponseKeys.STATE);
        msg = json.optString(SdkConstants.ResponseKeys.MSG);
        JSONObject dataJson = json.optJSONObject(SdkConstants.ResponseKeys.DATA);
        if (dataJson != null) {
            data = dataJson;
        }
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The whole data object, handed on to a channel as it came.
     */
    public JSONObject getExtraData() {
        return data;
    }
}
