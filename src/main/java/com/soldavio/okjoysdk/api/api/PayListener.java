/*
 * Carries one purchase's order and role details and reacts to PayCallback's two outcomes. On
 * continue it asks the player to confirm, and the dialog's OK button starts the order request
 * through ContinuePayDialogListener. On cancel it reports failure to the game's pay listener at
 * once. The same instance is later read by the success and failure dialog listeners for the order
 * and product ids.
 */
package com.soldavio.okjoysdk.api.api;

import android.app.Activity;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;

import soldavio.dialog.CustomTipsDialog;
import soldavio.util.PayCallback;

/**
 * 支付回调监听
 *
 */
public class PayListener implements PayCallback {

    /**
     * Its mActivity hosts the order request and the result dialogs, while activity hosts the
     * confirm and loading dialogs.
     */
    public final OKJOYSDK sdk;
    public final Activity activity;
    public final String userId;
    public final String productId;
    public final String gameOrderId;
    public final String roleId;
    public final String roleName;
    public final String serverId;
    public final String serverName;
    public final String roleLevel;
    public final String extraInfo;

    public PayListener(OKJOYSDK soldaVioSdk, Activity activity, String userId, String productId, String gameOrderId, String roleId, String roleName, String serverId, String serverName, String roleLevel, String extraInfo){
        this.sdk = soldaVioSdk;
        this.activity = activity;
        this.userId = userId;
        this.productId = productId;
        this.gameOrderId = gameOrderId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleLevel = roleLevel;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onContinuePay() {
        CustomTipsDialog tipsDialog = new CustomTipsDialog(activity);
        tipsDialog.message = "是否确定支付？";
        tipsDialog.showCancel = true;
        tipsDialog.show();
        // The listener is assigned right after show() and wraps this instance, so the confirm step
        // reuses its fields.
        tipsDialog.listener = new ContinuePayDialogListener(this);
    }

    /**
     * The caller's message becomes the failure text; gameOrderId and productId come from this
     * instance.
     */
    @Override
    public void onCancelPay(String message) {
        SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
        if(payListener != null){
            payListener.onFailure(new SoldaVioSdkPayCallBackModel(gameOrderId, productId, message));
        }
    }
}
