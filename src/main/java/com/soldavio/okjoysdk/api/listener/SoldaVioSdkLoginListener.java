/*
 * Callback contract for login, with one success method and one failure method that both receive
 * the same login callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;

public interface SoldaVioSdkLoginListener {

    /**
     * 登录成功回调
     */
    void onSuccess(SoldaVioSdkLoginCallBackModel soldaVioSdkLoginCallBackModel);

    /**
     * 登录失败回调
     */
    void onFailure(SoldaVioSdkLoginCallBackModel soldaVioSdkLoginCallBackModel);
}
