package com.soldavio.okjoysdk.api.model.response;

/**
 * User center result handed to the game's user center listener.
 */
public class SoldaVioSdkOpenUserCenterCallBackModel extends SoldaVioSdkBaseCallBackModel{

    public SoldaVioSdkOpenUserCenterCallBackModel(String msg) {
        super(msg);
    }
}
