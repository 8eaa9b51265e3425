/*
 * Holds the role report a game sends through submitRoleInfo; every field, level, server and VIP
 * level included, is a string stored exactly as set. Unlike the pay model it is not Serializable,
 * so it cannot go into an intent as a Serializable extra.
 */
package com.soldavio.okjoysdk.api.model.request;

/**
 * Role info filled by the game for submitRoleInfo.
 */
public class SoldaVioSdkRoleModel {

    // 上报场景 create:创建角色 login:角色登录 level:角色升级
    public String scene;

    // 角色ID
    public String roleId;

    // 角色名称
    public String roleName;

    // 角色等级
    public String roleLevel;

    // 区服ID
    public String serverId;

    // VIP等级
    public String vipLevel;

    public String getScene() {
        return scene;
    }

    /**
     * Accepts any string; the scene names listed on the field are only documented there.
     */
    public void setScene(String scene) {
        this.scene = scene;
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

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
