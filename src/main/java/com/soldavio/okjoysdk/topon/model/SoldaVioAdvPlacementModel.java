package com.soldavio.okjoysdk.topon.model;

/**
 * One ad placement from the ad params list: game placement id (code), ad-network id (config) and
 * kind (part: "1" reward, "2" interstitial, "3" banner).
 */
public class SoldaVioAdvPlacementModel {

    // 游戏广告位ID
    public String code;

    // 广告平台广告位ID
    public String config;

    // 广告类型 1:激励 2:插屏 3:横幅
    public String part;

    public String getCode() {
        return code;
    }

    public String getConfig() {
        return config;
    }

    public String getPart() {
        return part;
    }
}
