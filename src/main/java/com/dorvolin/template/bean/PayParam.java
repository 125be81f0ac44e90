/*
 * Mutable holder for one purchase that the game builds through setters and hands to pay. No setter
 * checks its value, so a zero or negative price, count or level passes through unchanged.
 */
package com.dorvolin.template.bean;

/**
 * What the game sells: price in cents, for count items, to a role on a server.
 */
public class PayParam {
    private int price;
    /**
     * Defaults to 1, so a caller that never sets count buys one item. Every other field starts at
     * 0 or null.
     */
    private int count = 1;
    private String serverID;
    /**
     * The game's own order id, kept apart from the order number that OrderParam later gets.
     */
    private String cpOrderId;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleID;
    private String roleName;
    private int roleLevel;
    /**
     * A free-form string carried as given; nothing here parses it.
     */
    private String extend;
    private String cpSendGoldUrl;

    public int getPrice() {
        return price;
    }

    /**
     * In cents, so a price of 600 stands for 6.00 in the main unit.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getCpSendGoldUrl() {
        return cpSendGoldUrl;
    }

    public void setCpSendGoldUrl(String cpSendGoldUrl) {
        this.cpSendGoldUrl = cpSendGoldUrl;
    }

    @Override
    public String toString() {
        // Leaves out productDesc and cpSendGoldUrl, so two params that differ only there print the
        // same.
        return "PayParam{price=" + price + ", count=" + count + ", serverID=" + serverID + ", cpOrderId=" + cpOrderId
                + ", productId=" + productId + ", productName=" + productName + ", roleID=" + roleID
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", extend=" + extend + "}";
    }
}
