/*
 * Shows a server-issued payment page in a WebView with a close button, and decides on closing
 * whether to verify the order or report a failure. The public fields payLaunched, errorMessage,
 * payModel and orderResponse are state shared with PaymentWebViewClient, which reads and changes
 * them as the page navigates. payModel and orderResponse must be assigned before onStart, because
 * onStart loads the URL held in orderResponse.data. In finishPayment, a launched payment reads
 * back the row the client saved under the order's cno and passes it to queryPayStatus. Otherwise
 * it shows a failure toast and calls the pay listener's onFailure.
 */
package soldavio.payment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.activity.BaseFragment;
import soldavio.config.ItemInfo;
import soldavio.db.DatabaseManager;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

// 该 class 支持用支付宝网页、微信网页支付
public class PaymentWebFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set true by the client once a payment app is started or the page reports success, and
     * chooses the branch taken in finishPayment.
     */
    public boolean payLaunched = false;
    /**
     * Failure text filled in by the client; finishPayment replaces a null or empty value with
     * "支付失败" before showing it.
     */
    public String errorMessage;

    public View rootView;
    public WebView webView;
    public Button closeButton;
    public SoldaVioSdkPayModel payModel;
    public SoldaVioPayOrderResponseModel orderResponse;

    /**
     * Static setter the client uses to change the flag; it returns the value it stored.
     */
    public static boolean setPayLaunched(PaymentWebFragment fragment, boolean payLaunched) {
        fragment.payLaunched = payLaunched;
        return payLaunched;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoldaVioUtils.logDebug("SoldaVioPaymentWebFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioUtils.getLayoutResId(getActivity(), "joy_fragment_payment_layout"),
                container, false);
        closeButton = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "closeButton"));
        closeButton.setOnClickListener(this);
        webView = rootView.findViewById(SoldaVioUtils.getIdResId(getActivity(), "webView"));

        // A 100 percent initial scale, a wide viewport and overview mode together lay the page out
        // at the screen width.
        webView.setInitialScale(100);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        SoldaVioUtils.logDebug("SoldaVioPaymentWebFragment onCreateView");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        SoldaVioUtils.logDebug("SoldaVioPaymentWebFragment onStart");
        SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);
        // The dialog is handed to the client, which cancels it on the first URL it sees, on page
        // finish or on a main-frame error.
        LoadingProgressDialog loadingDialog = new LoadingProgressDialog(activity);
        loadingDialog.message = "加载中...";
        loadingDialog.show();
        webView.loadUrl(orderResponse.data.getUrl());
        webView.setWebViewClient(new PaymentWebViewClient(this, loadingDialog, userModel));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        if (closeButton == view) {
            // 点击关闭按钮，关闭支付界面
            finishPayment();
        }
    }

    // 关闭支付界面
    public final void finishPayment() {
        // The hosting activity is finished first, and both branches below still use its reference.
        activity.finish();
        if (payLaunched) {
            SoldaVioUtils.logDebug("支付界面关闭前，调起订单状态查询接口");
            // 查询订单状态
            Activity activity = PaymentWebFragment.this.activity;
            String sdkOrderId = orderResponse.data.getCno();
            // Reads the row the client inserted when the payment app was launched, matched on the
            // SDK order number (cno).
            Cursor cursor = DatabaseManager.getInstance(activity).database.rawQuery(
                    "select * from order_verify_record where sdkOrderId = ?",
                    new String[]{String.valueOf(sdkOrderId)});

            // info stays null when no row matches, and queryPayStatus then receives null.
            ItemInfo info = null;
            if (cursor.moveToFirst()) {
                String userId = cursor.getString(cursor.getColumnIndex("userId"));
                String gameOrderId = cursor.getString(cursor.getColumnIndex("gameOrderId"));
                String productId = cursor.getString(cursor.getColumnIndex("productId"));
                String productName = cursor.getString(cursor.getColumnIndex("productName"));
                float price = cursor.getFloat(cursor.getColumnIndex("price"));
                String payType = cursor.getString(cursor.getColumnIndex("payType"));
                int duration = cursor.getInt(cursor.getColumnIndex("duration"));

                // ItemInfo fields carry the order: title is userId, iconUrl is sdkOrderId, linkUrl
                // is gameOrderId, imageUrl is productId, remark is productName, weight is price,
                // badge is payType and level is duration.
                info = new ItemInfo();
                info.title = userId;
                info.iconUrl = sdkOrderId;
                info.linkUrl = gameOrderId;
                info.imageUrl = productId;
                info.remark = productName;
                info.weight = price;
                info.badge = payType;
                info.level = duration;
            }
            cursor.close();
            // The status query uses the activity held by OKJOYSDK, not the one just finished.
            SoldaVioUtils.queryPayStatus(OKJOYSDK.getInstance().getmActivity(), info);
        } else {
            SoldaVioUtils.logDebug("关闭支付界面，无需查询订单");
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "支付失败";
            }
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            // The listener may be unset; the failure model carries the game order id, the product
            // id and the message shown in the toast.
            if (SoldaVioSdkCallBackManager.payListener != null) {
                SoldaVioSdkPayCallBackModel model = new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errorMessage);
                SoldaVioSdkCallBackManager.payListener.onFailure(model);
            }
        }
    }
}
