/*
 * Reports time for a group to the user host's livePlay reportGroupUserTime action, adding the
 * group id to the base parameters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class GroupUserTimeRequest extends BaseRequest {

    private String groupId;

    public GroupUserTimeRequest(Context context, String groupId) {
        super(context);
        this.groupId = groupId;
    }

    @Override
    public String getUrl() {
        return "https://user.vendor.example/?ct=livePlay&ac=reportGroupUserTime";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // The stored group id is sent under group_id and replaces any base entry with that key.
        params.put("group_id", groupId);
        return params;
    }

}
