/*
 * Marks a bubble as read by sending its id as bubble_id with the common fields.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 已读气泡请求
 */
public class SetBubbleReadRequest extends BaseRequest {

    private String bubbleId;

    public SetBubbleReadRequest(Context context, String bubbleId) {
        super(context);
        this.bubbleId = bubbleId;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=sys&ac=setUserBubbleRead";
    }

    /**
     * bubble_id is the only key added to the base set.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("bubble_id", bubbleId);
        return map;
    }
}
