/*
 * Mutable report that the game fills through setters and passes to uploadUserData.
 * SdkUtil.saveUserData stores its toString form, so that text is what a saved role looks like.
 */
package com.dorvolin.template.bean;

/**
 * The game's role report: what happened (dataType) to which role on which server.
 */
public class RoleParam {
    /**
     * dataType takes one of these three. Its default of 0 matches none of them, so a report whose
     * type was never set fits no case.
     */
    public static final int TYPE_ENTER_SERVER = 1;
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_LEVEL_UP = 3;

    private int dataType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    /**
     * A String, unlike roleLevel, so the value passes through without any numeric parsing.
     */
    private String roleVipLevel;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    @Override
    public String toString() {
        // Every field appears here, which matters because this text is the stored copy of the last
        // role.
        return "RoleParam{dataType=" + dataType + ", serverId=" + serverId + ", serverName=" + serverName + ", roleId="
                + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", roleVipLevel=" + roleVipLevel + "}";
    }
}
