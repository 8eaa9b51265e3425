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

    public final PayListener outer;

    public ContinuePayDialogListener(PayListener payListener){
        outer = payListener;
    }

    /**
     * Declining sends neither success nor failure for this order.
     */
    @Override
    public void onCancelButtonClick(View view) {
    }

    @Override
    public void onSureButtonClick(View view) {
        // The progress dialog is shown on the pay activity and handed to PayOrderCallback, which
        // closes it on either outcome.
        LoadingProgressDialog progressDialog = new LoadingProgressDialog(outer.activity);
        progressDialog.message = "支付中...";
        progressDialog.show();

        // 确认支付接口请求
        PayOrderRequest payOrderRequest = new PayOrderRequest(
                outer.sdk.mActivity,
                outer.userId,
                outer.productId,
                outer.gameOrderId,
                outer.roleId,
                outer.roleName,
                outer.serverId,
                outer.serverName,
                outer.roleLevel,
                outer.extraInfo);

        // 请求支付接口
        SoldaVioUtils.postAsync("https://sdk.gameplatform.example/common/?ct=pay&ac=authenticationOrder", payOrderRequest.getRequestParams(), new OrderResultHandler(new PayOrderCallback(this, progressDialog)));
    }
}
