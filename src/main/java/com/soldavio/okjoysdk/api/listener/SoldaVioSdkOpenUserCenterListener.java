/*
 * Callback contract for the user center screen, with three methods (success, failure and closed)
 * that all receive the same user center callback model type, so closing is reported separately
 * from the open result.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;

public interface SoldaVioSdkOpenUserCenterListener {
    /**
     * 打开用户中心成功回调
     */
    void onSuccess(SoldaVioSdkOpenUserCenterCallBackModel soldaVioSdkOpenUserCenterCallBackModel);
    /**
     * 打开用户中心失败回调
     */
    void onFailure(SoldaVioSdkOpenUserCenterCallBackModel soldaVioSdkOpenUserCenterCallBackModel);
    /**
     * 关闭用户中心界面
     */
    void onClosed(SoldaVioSdkOpenUserCenterCallBackModel soldaVioSdkOpenUserCenterCallBackModel);
}
