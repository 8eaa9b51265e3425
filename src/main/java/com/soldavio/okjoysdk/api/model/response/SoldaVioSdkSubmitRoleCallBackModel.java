package com.soldavio.okjoysdk.api.model.response;

/**
 * Submit-role result handed to the game's submit-role listener.
 */
public class SoldaVioSdkSubmitRoleCallBackModel extends SoldaVioSdkBaseCallBackModel{

    public SoldaVioSdkSubmitRoleCallBackModel(String msg) {
        super(msg);
    }
}
