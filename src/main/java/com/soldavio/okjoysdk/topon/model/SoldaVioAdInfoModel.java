/*
 * Value holder passed to every ad listener callback, pairing the kind of ad with its placement ID
 * and an error message. Its fields are public and are also exposed through getters.
 */
package com.soldavio.okjoysdk.topon.model;

public class SoldaVioAdInfoModel {

    public enum AdType {
        REWARD_AD,
        INTERSTITIAL_AD,
        BANNER_AD
    }

    // 广告类型
    public AdType adType;

    // 广告位ID
    public String placementID;

    // 错误信息
    public String errorMsg;

    /**
     * Any argument may be null; the values are stored as given, with no checks.
     */
    public SoldaVioAdInfoModel(AdType adType, String placementID, String errorMsg) {
        this.adType = adType;
        this.placementID = placementID;
        this.errorMsg = errorMsg;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getPlacementID() {
        return placementID;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
