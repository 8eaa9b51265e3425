/*
 * Callback contract for a game payment, with a success method and a failure method that both
 * receive the same pay callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;

public interface SoldaVioSdkPayListener {
    /**
     * 游戏支付成功回调（该回调表示支付流程操作成功，发货状态需要以CP服务器的实际发货状态为准）
     */
    void onSuccess(SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel);

    /**
     * 游戏支付失败回调（支付取消或失败都将触发该回调，CP可区分支付状态码来做细分逻辑处理）
     */
    void onFailure(SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel);
}
