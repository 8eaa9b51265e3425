/*
 * Watches the checkout WebView. Links using the okgamepay scheme are intercepted: the part after
 * the first colon names the payment method, and an order is posted asynchronously with the current
 * user, the product id and the role and server fields from the caller's payModel, with
 * PayOrderCallback handling the reply. Page finish and load errors close the page-loading dialog.
 */
package soldavio.payment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.api.PayOrderRequest;
import soldavio.api.PayOrderResultHandler;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class PayWebViewClient extends WebViewClient {

    public final PayFragment payFragment;
    public final LoadingProgressDialog loadingDialog;

    public PayWebViewClient(PayFragment payFragment, LoadingProgressDialog loadingDialog) {
        this.payFragment = payFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SoldaVioUtils.logDebug("url == " + url);
        // Returning true for every okgamepay link keeps the WebView from navigating, even when no
        // order is placed.
        if (url.startsWith("okgamepay:")) {
            String[] payInfoString = url.split(":");
            // split drops trailing empty strings, so "okgamepay:" yields one part and places no
            // order, while "okgamepay:abc:x" orders with pay type abc.
            if (payInfoString.length >= 2) {
                String payTypeString = payInfoString[1];
                SoldaVioUtils.logDebug("支付方式：" + payTypeString);
                // 下单
                LoadingProgressDialog orderDialog = new LoadingProgressDialog(payFragment.activity);
                orderDialog.message = "下单中...";
                orderDialog.show();
                // A current user must exist; getUserId is called on it without a null check.
                SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(payFragment.activity);
                Activity activity = payFragment.activity;
                String userId = user.getUserId();
                String productId = payFragment.productInfo.data.getProductid();
                String orderId = payFragment.payModel.getOrderId();
                String roleId = payFragment.payModel.getRoleId();
                String roleName = payFragment.payModel.getRoleName();
                String serverId = payFragment.payModel.getServerId();
                String serverName = payFragment.payModel.getServerName();
                String roleLevel = payFragment.payModel.getRoleLevel();
                String extraInfo = payFragment.payModel.getExtraInfo();
                PayOrderCallback orderCallback = new PayOrderCallback(payFragment, orderDialog);
                SoldaVioUtils.postAsync("https://sdk.gamesdk.example/common/?ct=pay&ac=order",
                        new PayOrderRequest(activity, userId, productId, payTypeString, orderId, roleId, roleName,
                                serverId, serverName, roleLevel, extraInfo).getRequestParams(),
                        new PayOrderResultHandler(orderCallback));
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // An error may already have closed the dialog, so it is cancelled only while still
        // showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * This overload is only called from API 23 on; older devices use the deprecated form, which is
     * not overridden here.
     */
    @RequiresApi(api = 23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        String errorMessage = error.getDescription().toString();

        Toast.makeText(payFragment.activity,errorMessage,Toast.LENGTH_SHORT).show();
        SoldaVioUtils.logDebug(errorMessage);
    }
}
