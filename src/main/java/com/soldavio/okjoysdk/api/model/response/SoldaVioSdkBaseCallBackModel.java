package com.soldavio.okjoysdk.api.model.response;

/**
 * Base of every callback model handed to the game; msg is the text that goes with the result.
 */
public class SoldaVioSdkBaseCallBackModel {

    // 回调信息
    public String msg;

    public SoldaVioSdkBaseCallBackModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
