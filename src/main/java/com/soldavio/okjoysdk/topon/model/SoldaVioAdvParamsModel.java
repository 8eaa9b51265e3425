package com.soldavio.okjoysdk.topon.model;

import java.util.List;

/**
 * Ad params built from the ad params reply: the ad SDK app id and key and the placement list.
 */
public class SoldaVioAdvParamsModel {

    public String appId;

    public String appKey;

    public List<SoldaVioAdvPlacementModel> advPlacementModelList;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public List<SoldaVioAdvPlacementModel> getAdvPlacementModelList() {
        return advPlacementModelList;
    }

    public void setAdvPlacementModelList(List<SoldaVioAdvPlacementModel> advPlacementModelList) {
        this.advPlacementModelList = advPlacementModelList;
    }
}
