/*
 * Callback contract for submitting role info, with one success method and one failure method that
 * both receive the same role callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;

public interface SoldaVioSdkSubmitRoleListener {
    /**
     * 上报角色信息成功回调
     */
    void onSuccess(SoldaVioSdkSubmitRoleCallBackModel soldaVioSdkSubmitRoleCallBackModel);
    /**
     * 上报角色信息失败回调
     */
    void onFailure(SoldaVioSdkSubmitRoleCallBackModel soldaVioSdkSubmitRoleCallBackModel);
}
