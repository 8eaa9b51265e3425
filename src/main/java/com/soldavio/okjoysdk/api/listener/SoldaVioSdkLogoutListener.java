/*
 * Callback contract for logout, with one success method and one failure method that both receive
 * the same logout callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLogoutCallBackModel;

public interface SoldaVioSdkLogoutListener {
    /**
     * 注销成功回调
     */
    void onSuccess(SoldaVioSdkLogoutCallBackModel soldaVioSdkLogoutCallBackModel);

    /**
     * 注销失败回调
     */
    void onFailure(SoldaVioSdkLogoutCallBackModel soldaVioSdkLogoutCallBackModel);
}
