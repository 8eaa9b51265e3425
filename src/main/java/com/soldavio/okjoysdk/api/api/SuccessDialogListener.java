/*
 * Keeps the result dialog's success text. When OK is pressed it builds a success model from the
 * order's ids and that text for the game's registered pay listener.
 */
package com.soldavio.okjoysdk.api.api;

import android.view.View;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;

import soldavio.dialog.CustomTipsDialog;

/**
 * Reports payment success to the game after the result dialog is confirmed. The chain
 * payOrderCallback.continuePayDialogListener.payListener reaches the PayListener holding the
 * order ids.
 */
public class SuccessDialogListener implements CustomTipsDialog.TipsDialogListener {
    public final PayOrderCallback payOrderCallback;
    public final String msg;

    public SuccessDialogListener(PayOrderCallback payOrderCallback, String msg){
        this.payOrderCallback = payOrderCallback;
        this.msg = msg;
    }

    /**
     * Cancelling reports nothing, so success reaches the game only through the OK button.
     */
    @Override
    public void onCancelButtonClick(View view) {

    }

    @Override
    public void onSureButtonClick(View view) {
        // 支付成功
        SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
        // With no registered pay listener, the confirmed success is dropped silently.
        if(payListener != null){
            payListener.onSuccess(new SoldaVioSdkPayCallBackModel(payOrderCallback.continuePayDialogListener.payListener.gameOrderId, payOrderCallback.continuePayDialogListener.payListener.productId, msg));
        }
    }
}
