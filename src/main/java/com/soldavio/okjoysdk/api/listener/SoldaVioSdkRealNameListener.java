/*
 * Callback contract for fetching real-name verification info, with success and failure methods
 * that both receive the same real-name callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;

public interface SoldaVioSdkRealNameListener {
    /**
     * 获取实名认证信息成功回调
     */
    void onSuccess(SoldaVioSdkRealNameCallBackModel soldaVioSdkRealNameCallBackModel);
    /**
     * 获取实名认证信息失败回调
     */
    void onFailure(SoldaVioSdkRealNameCallBackModel soldaVioSdkRealNameCallBackModel);
}
