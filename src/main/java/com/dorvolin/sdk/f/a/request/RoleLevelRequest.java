/*
 * Reports a role's level change with server and role details, including the other and VIP levels.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class RoleLevelRequest extends BaseRequest {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleOtherLevel;
    private String roleVipLevel;

    public RoleLevelRequest(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, String roleOtherLevel,
                            String roleVipLevel) {
        // All seven values are stored unchecked. A null value becomes the text "null" in the
        // signed strings.
        super(context);
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleOtherLevel = roleOtherLevel;
        this.roleVipLevel = roleVipLevel;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=index&ac=roleLevel";
    }

    @Override
    public Map<String, String> getParams() {

        // server_id and role_id put here replace the GameInfoUtils values from the base map, so
        // the caller's ids are the ones signed and sent.
        Map<String, String> params = super.getParams();
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("role_level", roleLevel);
        params.put("role_other_level", roleOtherLevel);
        params.put("role_vip_level", roleVipLevel);

        return params;
    }


}
