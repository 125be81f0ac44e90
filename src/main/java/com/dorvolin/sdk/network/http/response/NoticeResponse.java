/*
 * Login-notice answer. getNoticeList gives an empty array, never null, when there is no list.
 */
package com.dorvolin.sdk.network.http.response;

import org.json.JSONArray;

public class NoticeResponse extends BaseResponse {

    /**
     * The login notices, each {"title":..,"content":..}.
     */
    public JSONArray getNoticeList() {
        JSONArray list = data.optJSONArray("list");
        return list == null ? new JSONArray() : list;
    }
}
