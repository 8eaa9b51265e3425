/*
 * Carries one purchase from the game to the SDK: the game's own order id and product, the role and
 * server that buy it, and extraInfo, all as strings with no checks on set. Being Serializable lets
 * it go into an intent; since no serialVersionUID is declared, Java derives one from the class
 * shape, so adding or renaming members changes it.
 */
package com.soldavio.okjoysdk.api.model.request;

import java.io.Serializable;

/**
 * Pay request filled by the game; it travels to the pay screen as an intent extra.
 */
public class SoldaVioSdkPayModel implements Serializable {

    // 游戏订单号
    public String orderId;

    // 商品ID
    public String productId;

    // 商品名称
    public String productName;

    // 商品描述
    public String productDesc;

    // 角色ID
    public String roleId;

    // 角色名称
    public String roleName;

    // 角色等级
    public String roleLevel;

    // 区服ID
    public String serverId;

    // 区服名称
    public String serverName;

    // 透传参数，支付结果通知时原样返回
    public String extraInfo;

    /**
     * Fields are public, so the getters and setters are plain pass-throughs; a field never set
     * reads as null.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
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

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * The value is stored as given; the model neither trims nor encodes it.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
