/*
 * Reports a role entering a game server. It sends the same server and role fields as
 * RoleLevelRequest, but to a different endpoint.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 区服登录请求
 *
 */
public class ServerLoginRequest extends BaseRequest {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleOtherLevel;
    private String roleVipLevel;

    public ServerLoginRequest(Context context, String serverId, String serverName, String roleId,
                              String roleName, String roleLevel, String roleOtherLevel, String roleVipLevel) {
        // Values are stored unchecked. A null value becomes the text "null" when signed.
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
        return "https://account.game.example/?ct=index&ac=serverLogin";
    }

    @Override
    public Map<String, String> getParams() {

        // server_id and role_id override the base GameInfoUtils values, so the caller's ids win in
        // the signed set. The level fields are new keys.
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
