/*
 * Reports a failed payment to the game once the player confirms the error dialog that
 * PayOrderCallback shows. The order and product ids come from the PayListener reached through
 * payOrderCallback.continuePayDialogListener.payListener.
 */
package com.soldavio.okjoysdk.api.api;

import android.view.View;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;

import soldavio.dialog.CustomTipsDialog;

public class FailDialogListener implements CustomTipsDialog.TipsDialogListener {
    public final PayOrderCallback payOrderCallback;
    /**
     * Server error text that the dialog shows and that is passed unchanged to the game as the
     * failure message.
     */
    public final String message;

    public FailDialogListener(PayOrderCallback payOrderCallback, String message){
        this.payOrderCallback = payOrderCallback;
        this.message = message;
    }

    /**
     * Cancelling reports nothing, so the game hears of the failure only through the OK button.
     */
    @Override
    public void onCancelButtonClick(View view) {

    }

    @Override
    public void onSureButtonClick(View view) {
        // 支付失败回调
        SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
        // A game that registered no pay listener gets no notice.
        if(payListener != null){
            payListener.onFailure(new SoldaVioSdkPayCallBackModel(payOrderCallback.continuePayDialogListener.payListener.gameOrderId, payOrderCallback.continuePayDialogListener.payListener.productId, message));
        }
    }
}
