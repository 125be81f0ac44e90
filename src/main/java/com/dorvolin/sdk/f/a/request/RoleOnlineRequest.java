/*
 * Reports a role's online status change, with onlineType sent as online_type alongside server and
 * role details.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class RoleOnlineRequest extends BaseRequest {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String onlineType;

    public RoleOnlineRequest(Context context, String serverId, String serverName, String roleId, String roleName, String onlineType) {
        super(context);
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.onlineType = onlineType;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=roleOnline";
    }

    @Override
    public Map<String, String> getParams() {

        // server_id and role_id overwrite the GameInfoUtils values the base map put. server_name,
        // role_name and online_type are new keys.
        Map<String, String> params = super.getParams();
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("online_type", onlineType);

        return params;
    }


}
