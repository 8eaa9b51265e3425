package com.soldavio.okjoysdk.api.model.response;

/**
 * Init result handed to the game's init listener.
 */
public class SoldaVioSdkInitCallBackModel extends SoldaVioSdkBaseCallBackModel{

    public SoldaVioSdkInitCallBackModel(String msg) {
        super(msg);
    }
}
