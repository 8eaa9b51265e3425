/*
 * Callback contract for fetching a cloud archive file, with a success method and a failure method
 * that both receive the same archive callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

public interface SoldaVioSdkArchivesGetFileListener {
    /**
     * 获取云端归档文件成功回调
     */
    void onSuccess(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel);
    /**
     * 获取云端归档文件失败回调
     *
     */
    void onFailure(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel);
}
