/*
 * Receives the result of placing an order after a payment method is chosen. Success with a payment
 * URL opens PaymentWebFragment on the same payModel and order response; an empty URL or a failure
 * closes the pay activity and reports failure to the global pay listener. Certain failure codes
 * show a confirm dialog instead of a toast, and one of them leads to the real-name activity.
 */
package soldavio.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;

import soldavio.api.ResultCallback;
import soldavio.dialog.CustomTipsDialog;
import soldavio.progress.LoadingProgressDialog;

public class PayOrderCallback implements ResultCallback {

    public final PayFragment payFragment;
    public final LoadingProgressDialog loadingDialog;

    public PayOrderCallback(PayFragment payFragment, LoadingProgressDialog loadingDialog) {
        this.payFragment = payFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail(final int code, String message) {
        // The ordering dialog is closed first in every outcome.
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // Codes 8002 to 8007 show the server message in a tips dialog and close the activity only
        // when the user confirms; any other code closes it at once and shows a toast.
        if(code==8002||code==8003||code==8004||code==8005||code==8006||code==8007) {
            final CustomTipsDialog dialog = new CustomTipsDialog(payFragment.activity);

            dialog.message=message;
            dialog.show();
            dialog.listener=new CustomTipsDialog.TipsDialogListener() {
                @Override
                public void onCancelButtonClick(View v) {
                }

                @Override
                public void onSureButtonClick(View v) {
                    // For 8002, confirming closes the pay activity and starts the real-name
                    // activity from the main game activity with isPay true and no transition
                    // animation.
                    if(code==8002) {
                        payFragment.getActivity().finish();
                        Intent i = new Intent(payFragment.activity, SoldaVioRealNameActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isPay", true);
                        i.putExtras(bundle);
                        OKJOYSDK.getInstance().getmActivity().startActivity(i);
                        OKJOYSDK.getInstance().getmActivity().overridePendingTransition(0,0);
                    }
                    else {
                        payFragment.getActivity().finish();
                    }
                }
            };
        }
        else {
            payFragment.getActivity().finish();
            Toast.makeText(payFragment.activity,message,Toast.LENGTH_SHORT).show();
        }

        // Failure is reported for every code right away, even while the tips dialog is still
        // waiting for the user.
        if (SoldaVioSdkCallBackManager.payListener != null) {
            SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(payFragment.payModel.getOrderId(), payFragment.payModel.getProductId(), message);
            SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);
        }
    }

    @Override
    public void onSuccess(Object result) {

        SoldaVioPayOrderResponseModel orderResponse = (SoldaVioPayOrderResponseModel) result;
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // A null or empty payment URL is treated as a failure with its own message.
        if (TextUtils.isEmpty(orderResponse.data.getUrl())) {
            String message = "支付链接为空";
            payFragment.activity.finish();
            Toast.makeText(payFragment.activity,message,Toast.LENGTH_SHORT).show();

            if (SoldaVioSdkCallBackManager.payListener != null) {
                SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(payFragment.payModel.getOrderId(), payFragment.payModel.getProductId(), message);
                SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);
            }
        } else {
            PaymentWebFragment fragment = new PaymentWebFragment();
            fragment.payModel = payFragment.payModel;
            fragment.orderResponse = orderResponse;
            // The next fragment shares the caller's payModel and the full order response.
            payFragment.showFragment(fragment, true);
        }
    }
}
