/*
 * Receives the result of the order authentication request. In both cases it closes the loading
 * dialog and shows the outcome in a dialog on the SDK's activity. It then attaches a listener that
 * tells the game when the player presses OK: SuccessDialogListener after success,
 * FailDialogListener after failure.
 */
package com.soldavio.okjoysdk.api.api;

import android.text.TextUtils;

import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

import soldavio.api.ResultCallback;
import soldavio.dialog.CustomTipsDialog;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 支付接口调用回调
 *
 */
public class PayOrderCallback implements ResultCallback<SoldaVioPayOrderResponseModel> {

    public final LoadingProgressDialog progressDialog;
    public final ContinuePayDialogListener continuePayDialogListener;

    public PayOrderCallback(ContinuePayDialogListener continuePayDialogListener, LoadingProgressDialog progressDialog){
        this.continuePayDialogListener = continuePayDialogListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(SoldaVioPayOrderResponseModel model) {
        // 请求成功
        if(progressDialog.isShowing()){
            progressDialog.cancel();
        }
        String msg = model.getMsg();
        // A null or empty server message falls back to "支付成功", so the game always receives
        // non-empty success text.
        if(TextUtils.isEmpty(msg)){
            msg = "支付成功";
        }
        SoldaVioUtils.logDebug(msg);
        CustomTipsDialog tipsDialog = new CustomTipsDialog(continuePayDialogListener.payListener.sdk.mActivity);
        tipsDialog.message = msg;
        tipsDialog.show();
        tipsDialog.listener = new SuccessDialogListener(this, msg);
    }

    @Override
    public void onFail(int code, String message) {
        if(progressDialog.isShowing()){
            progressDialog.cancel();
        }
        // 请求失败
        SoldaVioUtils.logDebug(message);
        CustomTipsDialog tipsDialog = new CustomTipsDialog(continuePayDialogListener.payListener.sdk.mActivity);
        tipsDialog.message = message;
        tipsDialog.show();
        // The server's failure message is shown as is, with no default; the code is neither logged
        // nor forwarded.
        tipsDialog.listener = new FailDialogListener(this, message);
    }
}
