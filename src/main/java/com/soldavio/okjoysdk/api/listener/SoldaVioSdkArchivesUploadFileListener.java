/*
 * Callback contract for uploading a cloud archive, with a success method and a failure method that
 * both receive the same archive callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

public interface SoldaVioSdkArchivesUploadFileListener {
    /**
     * 上报云端归档成功回调
     */
    void onSuccess(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel);
    /**
     * 上报云端归档失败回调
     *
     */
    void onFailure(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel);
}
