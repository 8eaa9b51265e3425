/*
 * Confirms a purchase once the player taps OK in the "是否确定支付？" dialog. It shows a loading dialog
 * and posts the order and role details held by a PayListener to the order authentication endpoint.
 * It then hands itself and the loading dialog to a PayOrderCallback, which closes the loading
 * dialog and reports the outcome.
 */
package com.soldavio.okjoysdk.api.api;

import android.view.View;

import soldavio.api.OrderResultHandler;
import soldavio.api.PayOrderRequest;
import soldavio.dialog.CustomTipsDialog;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 支付弹窗回调
 *
 */
public class ContinuePayDialogListener implements CustomTipsDialog.TipsDialogListener {

    public final PayListener payListener;

    public ContinuePayDialogListener(PayListener payListener){
        this.payListener = payListener;
    }

    /**
     * Cancelling does nothing here, so no request is sent and no failure is reported to the game's
     * pay listener.
     */
    @Override
    public void onCancelButtonClick(View view) {
    }

    @Override
    public void onSureButtonClick(View view) {
        // The loading dialog is built on payListener.activity, while the request and the later
        // result dialogs use payListener.sdk.mActivity. The dialog reference is passed on so the
        // callback can close it.
        LoadingProgressDialog progressDialog = new LoadingProgressDialog(payListener.activity);
        progressDialog.message = "支付中...";
        progressDialog.show();

        // 确认支付接口请求
        PayOrderRequest payOrderRequest = new PayOrderRequest(
                payListener.sdk.mActivity,
                payListener.userId,
                payListener.productId,
                payListener.gameOrderId,
                payListener.roleId,
                payListener.roleName,
                payListener.serverId,
                payListener.serverName,
                payListener.roleLevel,
                payListener.extraInfo);

        // 请求支付接口
        SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=pay&ac=authenticationOrder", payOrderRequest.getRequestParams(), new OrderResultHandler(new PayOrderCallback(this, progressDialog)));
    }
}
