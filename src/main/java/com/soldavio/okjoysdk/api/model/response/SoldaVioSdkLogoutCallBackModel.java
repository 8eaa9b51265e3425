package com.soldavio.okjoysdk.api.model.response;

/**
 * Logout result handed to the game's logout listener.
 */
public class SoldaVioSdkLogoutCallBackModel extends SoldaVioSdkBaseCallBackModel{

    public SoldaVioSdkLogoutCallBackModel(String msg) {
        super(msg);
    }
}
