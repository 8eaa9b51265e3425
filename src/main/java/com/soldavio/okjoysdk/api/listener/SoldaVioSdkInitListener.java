/*
 * Callback contract for initialization, with one success method and one failure method that both
 * receive the same init callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;

public interface SoldaVioSdkInitListener {
    /**
     * 初始化成功回调
     */
    void onSuccess(SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel);
    /**
     * 初始化失败回调
     */
    void onFailure(SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel);
}
